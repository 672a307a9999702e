/*
 * Wires a left-column category row's container, selection marker and label into a
 * MallHomeCategoryLeftViewHolder, and unbind nulls those three fields.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Butter Knife 产生的代码类
 */
public class MallHomeCategoryLeftAdapter$MallHomeCategoryLeftViewHolder$$ViewBinder<T extends MallHomeCategoryLeftAdapter.MallHomeCategoryLeftViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw an exception that names the quoted field.
        view = finder.findRequiredView(source, R.id.ll_categoryContent, "field 'll_categoryContent'");
        target.ll_categoryContent = finder.castView(view, R.id.ll_categoryContent, "field 'll_categoryContent'");
        view = finder.findRequiredView(source, R.id.v_select, "field 'v_select'");
        // The marker field is a plain View, so the found view is stored without castView.
        target.v_select = view;
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
        target.tv_category = finder.castView(view, R.id.tv_category, "field 'tv_category'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references means the holder no longer keeps the row's views once it is
        // unbound.
        target.ll_categoryContent = null;
        target.v_select = null;
        target.tv_category = null;
    }
}
