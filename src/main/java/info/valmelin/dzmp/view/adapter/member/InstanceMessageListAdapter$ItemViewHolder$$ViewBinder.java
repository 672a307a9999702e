/*
 * Binds the four views of a chat message row: the sender head image, the send time, the text
 * content and the emoji image. bind casts each looked-up view into its field, and unbind nulls all
 * four fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class InstanceMessageListAdapter$ItemViewHolder$$ViewBinder<T extends InstanceMessageListAdapter.ItemViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'iv_userhead'");
    target.iv_userhead = finder.<ImageView>castView(view, R.id.iv_userhead, "field 'iv_userhead'");
    view = finder.findRequiredView(source, R.id.tv_sendtime, "field 'tv_sendtime'");
    target.tv_sendtime = finder.<TextView>castView(view, R.id.tv_sendtime, "field 'tv_sendtime'");
    view = finder.findRequiredView(source, R.id.tv_chatcontent, "field 'tv_chatcontent'");
    target.tv_chatcontent = finder.<TextView>castView(view, R.id.tv_chatcontent, "field 'tv_chatcontent'");
    // Both chat layouts must define tv_chatface as an ImageView, since the same holder class binds
    // the left and the right rows.
    view = finder.findRequiredView(source, R.id.tv_chatface, "field 'tv_chatface'");
    target.tv_chatface = finder.<ImageView>castView(view, R.id.tv_chatface, "field 'tv_chatface'");
  }

  @Override public void unbind(T target) {
    target.iv_userhead = null;
    target.tv_sendtime = null;
    target.tv_chatcontent = null;
    target.tv_chatface = null;
  }
}
