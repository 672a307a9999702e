/*
 * Links a HeadlineBeansImgViewHolder to its layout: bind finds the required iv_img and tv_text
 * views, casts them and assigns them to the holder, naming the field if a view is absent, and
 * unbind nulls both fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ActiveBeansAdapter$HeadlineBeansImgViewHolder$$ViewBinder<T extends ActiveBeansAdapter.HeadlineBeansImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_text = null;
  }
}
