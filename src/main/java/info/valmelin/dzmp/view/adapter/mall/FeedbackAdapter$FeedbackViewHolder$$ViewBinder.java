/*
 * Wires the four views of one feedback row into a FeedbackViewHolder and releases them again. bind
 * looks each view up by its resource id inside source and casts it to the field's declared type,
 * and unbind nulls the same four fields.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.Star;

/**
 * Butter Knife 产生的代码类
 */
public class FeedbackAdapter$FeedbackViewHolder$$ViewBinder<T extends FeedbackAdapter.FeedbackViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that names the quoted field if the id is absent
        // from the inflated row, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
        target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.star, "field 'star'");
        target.star = finder.castView(view, R.id.star, "field 'star'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    }

    @Override
    public void unbind(T target) {
        target.iv_portrait = null;
        target.tv_name = null;
        target.star = null;
        target.tv_content = null;
    }
}
