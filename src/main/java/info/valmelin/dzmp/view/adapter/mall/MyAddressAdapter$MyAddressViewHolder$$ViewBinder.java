/*
 * Connects the six views of an address row to the MyAddressViewHolder fields. bind finds each id
 * in the inflated row and casts it to the type of its field, and unbind clears those same fields.
 * bind runs from the holder's ButterKnife.bind call in its constructor, so every field is set
 * before setContent reads it.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.MyAddressSelectView;

public class MyAddressAdapter$MyAddressViewHolder$$ViewBinder<T extends MyAddressAdapter.MyAddressViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not in the layout,
        // so a row layout missing any of these ids stops holder creation instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.myAddressSelectView, "field 'myAddressSelectView'");
        target.myAddressSelectView = finder.castView(view, R.id.myAddressSelectView, "field 'myAddressSelectView'");
        view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
        target.ll_edit = finder.castView(view, R.id.ll_edit, "field 'll_edit'");
        view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
        target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference that bind set, so the holder no longer points at the row's views.
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.myAddressSelectView = null;
        target.ll_edit = null;
        target.ll_delete = null;
    }
}
