/*
 * Connects the poster screen's layout to its activity. Five views are looked up and stored in
 * fields, and clicks on the save view are routed to the activity's onClick. unbind clears the five
 * fields but leaves the click listener attached to the save view.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class HongYanPosterActivity$$ViewBinder<T extends info.valmelin.dzmp.page.member.HongYanPosterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // ll_card is the area later captured as the saved poster image.
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
    target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    // The save view is not stored in a field and only gets a listener. DebouncingOnClickListener
    // filters rapid repeat taps before forwarding one to doClick.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ll_card = null;
    target.iv_img = null;
    target.tv_name = null;
    target.iv_small_qrcode = null;
  }
}
