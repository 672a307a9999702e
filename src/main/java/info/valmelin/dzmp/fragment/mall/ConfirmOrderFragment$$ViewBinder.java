/*
 * Connects ConfirmOrderFragment to its inflated layout. bind looks up the list, the total-amount
 * text and the confirm button by id. It stores the first two in the target's fields and sends
 * button clicks to target.onClick through a debouncing listener. unbind clears the two fields
 * again.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ConfirmOrderFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.ConfirmOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain all three views.
        view = finder.findRequiredView(source, R.id.rv_confirm_order, "field 'rv_confirm_order'");
        target.rv_confirm_order = finder.castView(view, R.id.rv_confirm_order, "field 'rv_confirm_order'");
        view = finder.findRequiredView(source, R.id.txt_total_amount, "field 'txt_total_amount'");
        target.txt_total_amount = finder.castView(view, R.id.txt_total_amount, "field 'txt_total_amount'");
        view = finder.findRequiredView(source, R.id.btn_confirm_order, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clicked
                ) {
                    target.onClick(clicked);
                }
            });
    }

    @Override public void unbind(T target) {
        target.rv_confirm_order = null;
        target.txt_total_amount = null;
    }
}
