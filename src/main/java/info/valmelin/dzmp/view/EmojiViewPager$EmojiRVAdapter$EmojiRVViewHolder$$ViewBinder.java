/*
 * Binds the view holder's iv_emoji field to the ImageView with id iv_emoji in the item view,
 * failing if it is absent, and unbind resets the field to null.
 */
package info.valmelin.dzmp.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class EmojiViewPager$EmojiRVAdapter$EmojiRVViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.EmojiViewPager.EmojiRVAdapter.EmojiRVViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_emoji, "field 'iv_emoji'");
    target.iv_emoji = finder.castView(view, R.id.iv_emoji, "field 'iv_emoji'");
  }

  @Override public void unbind(T target) {
    target.iv_emoji = null;
  }
}
