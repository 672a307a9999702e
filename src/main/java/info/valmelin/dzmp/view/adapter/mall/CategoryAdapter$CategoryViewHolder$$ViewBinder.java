/*
 * Binds the three views of a category row into the CategoryViewHolder fields by id, and clears
 * them again on unbind.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

@SuppressWarnings("ALL")

public class CategoryAdapter$CategoryViewHolder$$ViewBinder<T extends CategoryAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so all
        // three ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
        view = finder.findRequiredView(source, R.id.category_item, "field 'category_item'");
        target.category_item = finder.castView(view, R.id.category_item, "field 'category_item'");
        // v_selected is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_selected, "field 'v_selected'");
        target.v_selected = view;
    }

    @Override
    public void unbind(T target) {
        target.ll_container = null;
        target.category_item = null;
        target.v_selected = null;
    }
}
