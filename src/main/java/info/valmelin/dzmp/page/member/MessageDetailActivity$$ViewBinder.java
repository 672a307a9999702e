/*
 * Fills MessageDetailActivity's toolbar and its two text views from the layout. bind finds each
 * required view by id and casts it to the field's type; a missing view fails with the quoted field
 * name. unbind nulls all three fields so the destroyed activity stops referencing its views, and
 * it is called from the activity's onDestroy.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_message_type, "field 'tv_message_type'");
    target.tv_message_type = (TextView) finder.castView(view, R.id.tv_message_type, "field 'tv_message_type'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tv_message_content'");
    target.tv_message_content = (TextView) finder.castView(view, R.id.tv_message_content, "field 'tv_message_content'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_message_type = null;
    target.tv_message_content = null;
  }
}
