/*
 * Binds the swipe_target RecyclerView and the SwipeToLoadLayout from a source into the matching
 * fields of a MySendGroupNotifyAdapter, and clears both on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class MySendGroupNotifyAdapter$$ViewBinder<T extends MySendGroupNotifyAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; the quoted field name identifies which one was missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the adapter's references to those views.
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
