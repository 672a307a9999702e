/*
 * Connects the four views of a category row's item layout to the matching fields of
 * MallHomeCategoryRight2ViewHolder, and clears them again. bind has to run before the holder
 * touches tv_category_name, tv_lookmore, gridLayout or ll_lookmore. unbind sets each of the four
 * back to null, so the holder no longer keeps the views.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.MallHomeCategoryRightGridView;

public class MallHomeCategoryRight2Adapter$MallHomeCategoryRight2ViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.mall.MallHomeCategoryRight2Adapter.MallHomeCategoryRight2ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id under source with findRequiredView and then cast to the
   * field's declared type with castView. The quoted field name is passed along so the finder can
   * name the field if the view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_category_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category_name, "field 'tv_category_name'"), R.id.tv_category_name, "field 'tv_category_name'");
    target.tv_lookmore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lookmore, "field 'tv_lookmore'"), R.id.tv_lookmore, "field 'tv_lookmore'");
    target.gridLayout = (MallHomeCategoryRightGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'"), R.id.gridLayout, "field 'gridLayout'");
    target.ll_lookmore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_lookmore, "field 'll_lookmore'"), R.id.ll_lookmore, "field 'll_lookmore'");
  }

  @Override public void unbind(T target) {
    target.tv_category_name = null;
    target.tv_lookmore = null;
    target.gridLayout = null;
    target.ll_lookmore = null;
  }
}
