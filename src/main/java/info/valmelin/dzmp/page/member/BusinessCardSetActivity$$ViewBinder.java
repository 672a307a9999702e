/*
 * Binds the settings screen's toolbar field and attaches a debounced listener to each of five row
 * views. Every listener forwards to target.onClick, where the clicked view's id selects the
 * action. unbind clears only toolbar, because the rows are never stored in fields.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardSetActivity$$ViewBinder<T extends BusinessCardSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so an id missing from the layout throws during bind, and no
        // later row gets its listener.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Each listener captures the same target and passes the row view itself, so onClick tells
        // the rows apart only by getId.
        view = finder.findRequiredView(source, R.id.ll_info, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_changepassword, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bangdingphone, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_contactus, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs from onDestroy through ButterKnife.unbind. The row listeners stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
    }
}
