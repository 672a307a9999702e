/*
 * Fills MessageCenterActivity's two @Bind fields from its layout. bind looks up each id through
 * the finder, which fails with the quoted field description when the view is absent, and then
 * casts it to the field's type. unbind nulls both fields so the activity no longer holds its
 * views.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is found under swipe_target, the id SwipeToLoadLayout uses for its scrolling
    // child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
    target.messageList = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.messageList = null;
    target.swipeToLoadLayout = null;
  }
}
