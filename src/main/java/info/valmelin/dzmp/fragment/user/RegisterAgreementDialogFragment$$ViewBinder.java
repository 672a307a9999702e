/*
 * Binds RegisterAgreementDialogFragment's text view and scroll view, and sends taps on five link
 * and button views to the same onClick(View), which tells them apart by id. Each required lookup
 * fails with its quoted description if the layout lacks that id, and castView does the same if the
 * view has the wrong type.
 */
package info.valmelin.dzmp.fragment.user;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class RegisterAgreementDialogFragment$$ViewBinder<T extends RegisterAgreementDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.nsl = finder.castView(finder.findRequiredView(source, R.id.nsl, "field 'nsl'"), R.id.nsl, "field 'nsl'");
        // Views used only for clicks are not stored, so the local view is reused for each lookup.
        // The debouncing wrapper lets a burst of rapid repeated taps through only once.
        view = finder.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_userservice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manager, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the two fields are cleared; the five click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tv_content = null;
        target.nsl = null;
    }
}
