/*
 * Binds four view fields of the shop settings screen and sends clicks on three views to the
 * activity's onClick. Each view is required, so a missing ID fails during bind. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeat taps, and all three listeners call the
 * same onClick, which tells the views apart by ID.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    // The background image is both a bound field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background' and method 'onClick'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and portrait rows have no fields; they are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_portrait, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_name = null;
    target.iv_portrait = null;
    target.iv_background = null;
  }
}
