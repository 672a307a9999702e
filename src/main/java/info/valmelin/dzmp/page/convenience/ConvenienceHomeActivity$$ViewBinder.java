/*
 * Connects the views of a ConvenienceHomeActivity layout to the activity's fields and sends taps
 * on the my-mall row to its onClick. bind runs when the activity calls ButterKnife.bind, and
 * unbind clears the same four fields when it calls ButterKnife.unbind.
 */
package info.valmelin.dzmp.page.convenience;

import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

public class ConvenienceHomeActivity$$ViewBinder<T extends ConvenienceHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so each of these ids must
    // exist in finance_page_home. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    target.percentFrameLayout = finder.castView(view, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    view = finder.findRequiredView(source, R.id.vp_event, "field 'mVpEvent'");
    target.mVpEvent = finder.castView(view, R.id.vp_event, "field 'mVpEvent'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.rv_convenience_link, "field 'rv_convenience_link'");
    target.rv_convenience_link = finder.castView(view, R.id.rv_convenience_link, "field 'rv_convenience_link'");
    // The rl_my_mall view is looked up only to attach a listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_my_mall, "method 'onClick'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first one's click has
    // been handled, so rapid double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Dropping the references lets the views be collected after onDestroy. The click listener stays
   * set on the rl_my_mall view itself.
   */
  @Override public void unbind(T target) {
    target.percentFrameLayout = null;
    target.mVpEvent = null;
    target.mIndicator = null;
    target.rv_convenience_link = null;
  }
}
