/*
 * Wires the six widgets of an advertisement row in AddOrEditHeadLineAdapter to the fields of its
 * AdvertisementViewHolder when ButterKnife.bind runs in that holder's constructor. bind looks each
 * view up by its R.id in the inflated row and casts it to the field's type. unbind nulls the same
 * fields so the holder stops referencing the row's views.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddOrEditHeadLineAdapter$AdvertisementViewHolder$$ViewBinder<T extends AddOrEditHeadLineAdapter.AdvertisementViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, quoting the field text, when the row has no view with that id,
        // so every id here must exist in rv_ad_item.
        View view;
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
        target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_origanl_price, "field 'tv_origanl_price'");
        target.tv_origanl_price = finder.castView(view, R.id.tv_origanl_price, "field 'tv_origanl_price'");
        view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
        target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
        // v_add_bottom is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_add_bottom, "field 'v_add_bottom'");
        target.v_add_bottom = view;
        view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
        target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    }

    @Override
    public void unbind(T target) {
        target.tv_product_name = null;
        target.tv_price = null;
        target.tv_origanl_price = null;
        target.fl_delete = null;
        target.v_add_bottom = null;
        target.iv_product = null;
    }
}
