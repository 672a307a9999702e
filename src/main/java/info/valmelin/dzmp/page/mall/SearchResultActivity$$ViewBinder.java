/*
 * Wires SearchResultActivity's views to its fields once the layout is set, and clears them again
 * on unbind. bind looks up each required view by ID and casts it into the matching field. For the
 * search text and the layout-toggle icon it also adds a debouncing click listener that forwards to
 * the activity's onClick.
 */
package info.valmelin.dzmp.page.mall;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    // The debouncing wrapper suppresses clicks that arrive too close together, then passes the
    // clicked view on so onClick can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The RecyclerView is looked up under swipe_target, the ID SwipeToLoadLayout expects for its
    // scrolling child, but stored in rv_search.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rv_search'");
    target.rv_search = finder.castView(view, R.id.swipe_target, "field 'rv_search'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onClick'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_search = null;
    target.tabLayout = null;
    target.swipeToLoadLayout = null;
    target.rv_search = null;
    target.iv_change = null;
  }
}
