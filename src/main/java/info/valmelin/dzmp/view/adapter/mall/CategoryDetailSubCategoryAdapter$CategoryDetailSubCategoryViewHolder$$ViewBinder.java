/*
 * Binds the underline, the name text and the content container of a subcategory tab into the
 * holder's fields, and clears all three on unbind.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

@SuppressWarnings("ALL")

public class CategoryDetailSubCategoryAdapter$CategoryDetailSubCategoryViewHolder$$ViewBinder<T extends CategoryDetailSubCategoryAdapter.CategoryDetailSubCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // v_line is a plain View, so it is stored without a cast, while the other two go through
        // castView. Every lookup fails with its quoted description when the id is missing.
        view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.v_line = view;
        view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tv_category_name'");
        target.tv_category_name = finder.castView(view, R.id.tv_category_name, "field 'tv_category_name'");
        view = finder.findRequiredView(source, R.id.ll_categoryContent, "field 'll_categoryContent'");
        target.ll_categoryContent = finder.castView(view, R.id.ll_categoryContent, "field 'll_categoryContent'");
    }

    @Override
    public void unbind(T target) {
        target.v_line = null;
        target.tv_category_name = null;
        target.ll_categoryContent = null;
    }
}
