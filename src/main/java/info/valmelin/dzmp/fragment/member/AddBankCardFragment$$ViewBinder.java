/*
 * Wires an AddBankCardFragment to its inflated layout. bind looks up the card-number field and
 * hooks the next button to the fragment's onClick. unbind clears the field, so the fragment keeps
 * no reference to a destroyed view.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class AddBankCardFragment$$ViewBinder<T extends AddBankCardFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.edt_card_number, "field 'edt_card_number'");
    target.edt_card_number = finder.castView(view, R.id.edt_card_number, "field 'edt_card_number'");
    // Only a listener is set here, because the button has no field on the fragment.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.edt_card_number = null;
  }
}
