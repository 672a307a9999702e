/*
 * Connects an ActiveHeadlineProductViewHolder to its layout. bind finds four required views,
 * iv_product, tv_product_name, tv_price and tv_origanl_price, casts each and assigns it to the
 * holder field of the same name; the field name passed with each lookup labels the error if the
 * view is missing. unbind sets all four fields to null so the holder stops referencing them.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ActiveHeadlineProductAdapter$ActiveHeadlineProductViewHolder$$ViewBinder<T extends ActiveHeadlineProductAdapter.ActiveHeadlineProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_origanl_price, "field 'tv_origanl_price'");
    target.tv_origanl_price = finder.castView(view, R.id.tv_origanl_price, "field 'tv_origanl_price'");
  }

  @Override public void unbind(T target) {
    target.iv_product = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.tv_origanl_price = null;
  }
}
