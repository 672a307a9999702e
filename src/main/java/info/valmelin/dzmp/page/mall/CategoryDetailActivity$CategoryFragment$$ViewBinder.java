/*
 * Binds the pull-to-refresh container and the RecyclerView inside it for one product tab. The
 * source is the fragment's inflated root view, not an activity.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class CategoryDetailActivity$CategoryFragment$$ViewBinder<T extends CategoryDetailActivity.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
  }

  /**
   * The fragment clears these in onDestroyView, so its code must not reach the views after that
   * point.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
