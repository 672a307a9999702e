/*
 * Connects MyProductViewHolder's three view fields to their views. bind looks each id up in the
 * source with findRequiredView and casts it to the field's type. unbind sets the same fields to
 * null, so the holder stops referencing the item views.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class MyProductAdapter$MyProductViewHolder$$ViewBinder<T extends MyProductAdapter.MyProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description the finder reports when the layout has no view with
    // that id.
    view = finder.findRequiredView(source, R.id.img_product, "field 'img_product'");
    target.img_product = finder.castView(view, R.id.img_product, "field 'img_product'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
  }

  @Override public void unbind(T target) {
    target.img_product = null;
    target.txt_name = null;
    target.txt_price = null;
  }
}
