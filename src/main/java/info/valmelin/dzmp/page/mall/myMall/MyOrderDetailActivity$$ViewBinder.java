/*
 * Finds the order detail screen's views, assigns them to fields of MyOrderDetailActivity (or a
 * subclass), and later clears those fields. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it. For the confirm button and the transport-info
 * row, bind also attaches a debounced click listener that forwards to target.onClick. unbind sets
 * the same twenty-two fields back to null. The target's fields must stay non-private, because this
 * class in the same package assigns them directly.
 */
package info.valmelin.dzmp.page.mall.myMall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvato.common.widget.RoundedImageViewCompat;

import info.valmelin.dzmp.R;

/**
 * The type parameter lets the same binder serve MyOrderDetailActivity and any subclass of it.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched; the activity passes itself through
   * ButterKnife.bind. Each quoted string names the field and is used only to describe a lookup or
   * cast that fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing any of these ids makes bind fail instead
    // of leaving that field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_address_name, "field 'txt_address_name'");
    target.txt_address_name = finder.castView(view, R.id.txt_address_name, "field 'txt_address_name'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'");
    target.txt_phone = finder.castView(view, R.id.txt_phone, "field 'txt_phone'");
    view = finder.findRequiredView(source, R.id.img_product, "field 'img_product'");
    target.img_product = finder.castView(view, R.id.img_product, "field 'img_product'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_quantity, "field 'txt_quantity'");
    target.txt_quantity = finder.castView(view, R.id.txt_quantity, "field 'txt_quantity'");
    view = finder.findRequiredView(source, R.id.txt_freight, "field 'txt_freight'");
    target.txt_freight = finder.castView(view, R.id.txt_freight, "field 'txt_freight'");
    view = finder.findRequiredView(source, R.id.txt_order_price, "field 'txt_order_price'");
    target.txt_order_price = finder.castView(view, R.id.txt_order_price, "field 'txt_order_price'");
    view = finder.findRequiredView(source, R.id.txt_order_no, "field 'txt_order_no'");
    target.txt_order_no = finder.castView(view, R.id.txt_order_no, "field 'txt_order_no'");
    view = finder.findRequiredView(source, R.id.txt_order_time, "field 'txt_order_time'");
    target.txt_order_time = finder.castView(view, R.id.txt_order_time, "field 'txt_order_time'");
    view = finder.findRequiredView(source, R.id.txt_transport_type, "field 'txt_transport_type'");
    target.txt_transport_type = finder.castView(view, R.id.txt_transport_type, "field 'txt_transport_type'");
    view = finder.findRequiredView(source, R.id.txt_total_price, "field 'txt_total_price'");
    target.txt_total_price = finder.castView(view, R.id.txt_total_price, "field 'txt_total_price'");
    // The local view is reused for every lookup, so the listener must be attached before view is
    // reassigned; otherwise it would land on the next view instead.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // A DebouncingOnClickListener ignores further clicks for a short moment after one is handled,
    // so a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views go to the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_transport_info, "field 'rl_transport_info' and method 'onClick'");
    target.rl_transport_info = finder.castView(view, R.id.rl_transport_info, "field 'rl_transport_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_pay_way_tip, "field 'txt_pay_way_tip'");
    target.txt_pay_way_tip = finder.castView(view, R.id.txt_pay_way_tip, "field 'txt_pay_way_tip'");
    view = finder.findRequiredView(source, R.id.txt_pay_way, "field 'txt_pay_way'");
    target.txt_pay_way = finder.castView(view, R.id.txt_pay_way, "field 'txt_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_transport_num_tip, "field 'tv_transport_num_tip'");
    target.tv_transport_num_tip = finder.castView(view, R.id.tv_transport_num_tip, "field 'tv_transport_num_tip'");
    view = finder.findRequiredView(source, R.id.tv_transport_num, "field 'tv_transport_num'");
    target.tv_transport_num = finder.castView(view, R.id.tv_transport_num, "field 'tv_transport_num'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
    target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
  }

  /**
   * ButterKnife.unbind in the activity's onDestroy reaches this method. From then on, the activity
   * sees null in every bound field.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txt_address_name = null;
    target.txt_address = null;
    target.txt_phone = null;
    target.img_product = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_quantity = null;
    target.txt_freight = null;
    target.txt_order_price = null;
    target.txt_order_no = null;
    target.txt_order_time = null;
    target.txt_transport_type = null;
    target.txt_total_price = null;
    target.btn_confirm = null;
    target.rl_transport_info = null;
    target.txt_pay_way_tip = null;
    target.txt_pay_way = null;
    target.tv_transport_num_tip = null;
    target.tv_transport_num = null;
    target.txt_status = null;
    target.txt_time = null;
  }
}
