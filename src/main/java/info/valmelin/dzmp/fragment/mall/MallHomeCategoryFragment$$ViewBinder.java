/*
 * Binds the category fragment's four view fields to the views with matching ids in the source, and
 * routes clicks on the search bar to the fragment's onClick. findRequiredView fails if any of
 * these ids is missing from the layout. unbind sets the same four fields back to null, so the
 * fragment keeps no views once its view is gone.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class MallHomeCategoryFragment$$ViewBinder<T extends MallHomeCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_category = finder.castView(finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'"), R.id.rv_category, "field 'rv_category'");
    target.rv_subcategory = finder.castView(finder.findRequiredView(source, R.id.rv_subcategory, "field 'rv_subcategory'"), R.id.rv_subcategory, "field 'rv_subcategory'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_container = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
  }

  @Override
  public void unbind(T target) {
    target.rv_category = null;
    target.rv_subcategory = null;
    target.ll_search = null;
    target.ll_container = null;
  }
}
