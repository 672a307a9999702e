/*
 * Generated ButterKnife binder that fills the activity's toolbar, tab and pager fields from its
 * layout in bind and clears them in unbind, so the activity can call ButterKnife.bind and unbind
 * on itself.
 */
package info.valmelin.dzmp.page.mall;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MySellProductsActivity$$ViewBinder<T extends MySellProductsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so binding fails with the quoted field name if the layout lacks
        // that id.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    }

    /**
     * Nulls the same three fields bind set, so the activity drops its view references after
     * destroy.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
