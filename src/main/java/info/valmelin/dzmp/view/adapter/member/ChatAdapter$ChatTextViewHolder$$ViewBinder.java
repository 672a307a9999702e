/*
 * Connects the text, time and portrait fields of a ChatAdapter.ChatTextViewHolder to their views
 * by id, and clears them on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ChatAdapter$ChatTextViewHolder$$ViewBinder<T extends ChatAdapter.ChatTextViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order. A missing or wrongly typed view raises an error naming that
    // field, so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
  }

  @Override public void unbind(T target) {
    target.textContent = null;
    target.time = null;
    target.iv_portrait = null;
  }
}
