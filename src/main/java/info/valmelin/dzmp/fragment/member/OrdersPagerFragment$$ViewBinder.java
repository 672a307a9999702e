/*
 * Binds the fragment's list and its surrounding swipe layout from the inflated view, throwing if
 * either id is missing, and nulls both on unbind.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.recyclerview.OrderRecyclerView;

public class OrdersPagerFragment$$ViewBinder<T extends OrdersPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recycler view carries the id swipe_target, which SwipeToLoadLayout expects on its
    // scrolling child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.swipe_target, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.orderRecyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
