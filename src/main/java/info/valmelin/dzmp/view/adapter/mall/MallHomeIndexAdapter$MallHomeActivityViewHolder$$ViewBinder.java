/*
 * Connects the activity holder's iv_activity field to the view with that id when ButterKnife.bind
 * runs in the holder's constructor, and clears it again in unbind so the holder stops referring to
 * the view.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeIndexAdapter$MallHomeActivityViewHolder$$ViewBinder<T extends MallHomeIndexAdapter.MallHomeActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'iv_activity'");
    target.iv_activity = finder.castView(view, R.id.iv_activity, "field 'iv_activity'");
  }

  @Override public void unbind(T target) {
    target.iv_activity = null;
  }
}
