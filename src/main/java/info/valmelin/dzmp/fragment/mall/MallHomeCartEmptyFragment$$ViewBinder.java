/*
 * Binds MallHomeCartEmptyFragment to its layout. The top bar is stored in ll_sy. Both the portrait
 * area and the manager text forward clicks to target.onClick through debouncing listeners, which
 * drop rapid repeat taps.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class MallHomeCartEmptyFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.MallHomeCartEmptyFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_sy, "field 'll_sy'");
        target.ll_sy = finder.castView(view, R.id.ll_sy, "field 'll_sy'");
        view = finder.findRequiredView(source, R.id.ll_portrait, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clicked
                ) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_manager, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clicked
                ) {
                    target.onClick(clicked);
                }
            });
    }

    /**
     * ll_sy is the only bound field, so it is the only thing cleared; the click listeners remain
     * on their views.
     */
    @Override public void unbind(T target) {
        target.ll_sy = null;
    }
}
