/*
 * Wires the seven views of a category item into a MallCategoryViewHolder: the outer container plus
 * two slots, each with its own layout, image and label. bind looks each id up in source and casts
 * it to the field's type, and unbind nulls every field that bind set.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Butter Knife 产生的代码类
 */
public class MallCategoryAdapter$MallCategoryViewHolder$$ViewBinder<T extends MallCategoryAdapter.MallCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The container is resolved first, and the holder's constructor resizes it right after
        // binding, so it must be set by then.
        view = finder.findRequiredView(source, R.id.ll_categoryContent, "field 'll_categoryContent'");
        target.ll_categoryContent = finder.castView(view, R.id.ll_categoryContent, "field 'll_categoryContent'");
        view = finder.findRequiredView(source, R.id.ll_category1, "field 'll_category1'");
        target.ll_category1 = finder.castView(view, R.id.ll_category1, "field 'll_category1'");
        view = finder.findRequiredView(source, R.id.iv_category1, "field 'iv_category1'");
        target.iv_category1 = finder.castView(view, R.id.iv_category1, "field 'iv_category1'");
        view = finder.findRequiredView(source, R.id.tv_category1, "field 'tv_category1'");
        target.tv_category1 = finder.castView(view, R.id.tv_category1, "field 'tv_category1'");
        // The second slot's layout is bound even when an item holds only one category, because the
        // holder hides it rather than leaving it unset.
        view = finder.findRequiredView(source, R.id.ll_category2, "field 'll_category2'");
        target.ll_category2 = finder.castView(view, R.id.ll_category2, "field 'll_category2'");
        view = finder.findRequiredView(source, R.id.iv_category2, "field 'iv_category2'");
        target.iv_category2 = finder.castView(view, R.id.iv_category2, "field 'iv_category2'");
        view = finder.findRequiredView(source, R.id.tv_category2, "field 'tv_category2'");
        target.tv_category2 = finder.castView(view, R.id.tv_category2, "field 'tv_category2'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views go once the holder is unbound.
        target.ll_categoryContent = null;
        target.ll_category1 = null;
        target.iv_category1 = null;
        target.tv_category1 = null;
        target.ll_category2 = null;
        target.iv_category2 = null;
        target.tv_category2 = null;
    }
}
