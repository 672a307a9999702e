/*
 * Finds seven views of the payment screen and casts each into the activity's matching field.
 * Debounced click listeners on the confirm button and the coupon switch forward taps to the
 * activity's onClick. unbind nulls all seven fields. The click listeners stay on their views.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class UnderLinePayActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.UnderLinePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    // The same view both fills tv_confirm and receives a listener. The listener is set before view
    // is reassigned by the next lookup, because that lookup replaces the reference.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The switch follows the same pattern, so both clickable views share the activity's single
    // onClick and are told apart there by id.
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = finder.castView(view, R.id.iv_switch, "field 'iv_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The coupon label is only looked up and cast; it gets no listener.
    view = finder.findRequiredView(source, R.id.tv_useCoupon, "field 'tv_useCoupon'");
    target.tv_useCoupon = finder.castView(view, R.id.tv_useCoupon, "field 'tv_useCoupon'");
  }

  /**
   * Every field set in bind is cleared here. Any field added to bind needs a matching line here,
   * or the activity keeps a stale view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.iv_portrait = null;
    target.tv_name = null;
    target.et_money = null;
    target.tv_confirm = null;
    target.iv_switch = null;
    target.tv_useCoupon = null;
  }
}
