/*
 * Fills the seven views of a ClipsTimeAdapter row from the inflated rv_clips_time_item layout:
 * join time, portrait, name, company, the "more" label, and the phone and message frames. The
 * holder's constructor triggers this through ButterKnife.bind, and unbind nulls the same seven
 * fields.
 */
package info.valmelin.dzmp.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ClipsTimeAdapter$ClipsTimeViewHolder$$ViewBinder<T extends ClipsTimeAdapter.ClipsTimeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the id is missing, and castView fails if
        // the view's type differs from the field's, so fl_phone and fl_msg must be FrameLayouts.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
        target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
        view = finder.findRequiredView(source, R.id.fl_phone, "field 'fl_phone'");
        target.fl_phone = finder.castView(view, R.id.fl_phone, "field 'fl_phone'");
        view = finder.findRequiredView(source, R.id.fl_msg, "field 'fl_msg'");
        target.fl_msg = finder.castView(view, R.id.fl_msg, "field 'fl_msg'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are cleared, setContent and the click listeners it sets would find
        // null views, so the holder must not be rebound.
        target.tv_time = null;
        target.iv_portrait = null;
        target.tv_name = null;
        target.tv_company = null;
        target.tv_more = null;
        target.fl_phone = null;
        target.fl_msg = null;
    }
}
