/*
 * Wires the eight views of a product cell into its holder. bind finds each one by id in the source
 * view, casts it to the type of the matching field and assigns it. A missing id fails with the
 * quoted field name, so a layout lacking any of these views is caught when the holder is built.
 * unbind sets all eight fields back to null so the holder keeps no references to the row's views.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ProductGridListAdapter$NormalItemViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter.NormalItemViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view variable is reused for every lookup; only the typed field keeps each
        // result.
        view = finder.findRequiredView(source, R.id.img_product, "field 'img_product'");
        target.img_product = finder.castView(view, R.id.img_product, "field 'img_product'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
        target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
        view = finder.findRequiredView(source, R.id.txt_orignalprice, "field 'txt_orignalprice'");
        target.txt_orignalprice = finder.castView(view, R.id.txt_orignalprice, "field 'txt_orignalprice'");
        view = finder.findRequiredView(source, R.id.ll_productContainer, "field 'll_productContainer'");
        target.ll_productContainer = finder.castView(view, R.id.ll_productContainer, "field 'll_productContainer'");
        view = finder.findRequiredView(source, R.id.tv_yqls, "field 'tv_yqls'");
        target.tv_yqls = finder.castView(view, R.id.tv_yqls, "field 'tv_yqls'");
        view = finder.findRequiredView(source, R.id.iv_log, "field 'iv_log'");
        target.iv_log = finder.castView(view, R.id.iv_log, "field 'iv_log'");
        view = finder.findRequiredView(source, R.id.tv_dianjia, "field 'tv_dianjia'");
        target.tv_dianjia = finder.castView(view, R.id.tv_dianjia, "field 'tv_dianjia'");
    }

    @Override public void unbind(T target) {
        target.img_product = null;
        target.txt_name = null;
        target.txt_price = null;
        target.txt_orignalprice = null;
        target.ll_productContainer = null;
        target.tv_yqls = null;
        target.iv_log = null;
        target.tv_dianjia = null;
    }
}
