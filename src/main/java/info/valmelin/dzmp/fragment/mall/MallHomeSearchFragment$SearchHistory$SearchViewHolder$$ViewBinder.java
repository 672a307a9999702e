/*
 * Assigns the history row holder's tv_name field from the TextView with id tv_name inside the row
 * view, failing if that view is absent, and unbind nulls the reference again.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeSearchFragment$SearchHistory$SearchViewHolder$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.MallHomeSearchFragment.SearchHistory.SearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
  }
}
