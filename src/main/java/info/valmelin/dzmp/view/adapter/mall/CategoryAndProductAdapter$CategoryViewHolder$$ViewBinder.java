/*
 * Binds the icon and name views of a subcategory grid cell into the holder's fields, and clears
 * them on unbind.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

@SuppressWarnings("ALL")

public class CategoryAndProductAdapter$CategoryViewHolder$$ViewBinder<T extends CategoryAndProductAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with its quoted description if R.id.iv_logo or R.id.tv_name is missing
        // from the cell layout.
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
        target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.iv_logo = null;
        target.tv_name = null;
    }
}
