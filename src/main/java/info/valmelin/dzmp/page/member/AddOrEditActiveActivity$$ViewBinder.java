package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddOrEditActiveActivity$$ViewBinder<T extends AddOrEditActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'et_time'");
    target.et_time = finder.castView(view, R.id.et_time, "field 'et_time'");
    view = finder.findRequiredView(source, R.id.et_cost, "field 'et_cost'");
    target.et_cost = finder.castView(view, R.id.et_cost, "field 'et_cost'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.cb_sign_up, "field 'cb_sign_up'");
    target.cb_sign_up = finder.castView(view, R.id.cb_sign_up, "field 'cb_sign_up'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rv_address'");
    target.rv_address = finder.castView(view, R.id.rv_address, "field 'rv_address'");
    view = finder.findRequiredView(source, R.id.rv_active, "field 'rv_active'");
    target.rv_active = finder.castView(view, R.id.rv_active, "field 'rv_active'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.et_title = null;
    target.et_time = null;
    target.et_cost = null;
    target.et_content = null;
    target.cb_sign_up = null;
    target.et_address = null;
    target.tv_address = null;
    target.rv_address = null;
    target.rv_active = null;
  }
}
