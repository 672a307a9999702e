/*
 * Binds the shop info holder's background image, portrait and name views from its row layout, and
 * clears them on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ShopPreviewAdapter$ShopPreviewInfoViewHolder$$ViewBinder<T extends ShopPreviewAdapter.ShopPreviewInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing, and castView throws if the view's type
        // does not match the field (iv_portrait must be a RoundedImageView).
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.iv_portrait = finder.castView((View) finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'"), R.id.iv_portrait, "field 'iv_portrait'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.iv_portrait = null;
        target.tv_name = null;
    }
}
