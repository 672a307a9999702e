/*
 * Connects UpgradeVipActivity's views for Butter Knife. bind stores the Toolbar and gives both
 * ll_vip1 and ll_vip2 a debounced listener that passes the clicked view to the activity's onClick,
 * which tells the two apart by id. One local view variable is reused for both lookups. unbind
 * clears only the toolbar field.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class UpgradeVipActivity$$ViewBinder<T extends UpgradeVipActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.
                <Toolbar>castView(
                        (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                        R.id.toolbar, "field 'toolbar'");

        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_vip1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_vip2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
    }

}
