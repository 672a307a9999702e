/*
 * Fills the three fields of AddressChooseViewHolder from the rv_address_choose row when
 * ButterKnife.bind runs in the holder's constructor. Each id is required and cast to its field's
 * widget type, and unbind nulls all three.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddressChooseAdapter$AddressChooseViewHolder$$ViewBinder<T extends AddressChooseAdapter.AddressChooseViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        // iv_select is the image that setContent shows only on the selected row.
        view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
        target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_address = null;
        target.iv_select = null;
    }
}
