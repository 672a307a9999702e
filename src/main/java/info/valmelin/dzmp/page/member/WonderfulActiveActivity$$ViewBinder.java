package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class WonderfulActiveActivity$$ViewBinder<T extends WonderfulActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_active, "field 'rv_active'");
    target.rv_active = finder.castView(view, R.id.rv_active, "field 'rv_active'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_active = null;
  }
}
