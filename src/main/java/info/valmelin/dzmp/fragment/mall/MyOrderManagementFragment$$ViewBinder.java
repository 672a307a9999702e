/*
 * Looks up the tab strip and the pager in the inflated layout, assigns them to the target
 * fragment's fields, and sets both fields back to null on unbind.
 */
package info.valmelin.dzmp.fragment.mall;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MyOrderManagementFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.MyOrderManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views;
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
