/*
 * Binds SetPayPasswordFragment's two password fields and sends debounced clicks on btn_next to its
 * onClick. unbind clears the two fields but leaves the button's listener on its view.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class SetPayPasswordFragment$$ViewBinder<T extends SetPayPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both fields are required, so binding throws with the given description if the layout lacks
    // either id.
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'et_repeat_password'");
    target.et_repeat_password = finder.castView(view, R.id.et_repeat_password, "field 'et_repeat_password'");
    // The button is bound only for its click, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_password = null;
    target.et_repeat_password = null;
  }
}
