/*
 * Finds each required view in the activity's layout by its resource id, casts it to the field's
 * declared type and stores it on the target activity, then wires the mode-toggle button to the
 * activity's click handler. bind has to run after the content view is set, because
 * findRequiredView searches the source hierarchy and fails when an id is absent. unbind nulls the
 * same nine fields that bind filled.
 */
package info.valmelin.dzmp.page.mall;

import android.support.design.widget.TabLayout;
import android.support.percent.PercentFrameLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

/**
 * The type bound lets ButterKnife.bind(activity) use this binder for CategoryDetailActivity and
 * any subclass of it.
 */
public class CategoryDetailActivity$$ViewBinder<T extends CategoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks a view up in source and then casts it. The quoted description names
   * the field in the error raised when the id is missing or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_event, "field 'vp_event'");
    target.vp_event = finder.castView(view, R.id.vp_event, "field 'vp_event'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // iv_change is both stored and given a click listener, so its description names the handler as
    // well as the field.
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onClick'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the tapped view; the activity's onClick checks the id again before toggling
          // the layout.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    target.percentFrameLayout = finder.castView(view, R.id.percentFrameLayout, "field 'percentFrameLayout'");
    view = finder.findRequiredView(source, R.id.rv_subcategory, "field 'rv_subcategory'");
    target.rv_subcategory = finder.castView(view, R.id.rv_subcategory, "field 'rv_subcategory'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.tabLayout = null;
    target.vp_event = null;
    target.indicator = null;
    target.viewPager = null;
    target.iv_change = null;
    target.percentFrameLayout = null;
    target.rv_subcategory = null;
  }
}
