/*
 * Connects the three option rows of HeadlineChooseDialogFragment to its onClick through
 * ButterKnife. Each row gets a debouncing listener, which drops a second tap that arrives before
 * the first one has been handled.
 */
package info.valmelin.dzmp.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class HeadlineChooseDialogFragment$$ViewBinder<T extends HeadlineChooseDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the view is not in the layout, and puts the given text in
    // the error message.
    view = finder.findRequiredView(source, R.id.tv_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ad, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * There is nothing to release, because bind assigned no fields and only set listeners on the
   * views.
   */
  @Override public void unbind(T target) {
  }
}
