/*
 * Connects ContactFragment's annotated fields to views of the inflated layout, and routes taps on
 * the container view to the fragment's onClick(). bind looks up each id in source, casts the view
 * to the field's declared type and assigns it. unbind only clears those fields, so the click
 * listener stays on the view.
 */
package info.valmelin.dzmp.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The container lookup is kept in view because one view serves both the field and the
        // listener. findRequiredView fails with the quoted description if the id is absent.
        view = finder.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        target.item_img = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'item_img'"), R.id.item_img, "field 'item_img'");
        target.item_title = finder.castView(finder.findRequiredView(source, R.id.item_title, "field 'item_title'"), R.id.item_title, "field 'item_title'");
        target.item_content = finder.castView(finder.findRequiredView(source, R.id.item_content, "field 'item_content'"), R.id.item_content, "field 'item_content'");
        target.item_time = finder.castView(finder.findRequiredView(source, R.id.item_time, "field 'item_time'"), R.id.item_time, "field 'item_time'");
    }

    @Override public void unbind(T target) {
        target.container = null;
        target.item_img = null;
        target.item_title = null;
        target.item_content = null;
        target.item_time = null;
    }
}
