/*
 * Connects the header row's three views to the ProductBrowsesTopViewHolder fields. bind looks each
 * one up by id in the inflated row and casts it to the field's type, and unbind clears the fields
 * so the holder no longer points at those views.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ProductBrowsesAdapter$ProductBrowsesTopViewHolder$$ViewBinder<T extends ProductBrowsesAdapter.ProductBrowsesTopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a header
    // layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_browses_total, "field 'tv_browses_total'");
    target.tv_browses_total = finder.castView(view, R.id.tv_browses_total, "field 'tv_browses_total'");
  }

  @Override
  public void unbind(T target) {
    target.iv_product = null;
    target.tv_name = null;
    target.tv_browses_total = null;
  }
}
