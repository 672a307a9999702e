/*
 * Fills the cart row holder's six view fields from its layout and clears them. bind resolves each
 * required id in source, throws with the quoted field name if one is missing, and casts the view
 * to the field's declared type. unbind resets the same six fields to null.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ShopCartContainer;
import info.valmelin.dzmp.view.widget.ShopCartSelectView;

public class ShopCartAdapter$ShopCartViewHolder$$ViewBinder<T extends ShopCartAdapter.ShopCartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id productSelectView fills the field shopCartSelectView, so the error label names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.productSelectView, "field 'shopCartSelectView'");
    target.shopCartSelectView = finder.castView(view, R.id.productSelectView, "field 'shopCartSelectView'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.shopCartContainer, "field 'shopCartContainer'");
    target.shopCartContainer = finder.castView(view, R.id.shopCartContainer, "field 'shopCartContainer'");
    view = finder.findRequiredView(source, R.id.fl_allSelect, "field 'fl_allSelect'");
    target.fl_allSelect = finder.castView(view, R.id.fl_allSelect, "field 'fl_allSelect'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'");
    target.ll_shop = finder.castView(view, R.id.ll_shop, "field 'll_shop'");
  }

  /**
   * Mirrors bind field for field; keep both in step when the holder changes.
   */
  @Override public void unbind(T target) {
    target.shopCartSelectView = null;
    target.iv_portrait = null;
    target.tv_name = null;
    target.shopCartContainer = null;
    target.fl_allSelect = null;
    target.ll_shop = null;
  }
}
