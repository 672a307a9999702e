/*
 * Connects the dialog's views to its fields and routes the back button to its handler. bind runs
 * when ButterKnife.bind is called on the fragment, and unbind clears the same three fields.
 */
package info.valmelin.dzmp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class TwoFactorAuthenticationDialogFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.TwoFactorAuthenticationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every id named
    // here must exist there.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.pinView, "field 'pinView'");
    target.pinView = finder.castView(view, R.id.pinView, "field 'pinView'");
    view = finder.findRequiredView(source, R.id.numberKeyboard, "field 'numberKeyboard'");
    target.numberKeyboard = finder.castView(view, R.id.numberKeyboard, "field 'numberKeyboard'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    // DebouncingOnClickListener ignores a second click that arrives too soon after the first, so
    // one tap reports CANCEL only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener set on the back button stays on that
    // view.
    target.txt_title = null;
    target.pinView = null;
    target.numberKeyboard = null;
  }
}
