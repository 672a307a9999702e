/*
 * Assigns the five widgets of an album row to AlbumsViewHolder's fields when ButterKnife.bind runs
 * in that holder's constructor. It casts each required view to its field's type, and unbind nulls
 * them again.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AlbumsAdapter$AlbumsViewHolder$$ViewBinder<T extends AlbumsAdapter.AlbumsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // ll_albums_edit has to be bound by the time ButterKnife.bind returns, because the
        // holder's constructor sets its visibility right after.
        view = finder.findRequiredView(source, R.id.ll_albums_edit, "field 'll_albums_edit'");
        target.ll_albums_edit = finder.castView(view, R.id.ll_albums_edit, "field 'll_albums_edit'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
        target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.iv_cover = null;
        target.tv_name = null;
        target.ll_albums_edit = null;
        target.tv_edit = null;
        target.tv_delete = null;
    }
}
