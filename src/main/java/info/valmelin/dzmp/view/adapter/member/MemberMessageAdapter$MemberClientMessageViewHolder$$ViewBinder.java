/*
 * Connects the four view fields of a MemberMessageAdapter client-message holder (name, content,
 * time and a rounded portrait image) to the views with matching ids, and clears them again. Each
 * lookup throws if the inflated row lacks the id. unbind nulls every field that bind set.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class MemberMessageAdapter$MemberClientMessageViewHolder$$ViewBinder<T extends MemberMessageAdapter.MemberClientMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
  }

  /**
   * After this runs, setContent on the holder would fail on the null fields.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.content = null;
    target.time = null;
    target.iv_portrait = null;
  }
}
