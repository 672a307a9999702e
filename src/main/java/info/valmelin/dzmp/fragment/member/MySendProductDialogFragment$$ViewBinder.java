/*
 * Looks up the required ll_container view in the inflated layout and assigns it to the fragment,
 * throwing if the layout lacks it.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MySendProductDialogFragment$$ViewBinder<T extends MySendProductDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  /**
   * Clears the reference so the fragment no longer holds the destroyed view.
   */
  @Override public void unbind(T target) {
    target.ll_container = null;
  }
}
