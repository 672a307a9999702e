/*
 * Fills the banner row holder's pager, page indicator and percent frame from the views in its
 * inflated row when the holder's constructor calls ButterKnife.bind. unbind nulls all three again.
 */
package info.valmelin.dzmp.view.adapter;

import android.support.percent.PercentFrameLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

public class CategoryHomeAdapter$CategoryHomeCircleViewHolder$$ViewBinder<T extends CategoryHomeAdapter.CategoryHomeCircleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_event, "field 'mVpEvent'");
        // castView checks the found view against the field's declared type, so the vp_event view
        // must be an AutoScrollViewPager and the indicator view a ViewPagerIndicator.
        target.mVpEvent = finder.castView(view, R.id.vp_event, "field 'mVpEvent'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.percentFrameLayout, "field 'percentFrameLayout'");
        target.percentFrameLayout = finder.castView(view, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's hold on the row's views, so the holder must not
        // configure the pager after this.
        target.mVpEvent = null;
        target.mIndicator = null;
        target.percentFrameLayout = null;
    }
}
