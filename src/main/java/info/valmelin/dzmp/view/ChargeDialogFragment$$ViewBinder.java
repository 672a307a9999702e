/*
 * Butter Knife binder for ChargeDialogFragment: bind looks up the amount field and confirm button
 * in the inflated view, stores them in the fragment's fields and routes confirm clicks to the
 * fragment's onClick; unbind clears both fields so the views are not held after the view is
 * destroyed.
 */
package info.valmelin.dzmp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class ChargeDialogFragment$$ViewBinder<T extends ChargeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_charge_money, "field 'et_charge_money'");
    target.et_charge_money = finder.castView(view, R.id.et_charge_money, "field 'et_charge_money'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // The debouncing listener drops a rapid second tap, so one quick double tap does not confirm
    // twice.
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
    target.et_charge_money = null;
    target.btn_confirm = null;
  }
}
