/*
 * Connects the eleven view fields of ExpressInfo2Activity to the views in its inflated layout, and
 * detaches them again. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. The
 * activity calls ButterKnife.bind(this) in onCreate and ButterKnife.unbind(this) in onDestroy, so
 * the fields hold views only between those two calls.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ExpressInfo2Activity$$ViewBinder<T extends ExpressInfo2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView fails when an id is not found in source,
    // and the quoted string names the field in that error. A layout missing any of these ids
    // therefore stops binding at that field.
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
    view = finder.findRequiredView(source, R.id.ll_meiyouwuliu, "field 'll_meiyouwuliu'");
    target.ll_meiyouwuliu = finder.castView(view, R.id.ll_meiyouwuliu, "field 'll_meiyouwuliu'");
    view = finder.findRequiredView(source, R.id.ll_youwuliu, "field 'll_youwuliu'");
    target.ll_youwuliu = finder.castView(view, R.id.ll_youwuliu, "field 'll_youwuliu'");
    view = finder.findRequiredView(source, R.id.tv_shipType, "field 'tv_shipType'");
    target.tv_shipType = finder.castView(view, R.id.tv_shipType, "field 'tv_shipType'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the activity drop its references to the view tree. The null checks
    // on swipeToLoadLayout in the activity's refresh handling rely on this.
    target.toolbar = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.iv_product = null;
    target.tv_amount = null;
    target.tv_express_status = null;
    target.tv_express_company = null;
    target.tv_express_no = null;
    target.ll_meiyouwuliu = null;
    target.ll_youwuliu = null;
    target.tv_shipType = null;
  }
}
