/*
 * Fills ImageViewPagerFragment's viewPager and indicator from the layout by id with the matching
 * cast; unbind clears both fields to null.
 */
package info.valmelin.dzmp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ImageViewPagerFragment$$ViewBinder<T extends ImageViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Called from ButterKnife.unbind so the fragment drops its view references.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
