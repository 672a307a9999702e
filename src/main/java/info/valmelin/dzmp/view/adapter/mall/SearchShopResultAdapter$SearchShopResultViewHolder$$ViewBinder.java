/*
 * Fills the shop result holder's three view fields from its row layout and clears them. bind finds
 * each required id in source, throws with the quoted field name when one is missing, and casts the
 * view to the field's type. unbind nulls the same three fields.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class SearchShopResultAdapter$SearchShopResultViewHolder$$ViewBinder<T extends SearchShopResultAdapter.SearchShopResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_head, "field 'iv_shop_head'");
    target.iv_shop_head = finder.castView(view, R.id.iv_shop_head, "field 'iv_shop_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_productcount, "field 'tv_productcount'");
    target.tv_productcount = finder.castView(view, R.id.tv_productcount, "field 'tv_productcount'");
  }

  /**
   * Keep this list matched with bind when fields change.
   */
  @Override public void unbind(T target) {
    target.iv_shop_head = null;
    target.tv_name = null;
    target.tv_productcount = null;
  }
}
