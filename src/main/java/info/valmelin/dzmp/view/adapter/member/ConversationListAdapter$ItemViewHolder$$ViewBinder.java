/*
 * Binds the six views of a conversation list row to the matching ItemViewHolder fields: the
 * container, image, title, content, time and new-message badge. unbind sets all six back to null,
 * so the holder stops referencing the row's views.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ConversationListAdapter$ItemViewHolder$$ViewBinder<T extends ConversationListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row lacks this id, and castView throws if the view's type
    // does not match the field. Each id here must exist in the row layout with the declared type.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
    target.item_img = finder.castView(view, R.id.item_img, "field 'item_img'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'item_content'");
    target.item_content = finder.castView(view, R.id.item_content, "field 'item_content'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
    target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tv_new_msg'");
    target.tv_new_msg = finder.castView(view, R.id.tv_new_msg, "field 'tv_new_msg'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.item_img = null;
    target.item_title = null;
    target.item_content = null;
    target.item_time = null;
    target.tv_new_msg = null;
  }
}
