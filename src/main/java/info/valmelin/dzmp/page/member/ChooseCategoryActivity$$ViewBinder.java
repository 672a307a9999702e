/*
 * Binds ChooseCategoryActivity's toolbar and its two lists, top-level categories and
 * subcategories, to the fields of the same names, and nulls those fields again in unbind. It sets
 * no click listeners, because the adapters the activity installs handle taps.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ChooseCategoryActivity$$ViewBinder<T extends ChooseCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Both RecyclerView ids must exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
    view = finder.findRequiredView(source, R.id.rv_subcategory, "field 'rv_subcategory'");
    target.rv_subcategory = finder.castView(view, R.id.rv_subcategory, "field 'rv_subcategory'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rv_category = null;
    target.rv_subcategory = null;
  }
}
