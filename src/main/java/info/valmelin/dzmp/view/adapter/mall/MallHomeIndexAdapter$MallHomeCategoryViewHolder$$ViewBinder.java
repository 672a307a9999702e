/*
 * Looks up the required gridLayout view inside the category holder's item view and assigns it to
 * the holder's field, and unbind sets the field back to null. A layout without that id makes
 * findRequiredView fail, and the error names the quoted field.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeIndexAdapter$MallHomeCategoryViewHolder$$ViewBinder<T extends MallHomeIndexAdapter.MallHomeCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.gridLayout, "field 'gridLayout'");
  }

  @Override public void unbind(T target) {
    target.gridLayout = null;
  }
}
