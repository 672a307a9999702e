/*
 * Binds the product holder's seven view fields from the product item layout, in time for its
 * constructor and setContent to use them. ButterKnife.bind(this, itemView) in the holder's
 * constructor runs this method. The constructor then hides iv_log right away, so that view must
 * exist in the layout even though it is never shown.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ShopPreviewAdapter$ShopPreviewProductViewHolder$$ViewBinder<T extends ShopPreviewAdapter.ShopPreviewProductViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // img_product must be a RoundedImageView in the layout, or castView throws with the quoted
        // field name.
        target.img_product = finder.castView((View) finder.findRequiredView(source, R.id.img_product, "field 'img_product'"), R.id.img_product, "field 'img_product'");
        target.tv_yqls = finder.castView((View) finder.findRequiredView(source, R.id.tv_yqls, "field 'tv_yqls'"), R.id.tv_yqls, "field 'tv_yqls'");
        target.txt_name = finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
        target.txt_price = finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'"), R.id.txt_price, "field 'txt_price'");
        target.txt_orignalprice = finder.castView((View) finder.findRequiredView(source, R.id.txt_orignalprice, "field 'txt_orignalprice'"), R.id.txt_orignalprice, "field 'txt_orignalprice'");
        target.iv_log = finder.castView((View) finder.findRequiredView(source, R.id.iv_log, "field 'iv_log'"), R.id.iv_log, "field 'iv_log'");
        // ll_productContainer is the view whose margins setContent replaces to alternate spacing
        // between neighbouring products.
        target.ll_productContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_productContainer, "field 'll_productContainer'"), R.id.ll_productContainer, "field 'll_productContainer'");
    }

    /**
     * Nulls each bound field so the holder drops its view references.
     */
    @Override
    public void unbind(T target) {
        target.img_product = null;
        target.tv_yqls = null;
        target.txt_name = null;
        target.txt_price = null;
        target.txt_orignalprice = null;
        target.iv_log = null;
        target.ll_productContainer = null;
    }
}
