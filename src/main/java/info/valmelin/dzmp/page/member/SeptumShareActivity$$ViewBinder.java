package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SeptumShareActivity$$ViewBinder<T extends SeptumShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_name = null;
    target.iv_small_qrcode = null;
  }
}
