package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class WonderfulActiveActivity$$ViewBinder<T extends WonderfulActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_active, "field 'rv_active'");
    target.rv_active = finder.castView(view, R.id.rv_active, "field 'rv_active'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onAddClick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_active = null;
    target.tv_add = null;
  }
}
