/*
 * Wires the category cell holder's logo image and name text to the views with matching ids in an
 * inflated cell. It clears those references again on unbind.
 */
package info.valmelin.dzmp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CategoryHomeAdapter$CategoryHomeCategoryViewHolder$$ViewBinder<T extends CategoryHomeAdapter.CategoryHomeCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is absent, so the cell
        // layout must contain both iv_logo and tv_name.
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
