/*
 * Wires a picture slot's container, image and delete button into its holder. bind finds each
 * required view by id in the source, casts it to the field's type and assigns it, failing with the
 * quoted field name if the layout lacks it. unbind clears all three fields.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class PicturesAdapter$PicturesViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.mall.PicturesAdapter.PicturesViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
        target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
    }

    @Override public void unbind(T target) {
        target.fl_content = null;
        target.iv_image = null;
        target.btn_delete = null;
    }
}
