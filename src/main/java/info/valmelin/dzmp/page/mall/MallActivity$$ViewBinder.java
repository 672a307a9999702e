package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Binds toolbar, title and recyclerview. Every lookup is required.
 */
public class MallActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.MallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.recyclerview = null;
  }
}
