/*
 * Connects BusinessCardBottomViewHolder to its headline row layout: bind finds tv_title and
 * iv_cover by id, casts them and stores them in the holder, and unbind sets both back to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class BusinessCardBottomAdapter$BusinessCardBottomViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.member.BusinessCardBottomAdapter.BusinessCardBottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.iv_cover = null;
  }
}
