/*
 * Wires CompanyHomeActivity to its layout. bind looks up four required views by id, casts each one
 * to its field type and stores it on the target. It then sets a debouncing click listener on
 * rl_my_mall that forwards the click to target.onClick. unbind sets those four fields back to null
 * but leaves the click listener in place, so the fields are valid only between the two calls.
 */
package info.valmelin.dzmp.page.company;

import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

public class CompanyHomeActivity$$ViewBinder<T extends CompanyHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is not in the inflated layout, and the
    // quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.vp_event, "field 'mVpEvent'");
    target.mVpEvent = finder.castView(view, R.id.vp_event, "field 'mVpEvent'");
    view = finder.findRequiredView(source, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    target.percentFrameLayout = finder.castView(view, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.rv_company_link, "field 'rv_company_link'");
    target.rv_company_link = finder.castView(view, R.id.rv_company_link, "field 'rv_company_link'");
    view = finder.findRequiredView(source, R.id.rl_my_mall, "method 'onClick'");
    // The debouncing listener drops clicks that come in quick succession, so MyMallActivity is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVpEvent = null;
    target.percentFrameLayout = null;
    target.mIndicator = null;
    target.rv_company_link = null;
  }
}
