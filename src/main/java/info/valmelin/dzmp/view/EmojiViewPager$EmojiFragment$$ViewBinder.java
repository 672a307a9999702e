/*
 * Binds EmojiFragment's rv_emoji field to the view with id rv_emoji in the source, failing if the
 * view is absent, and unbind sets the field back to null.
 */
package info.valmelin.dzmp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class EmojiViewPager$EmojiFragment$$ViewBinder<T extends info.valmelin.dzmp.view.EmojiViewPager.EmojiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_emoji, "field 'rv_emoji'");
    target.rv_emoji = finder.castView(view, R.id.rv_emoji, "field 'rv_emoji'");
  }

  @Override public void unbind(T target) {
    target.rv_emoji = null;
  }
}
