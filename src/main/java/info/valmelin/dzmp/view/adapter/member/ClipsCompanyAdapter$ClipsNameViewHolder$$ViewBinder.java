/*
 * Connects the seven view fields of a ClipsCompanyAdapter.ClipsNameViewHolder to the views with
 * matching ids: the company header, portrait, name, company, more link, and the phone and message
 * frames. unbind resets all of them to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ClipsCompanyAdapter$ClipsNameViewHolder$$ViewBinder<T extends ClipsCompanyAdapter.ClipsNameViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up and then cast to its declared type (TextView, ImageView or
    // FrameLayout). A missing id or a mismatched type raises an error that quotes the field name.
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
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

  /**
   * Clearing every reference means any use of these fields after unbind meets null.
   */
  @Override public void unbind(T target) {
    target.tv_company_name = null;
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_more = null;
    target.fl_phone = null;
    target.fl_msg = null;
  }
}
