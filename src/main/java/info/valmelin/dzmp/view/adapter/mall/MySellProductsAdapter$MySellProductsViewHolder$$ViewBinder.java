/*
 * Connects MySellProductsViewHolder's eight view fields to the item view: the buyer portrait,
 * name, status, price and freight views, plus three LinearLayout containers. bind resolves each id
 * in the source with findRequiredView and casts it to the field's type through castView. unbind
 * sets every one of those fields back to null, so the holder drops its view references.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class MySellProductsAdapter$MySellProductsViewHolder$$ViewBinder<T extends MySellProductsAdapter.MySellProductsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the layout has no view with that
    // id, so a layout missing any of the eight ids cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.ll_orderContainer, "field 'll_orderContainer'");
    target.ll_orderContainer = finder.castView(view, R.id.ll_orderContainer, "field 'll_orderContainer'");
    view = finder.findRequiredView(source, R.id.ll_status_container, "field 'll_status_container'");
    target.ll_status_container = finder.castView(view, R.id.ll_status_container, "field 'll_status_container'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'");
    target.ll_shop = finder.castView(view, R.id.ll_shop, "field 'll_shop'");
  }

  @Override public void unbind(T target) {
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_state = null;
    target.tv_price = null;
    target.tv_freight = null;
    target.ll_orderContainer = null;
    target.ll_status_container = null;
    target.ll_shop = null;
  }
}
