/*
 * Binds the news-activity fragment's single ViewFlipper. bind stores it in the fragment's field
 * and gives it a debounced click listener that forwards to the fragment's onClick, and unbind
 * clears the field. One lookup serves both the field and the click target.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardNewsActiveFragment$$ViewBinder<T extends BusinessCardNewsActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper' and method 'onClick'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the listener stays on the flipper view.
    target.viewFlipper = null;
  }
}
