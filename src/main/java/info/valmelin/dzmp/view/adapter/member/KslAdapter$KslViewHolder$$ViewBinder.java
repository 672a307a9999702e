/*
 * Connects the nine view fields of a KslAdapter row holder to the views with matching ids in an
 * inflated row, and clears them again. The holder's constructor triggers bind through
 * ButterKnife.bind; unbind undoes it. Both methods cover the same nine fields, so a field added to
 * one also needs adding to the other.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.player.IjkVideoView;

public class KslAdapter$KslViewHolder$$ViewBinder<T extends KslAdapter.KslViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the row has no view with this id. The quoted text names the
        // field in that error. castView then converts the view to the field's declared type, such
        // as IjkVideoView here.
        view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.tv_play_times, "field 'tv_play_times'");
        target.tv_play_times = finder.castView(view, R.id.tv_play_times, "field 'tv_play_times'");
        view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
        target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
        target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
        view = finder.findRequiredView(source, R.id.fl_cover, "field 'fl_cover'");
        target.fl_cover = finder.castView(view, R.id.fl_cover, "field 'fl_cover'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    /**
     * Nulls every bound field so the holder stops referencing the row's views. Any holder method
     * run after this would hit null fields.
     */
    @Override public void unbind(T target) {
        target.videoView = null;
        target.tv_play_times = null;
        target.tv_del = null;
        target.tv_share = null;
        target.tv_time = null;
        target.ll_share = null;
        target.fl_cover = null;
        target.iv_cover = null;
        target.tv_title = null;
    }
}
