/*
 * Connects AfterSalesDetailActivity's annotated fields to the views of its layout through
 * ButterKnife. bind looks up each view by resource ID in source, casts it to the field's type and
 * stores it on the target, and it wires three of those views to the activity's onClick. unbind
 * sets each of those fields back to null. ButterKnife.bind and ButterKnife.unbind in the activity
 * drive these two methods, so bind must run after the content view is set.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * The bound T lets one binder serve the activity or a subclass. The fields are assigned directly,
 * so they must be non-private and in the same package.
 */
public class AfterSalesDetailActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.AfterSalesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from source, so a
    // layout missing any of these nineteen views stops bind there instead of leaving a null field.
    // castView fails in the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
    target.tv_space = finder.castView(view, R.id.tv_space, "field 'tv_space'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_orderId'");
    target.tv_orderId = finder.castView(view, R.id.tv_orderId, "field 'tv_orderId'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_afterSalesType, "field 'tv_afterSalesType'");
    target.tv_afterSalesType = finder.castView(view, R.id.tv_afterSalesType, "field 'tv_afterSalesType'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_applyTime, "field 'tv_applyTime'");
    target.tv_applyTime = finder.castView(view, R.id.tv_applyTime, "field 'tv_applyTime'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_handleResult, "field 'tv_handleResult'");
    target.tv_handleResult = finder.castView(view, R.id.tv_handleResult, "field 'tv_handleResult'");
    view = finder.findRequiredView(source, R.id.tv_handleRemark, "field 'tv_handleRemark'");
    target.tv_handleRemark = finder.castView(view, R.id.tv_handleRemark, "field 'tv_handleRemark'");
    view = finder.findRequiredView(source, R.id.tv_handleTime, "field 'tv_handleTime'");
    target.tv_handleTime = finder.castView(view, R.id.tv_handleTime, "field 'tv_handleTime'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The listener goes on the view just found. Its debouncing base class ignores clicks that
    // arrive while an earlier one is still being handled, which keeps a fast double tap from
    // firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons forward to the same onClick, which tells them apart by the view's ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sell, "field 'll_sell'");
    target.ll_sell = finder.castView(view, R.id.ll_sell, "field 'll_sell'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onClick'");
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'onClick'");
    target.tv_reject = finder.castView(view, R.id.tv_reject, "field 'tv_reject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.iv_product = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_space = null;
    target.tv_price = null;
    target.tv_orderId = null;
    target.tv_code = null;
    target.tv_afterSalesType = null;
    target.tv_status = null;
    target.tv_applyTime = null;
    target.tv_remark = null;
    target.tv_handleResult = null;
    target.tv_handleRemark = null;
    target.tv_handleTime = null;
    target.tv_cancel = null;
    target.ll_sell = null;
    target.tv_agree = null;
    target.tv_reject = null;
  }
}
