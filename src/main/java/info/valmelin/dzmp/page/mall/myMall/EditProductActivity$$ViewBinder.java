package info.valmelin.dzmp.page.mall.myMall;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Binds toolbar and title. Both lookups are required.
 */
public class EditProductActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.myMall.EditProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
  }
}
