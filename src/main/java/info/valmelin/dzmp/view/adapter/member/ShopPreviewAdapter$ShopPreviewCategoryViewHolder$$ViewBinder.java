/*
 * Copies the category view holder's fifteen view fields out of its inflated row layout, and clears
 * them again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor reaches this
 * class by its name. It then calls bind with the item view as source, so each field is filled
 * before setContent runs. The five text and image pairs and the five clickable containers match
 * the @Bind ids declared on the holder. A field name or id that changes on only one side breaks
 * this pairing.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Type parameter T lets the same binding logic serve the holder or any subclass of it. The field
 * writes compile because this class shares the holder's package and the fields are
 * package-private.
 */
public class ShopPreviewAdapter$ShopPreviewCategoryViewHolder$$ViewBinder<T extends ShopPreviewAdapter.ShopPreviewCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by id under source, then cast to the field's declared type.
     * findRequiredView throws if the id is absent from the layout, and castView throws if the view
     * has another type. The quoted field description is the name used in that error message, so a
     * layout missing any of these fifteen ids fails when the holder is created, not later in
     * setContent.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_category1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_category1, "field 'tv_category1'"), R.id.tv_category1, "field 'tv_category1'");
        target.iv_category1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_category1, "field 'iv_category1'"), R.id.iv_category1, "field 'iv_category1'");
        target.tv_category2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_category2, "field 'tv_category2'"), R.id.tv_category2, "field 'tv_category2'");
        target.iv_category2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_category2, "field 'iv_category2'"), R.id.iv_category2, "field 'iv_category2'");
        target.tv_category3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_category3, "field 'tv_category3'"), R.id.tv_category3, "field 'tv_category3'");
        target.iv_category3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_category3, "field 'iv_category3'"), R.id.iv_category3, "field 'iv_category3'");
        target.tv_category4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_category4, "field 'tv_category4'"), R.id.tv_category4, "field 'tv_category4'");
        target.iv_category4 = finder.castView((View) finder.findRequiredView(source, R.id.iv_category4, "field 'iv_category4'"), R.id.iv_category4, "field 'iv_category4'");
        target.tv_category5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_category5, "field 'tv_category5'"), R.id.tv_category5, "field 'tv_category5'");
        target.iv_category5 = finder.castView((View) finder.findRequiredView(source, R.id.iv_category5, "field 'iv_category5'"), R.id.iv_category5, "field 'iv_category5'");
        // The five LinearLayout containers are the click targets that setContent wires up; the
        // text and image views above only display data.
        target.ll_category1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_category1, "field 'll_category1'"), R.id.ll_category1, "field 'll_category1'");
        target.ll_category2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_category2, "field 'll_category2'"), R.id.ll_category2, "field 'll_category2'");
        target.ll_category3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_category3, "field 'll_category3'"), R.id.ll_category3, "field 'll_category3'");
        target.ll_category4 = finder.castView((View) finder.findRequiredView(source, R.id.ll_category4, "field 'll_category4'"), R.id.ll_category4, "field 'll_category4'");
        target.ll_category5 = finder.castView((View) finder.findRequiredView(source, R.id.ll_category5, "field 'll_category5'"), R.id.ll_category5, "field 'll_category5'");
    }

    /**
     * Nulls every field bound above so the holder no longer references the views. Any code that
     * touches these fields after unbind would see null.
     */
    @Override
    public void unbind(T target) {
        target.tv_category1 = null;
        target.iv_category1 = null;
        target.tv_category2 = null;
        target.iv_category2 = null;
        target.tv_category3 = null;
        target.iv_category3 = null;
        target.tv_category4 = null;
        target.iv_category4 = null;
        target.tv_category5 = null;
        target.iv_category5 = null;
        target.ll_category1 = null;
        target.ll_category2 = null;
        target.ll_category3 = null;
        target.ll_category4 = null;
        target.ll_category5 = null;
    }
}
