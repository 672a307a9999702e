/*
 * Connects each view field of an OrderDetailActivity to the view with the same id under source,
 * and sends clicks on the transport-info row and the confirm button to the activity's onClick.
 * bind looks up each view through the finder, casts it to the field's type and assigns it. unbind
 * sets the same fields back to null, so the activity stops holding those views. bind must run
 * after a layout containing every one of these ids is in place.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * The bound on T lets bind and unbind write the activity's package-private view fields directly,
 * because both classes share a package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail. The quoted
   * description strings only name the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is needed twice: once for the cast into the field and
    // once to attach the click listener.
    view = finder.findRequiredView(source, R.id.rl_transport_info, "field 'rl_transport_info' and method 'onClick'");
    target.rl_transport_info = finder.castView(view, R.id.rl_transport_info, "field 'rl_transport_info'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished dispatching. A quick double tap on the row therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and onClick tells the row and the button
        // apart by its id.
        target.onClick(p0);
      }
    });
    // Fields without a listener are found and cast in one expression, since the view is not needed
    // afterwards.
    target.txt_address_name = finder.castView(finder.findRequiredView(source, R.id.txt_address_name, "field 'txt_address_name'"), R.id.txt_address_name, "field 'txt_address_name'");
    target.txt_phone = finder.castView(finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'"), R.id.txt_phone, "field 'txt_phone'");
    target.txt_address = finder.castView(finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'"), R.id.txt_address, "field 'txt_address'");
    target.img_product = finder.castView(finder.findRequiredView(source, R.id.img_product, "field 'img_product'"), R.id.img_product, "field 'img_product'");
    target.txt_name = finder.castView(finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
    target.txt_price = finder.castView(finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'"), R.id.txt_price, "field 'txt_price'");
    target.txt_quantity = finder.castView(finder.findRequiredView(source, R.id.txt_quantity, "field 'txt_quantity'"), R.id.txt_quantity, "field 'txt_quantity'");
    target.txt_freight = finder.castView(finder.findRequiredView(source, R.id.txt_freight, "field 'txt_freight'"), R.id.txt_freight, "field 'txt_freight'");
    target.txt_order_price = finder.castView(finder.findRequiredView(source, R.id.txt_order_price, "field 'txt_order_price'"), R.id.txt_order_price, "field 'txt_order_price'");
    target.txt_order_time = finder.castView(finder.findRequiredView(source, R.id.txt_order_time, "field 'txt_order_time'"), R.id.txt_order_time, "field 'txt_order_time'");
    target.txt_pay_way = finder.castView(finder.findRequiredView(source, R.id.txt_pay_way, "field 'txt_pay_way'"), R.id.txt_pay_way, "field 'txt_pay_way'");
    target.txt_transport_type = finder.castView(finder.findRequiredView(source, R.id.txt_transport_type, "field 'txt_transport_type'"), R.id.txt_transport_type, "field 'txt_transport_type'");
    target.txt_total_price = finder.castView(finder.findRequiredView(source, R.id.txt_total_price, "field 'txt_total_price'"), R.id.txt_total_price, "field 'txt_total_price'");
    target.txt_order_no = finder.castView(finder.findRequiredView(source, R.id.txt_order_no, "field 'txt_order_no'"), R.id.txt_order_no, "field 'txt_order_no'");
    target.txt_pay_way_tip = finder.castView(finder.findRequiredView(source, R.id.txt_pay_way_tip, "field 'txt_pay_way_tip'"), R.id.txt_pay_way_tip, "field 'txt_pay_way_tip'");
    target.txt_transport_type_tip = finder.castView(finder.findRequiredView(source, R.id.txt_transport_type_tip, "field 'txt_transport_type_tip'"), R.id.txt_transport_type_tip, "field 'txt_transport_type_tip'");
    target.tv_transport_num_tip = finder.castView(finder.findRequiredView(source, R.id.tv_transport_num_tip, "field 'tv_transport_num_tip'"), R.id.tv_transport_num_tip, "field 'tv_transport_num_tip'");
    target.tv_transport_num = finder.castView(finder.findRequiredView(source, R.id.tv_transport_num, "field 'tv_transport_num'"), R.id.tv_transport_num, "field 'tv_transport_num'");
    // The confirm button is wired like the transport row. Both listeners call the same onClick.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_status = finder.castView(finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'"), R.id.txt_status, "field 'txt_status'");
    target.txt_time = finder.castView(finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
  }

  /**
   * The fields are cleared in the same order they were bound. Code that runs after unbind and
   * touches them, such as a late network callback, finds null.
   */
  @Override public void unbind(T target) {
    target.rl_transport_info = null;
    target.txt_address_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.img_product = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_quantity = null;
    target.txt_freight = null;
    target.txt_order_price = null;
    target.txt_order_time = null;
    target.txt_pay_way = null;
    target.txt_transport_type = null;
    target.txt_total_price = null;
    target.txt_order_no = null;
    target.txt_pay_way_tip = null;
    target.txt_transport_type_tip = null;
    target.tv_transport_num_tip = null;
    target.tv_transport_num = null;
    target.btn_confirm = null;
    target.txt_status = null;
    target.txt_time = null;
  }
}
