/*
 * Fills the eight view fields of a ConfirmOrderAdapter.DjqViewHolder from the voucher row layout
 * and nulls them on unbind. The holder's constructor triggers bind, and its setContent later
 * writes labels and amounts into these fields. Every id listed here must therefore exist in the
 * inflated layout, or binding throws.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ConfirmOrderAdapter$DjqViewHolder$$ViewBinder<T extends ConfirmOrderAdapter.DjqViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
		target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
		view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
		target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
		view = finder.findRequiredView(source, R.id.tv_djq, "field 'tv_djq'");
		target.tv_djq = finder.castView(view, R.id.tv_djq, "field 'tv_djq'");
		view = finder.findRequiredView(source, R.id.tv21, "field 'tv21'");
		target.tv21 = finder.castView(view, R.id.tv21, "field 'tv21'");
		view = finder.findRequiredView(source, R.id.tv22, "field 'tv22'");
		target.tv22 = finder.castView(view, R.id.tv22, "field 'tv22'");
		view = finder.findRequiredView(source, R.id.tv_djq2, "field 'tv_djq2'");
		target.tv_djq2 = finder.castView(view, R.id.tv_djq2, "field 'tv_djq2'");
		// The two LinearLayouts are bound as well, because setContent toggles their visibility
		// instead of only setting text.
		view = finder.findRequiredView(source, R.id.ll_djq_container, "field 'll_djq_container'");
		target.ll_djq_container = finder.castView(view, R.id.ll_djq_container, "field 'll_djq_container'");
		view = finder.findRequiredView(source, R.id.ll_kouchu, "field 'll_kouchu'");
		target.ll_kouchu = finder.castView(view, R.id.ll_kouchu, "field 'll_kouchu'");
	}

	/**
	 * Unbind drops every reference, so the holder no longer keeps the row's views reachable.
	 */
	@Override public void unbind(T target) {
		target.tv1 = null;
		target.tv2 = null;
		target.tv_djq = null;
		target.tv21 = null;
		target.tv22 = null;
		target.tv_djq2 = null;
		target.ll_djq_container = null;
		target.ll_kouchu = null;
	}
}
