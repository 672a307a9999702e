/*
 * Binds SubCategoryActivity's three view fields by resource ID and clears them again. bind finds
 * each view with findRequiredView and casts it to the field's type, and unbind sets the same
 * fields to null. Each ID must exist in the inflated layout, because findRequiredView fails when a
 * view is missing. The quoted field names only appear in those error messages.
 */
package info.valmelin.dzmp.page.common;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SubCategoryActivity$$ViewBinder<T extends SubCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_sub_category, "field 'rv_sub_category'");
    target.rv_sub_category = finder.castView(view, R.id.rv_sub_category, "field 'rv_sub_category'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.rv_sub_category = null;
  }
}
