/*
 * Finds the toolbar, result list and search label in the source and casts each into the matching
 * field of the activity. Clicks on the search bar area go through a debounced listener to the
 * activity's onClick. unbind nulls the three fields so the activity drops its view references, but
 * the click listener stays attached to its view.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class SearchShopResultActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.SearchShopResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    // This id only gets a listener and fills no field, so the activity holds no reference to the
    // search bar container itself.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerview = null;
    target.tv_search = null;
  }
}
