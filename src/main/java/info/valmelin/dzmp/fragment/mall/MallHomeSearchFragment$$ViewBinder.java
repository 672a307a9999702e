/*
 * Assigns MallHomeSearchFragment's tabLayout and rv_history fields from views looked up by id in
 * the inflated layout, casting each to its field's type; unbind nulls both so the fragment stops
 * holding its views.
 */
package info.valmelin.dzmp.fragment.mall;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeSearchFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.MallHomeSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the given field description when the id is absent, and castView
    // reports a view of the wrong type the same way.
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.rv_history = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_history, "field 'rv_history'"), R.id.rv_history, "field 'rv_history'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.rv_history = null;
  }
}
