package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class KslActivity$$ViewBinder<T extends KslActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_ksl, "field 'rv_ksl'");
    target.rv_ksl = finder.castView(view, R.id.rv_ksl, "field 'rv_ksl'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_ksl = null;
  }
}
