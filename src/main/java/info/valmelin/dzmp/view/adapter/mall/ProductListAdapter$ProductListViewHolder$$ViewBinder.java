/*
 * Fills the product row holder's seven view fields from its layout and clears them again. bind
 * looks up each id in source and casts the view to the field's declared type. unbind sets the same
 * seven fields back to null so the holder drops its view references.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ProductListAdapter$ProductListViewHolder$$ViewBinder<T extends ProductListAdapter.ProductListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so the row layout must contain every id
    // below. The quoted text only labels the error message.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_log, "field 'iv_log'");
    target.iv_log = finder.castView(view, R.id.iv_log, "field 'iv_log'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
    target.tv_original_price = finder.castView(view, R.id.tv_original_price, "field 'tv_original_price'");
    view = finder.findRequiredView(source, R.id.tv_dianjia, "field 'tv_dianjia'");
    target.tv_dianjia = finder.castView(view, R.id.tv_dianjia, "field 'tv_dianjia'");
    view = finder.findRequiredView(source, R.id.tv_yqls, "field 'tv_yqls'");
    target.tv_yqls = finder.castView(view, R.id.tv_yqls, "field 'tv_yqls'");
  }

  /**
   * Must null exactly the fields bind sets, so a field added to the holder has to be added in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.iv_product = null;
    target.tv_name = null;
    target.tv_price = null;
    target.iv_log = null;
    target.tv_original_price = null;
    target.tv_dianjia = null;
    target.tv_yqls = null;
  }
}
