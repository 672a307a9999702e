/*
 * Binds the three views of one row in the activity's horizontal category strip to its view holder,
 * using the inflated row as the source. unbind clears the same three fields.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CategoryDetailActivity$CategoryChooseAdapter$CategoryChooseViewHolder$$ViewBinder<T extends CategoryDetailActivity.CategoryChooseAdapter.CategoryChooseViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The view holder's constructor calls this right after inflation, before it resizes
   * ll_categoryContent, so these fields must be set first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_categoryContent, "field 'll_categoryContent'");
    target.ll_categoryContent = finder.castView(view, R.id.ll_categoryContent, "field 'll_categoryContent'");
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tv_category_name'");
    target.tv_category_name = finder.castView(view, R.id.tv_category_name, "field 'tv_category_name'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // v_line is declared as a plain View, so the found view is assigned directly with no cast.
    target.v_line = view;
  }

  @Override public void unbind(T target) {
    target.ll_categoryContent = null;
    target.tv_category_name = null;
    target.v_line = null;
  }
}
