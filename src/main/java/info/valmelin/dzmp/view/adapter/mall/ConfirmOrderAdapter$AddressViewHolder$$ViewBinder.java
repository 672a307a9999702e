/*
 * Copies the name, phone and address TextViews from the address row layout into a
 * ConfirmOrderAdapter.AddressViewHolder, and clears those fields again on unbind.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ConfirmOrderAdapter$AddressViewHolder$$ViewBinder<T extends ConfirmOrderAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each id is looked up as required, so ButterKnife throws if the inflated layout lacks it.
		// The description string only appears in that error.
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
		target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
		view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
		target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
	}

	@Override public void unbind(T target) {
		target.tv_name = null;
		target.tv_phone = null;
		target.tv_address = null;
	}
}
