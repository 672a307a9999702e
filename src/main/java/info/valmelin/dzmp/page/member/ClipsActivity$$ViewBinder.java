/*
 * Binds the four views that ClipsActivity declares to the views with matching ids in the source,
 * and clears them again on unbind. bind finds each required view by id and casts it to the field's
 * type. For the group-order and search texts it also attaches a debouncing click listener that
 * forwards to the activity's onClick.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ClipsActivity$$ViewBinder<T extends ClipsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_group_array, "field 'tv_group_array' and method 'onClick'");
        target.tv_group_array = (TextView) finder.castView(view, R.id.tv_group_array, "field 'tv_group_array'");
        // Both clickable views forward to the same onClick, which tells them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rv_clips, "field 'rv_clips'");
        target.rv_clips = (RecyclerView) finder.castView(view, R.id.rv_clips, "field 'rv_clips'");
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.toolbar = null;
        target.tv_group_array = null;
        target.tv_search = null;
        target.rv_clips = null;
    }
}
