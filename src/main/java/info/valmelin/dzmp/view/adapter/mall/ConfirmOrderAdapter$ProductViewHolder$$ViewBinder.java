/*
 * Binds the shop portrait, shop name, product container and the message, count and price TextViews
 * of a ConfirmOrderAdapter.ProductViewHolder, and nulls them on unbind. setContent relies on these
 * fields being set before it fills the row.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ConfirmOrderAdapter$ProductViewHolder$$ViewBinder<T extends ConfirmOrderAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// castView casts to the holder's declared field type, so the view with this id must be a
		// RoundedImageView or binding throws.
		view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
		target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		// ll_productContainer is the parent that setContent empties and refills with one inflated
		// view per cart line.
		view = finder.findRequiredView(source, R.id.ll_productContainer, "field 'll_productContainer'");
		target.ll_productContainer = finder.castView(view, R.id.ll_productContainer, "field 'll_productContainer'");
		view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
		target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
		view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
		target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
		target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
	}

	@Override public void unbind(T target) {
		target.iv_portrait = null;
		target.tv_name = null;
		target.ll_productContainer = null;
		target.tv_message = null;
		target.tv_num = null;
		target.tv_price = null;
	}
}
