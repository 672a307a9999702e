/*
 * Connects the customer row's portrait and name views to ProductBrowsesViewHolder: bind finds each
 * by id in the row and casts it, and unbind nulls both fields again.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ProductBrowsesAdapter$ProductBrowsesViewHolder$$ViewBinder<T extends ProductBrowsesAdapter.ProductBrowsesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    // castView casts to the field's declared type, so iv_portrait must be a RoundedImageView in
    // the row layout.
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_portrait = null;
    target.tv_name = null;
  }
}
