/*
 * Looks up the four widgets of an image row by id and stores them in ImageViewHolder's fields when
 * ButterKnife.bind runs in that holder's constructor; unbind clears them again.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddOrEditHeadLineAdapter$ImageViewHolder$$ViewBinder<T extends AddOrEditHeadLineAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so an rv_headline_image_item row that lacks one of these ids
        // fails here with the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.iv_headline, "field 'iv_headline'");
        target.iv_headline = finder.castView(view, R.id.iv_headline, "field 'iv_headline'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
        view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
        target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
        // v_add_bottom needs no cast because its field is a plain View.
        view = finder.findRequiredView(source, R.id.v_add_bottom, "field 'v_add_bottom'");
        target.v_add_bottom = view;
    }

    @Override
    public void unbind(T target) {
        target.iv_headline = null;
        target.tv_add = null;
        target.fl_delete = null;
        target.v_add_bottom = null;
    }
}
