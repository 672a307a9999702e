/*
 * Binds the two RecyclerView fields of DoubleRecyclerViewDialogFragment. bind looks up each view
 * by id in the source and casts it into the target's field, and unbind sets both fields back to
 * null.
 */
package info.valmelin.dzmp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class DoubleRecyclerViewDialogFragment$$ViewBinder<T extends info.valmelin.dzmp.view.DoubleRecyclerViewDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
    view = finder.findRequiredView(source, R.id.rv_subcategory, "field 'rv_subcategory'");
    target.rv_subcategory = finder.castView(view, R.id.rv_subcategory, "field 'rv_subcategory'");
  }

  @Override public void unbind(T target) {
    target.rv_category = null;
    target.rv_subcategory = null;
  }
}
