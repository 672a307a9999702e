/*
 * Finds the swipe-to-load container and the list with id swipe_target in the inflated layout and
 * casts them into the target fragment's swipeToLoadLayout and orderList fields. On unbind it sets
 * both fields to null.
 */
package info.valmelin.dzmp.fragment.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class MyOrderManagementPagerFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.MyOrderManagementPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field is found through the swipe_target id, not an id of its own.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.swipe_target, "field 'orderList'");
  }

  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.orderList = null;
  }
}
