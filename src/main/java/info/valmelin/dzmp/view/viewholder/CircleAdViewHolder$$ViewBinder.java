/*
 * Looks up the three views of the circle ad holder by id in the given source and stores them in
 * the holder's package-visible fields, then clears them again in unbind. Each lookup is required,
 * so a layout missing one of these ids fails binding, with the quoted field name in the message.
 */
package info.valmelin.dzmp.view.viewholder;

import android.support.percent.PercentFrameLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

public class CircleAdViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.viewholder.CircleAdViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_event, "field 'mVpEvent'");
    target.mVpEvent = (AutoScrollViewPager) finder.castView(view, R.id.vp_event, "field 'mVpEvent'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (ViewPagerIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    target.percentFrameLayout = (PercentFrameLayout) finder.castView(view, R.id.percentFrameLayout, "field 'percentFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the bound views.
    target.mVpEvent = null;
    target.mIndicator = null;
    target.percentFrameLayout = null;
  }
}
