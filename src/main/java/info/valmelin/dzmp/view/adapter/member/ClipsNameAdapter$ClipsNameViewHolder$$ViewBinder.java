/*
 * Finds the seven views of a clips-name row and assigns them to the matching ClipsNameViewHolder
 * fields, and unbind nulls those fields again. The holder constructor triggers bind.
 * ClipsNameAdapter.setContent relies on all seven being set, including the three click targets
 * tv_more, fl_phone and fl_msg.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ClipsNameAdapter$ClipsNameViewHolder$$ViewBinder<T extends ClipsNameAdapter.ClipsNameViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the row layout lacks the id, and castView fails when the view found
    // is not of the field's type. Layout changes must keep both in step.
    view = finder.findRequiredView(source, R.id.tv_eng, "field 'tv_eng'");
    target.tv_eng = finder.castView(view, R.id.tv_eng, "field 'tv_eng'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.fl_phone, "field 'fl_phone'");
    target.fl_phone = finder.castView(view, R.id.fl_phone, "field 'fl_phone'");
    view = finder.findRequiredView(source, R.id.fl_msg, "field 'fl_msg'");
    target.fl_msg = finder.castView(view, R.id.fl_msg, "field 'fl_msg'");
  }

  @Override public void unbind(T target) {
    target.tv_eng = null;
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_more = null;
    target.fl_phone = null;
    target.fl_msg = null;
  }
}
