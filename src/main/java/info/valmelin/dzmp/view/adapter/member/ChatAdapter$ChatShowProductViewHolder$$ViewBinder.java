/*
 * Wires the four view fields of a ChatAdapter.ChatShowProductViewHolder (product image, name,
 * price and send view) to the views with matching ids, and sets them back to null in unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ChatAdapter$ChatShowProductViewHolder$$ViewBinder<T extends ChatAdapter.ChatShowProductViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the field in the error raised when the id is absent or the
    // view has a different type.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.sendProduct, "field 'sendProduct'");
    target.sendProduct = finder.castView(view, R.id.sendProduct, "field 'sendProduct'");
  }

  /**
   * Dropping these references lets the row's views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.iv_product = null;
    target.name = null;
    target.price = null;
    target.sendProduct = null;
  }
}
