/*
 * Wires a SubCategoryViewHolder to its layout: bind finds the required subcategory_item view in
 * the source, casts it and stores it in the holder's field, and unbind clears that field so the
 * holder no longer references the view.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SubCategoryAdapter$SubCategoryViewHolder$$ViewBinder<T extends SubCategoryAdapter.SubCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subcategory_item, "field 'subcategory_item'");
    target.subcategory_item = finder.castView(view, R.id.subcategory_item, "field 'subcategory_item'");
  }

  @Override public void unbind(T target) {
    target.subcategory_item = null;
  }
}
