/*
 * Connects the eight view fields of ExpressInfoActivity to the views in its layout, and clears
 * them again. bind looks up each id in source, casts the view to the field's type and assigns it.
 * unbind resets the same eight fields to null. The activity calls ButterKnife.bind(this) in
 * onCreate and ButterKnife.unbind(this) in onDestroy.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ExpressInfoActivity$$ViewBinder<T extends ExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails on the first id not found in source and names the field from the
    // quoted string. Every one of these ids must therefore exist in the layout the activity
    // inflates.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_express_status, "field 'tv_express_status'");
    target.tv_express_status = finder.castView(view, R.id.tv_express_status, "field 'tv_express_status'");
    view = finder.findRequiredView(source, R.id.tv_express_company, "field 'tv_express_company'");
    target.tv_express_company = finder.castView(view, R.id.tv_express_company, "field 'tv_express_company'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'tv_express_no'");
    target.tv_express_no = finder.castView(view, R.id.tv_express_no, "field 'tv_express_no'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.iv_product = null;
    target.tv_amount = null;
    target.tv_express_status = null;
    target.tv_express_company = null;
    target.tv_express_no = null;
  }
}
