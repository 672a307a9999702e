/*
 * Connects CardViewHolder to its card row layout: bind finds the portrait image, the name and
 * company texts, the msg and phone frames and the more text by id, casts each to its field's type
 * and stores it in the holder, and unbind sets all six fields to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CardAdapter$CardViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.member.CardAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids makes bind fail with the
    // quoted field name.
    view = (View) finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = (ImageView) finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = (TextView) finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = (View) finder.findRequiredView(source, R.id.fl_msg, "field 'fl_msg'");
    target.fl_msg = (FrameLayout) finder.castView(view, R.id.fl_msg, "field 'fl_msg'");
    view = (View) finder.findRequiredView(source, R.id.fl_phone, "field 'fl_phone'");
    target.fl_phone = (FrameLayout) finder.castView(view, R.id.fl_phone, "field 'fl_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = (TextView) finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  /**
   * Nulling the six fields leaves the holder without references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_company = null;
    target.fl_msg = null;
    target.fl_phone = null;
    target.tv_more = null;
  }
}
