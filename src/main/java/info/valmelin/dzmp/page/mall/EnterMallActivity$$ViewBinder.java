/*
 * Binds and releases the mall activity's view fields. bind finds each required view in source by
 * its resource id, casts it to the field's type and stores it on target. unbind sets the same four
 * fields back to null.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class EnterMallActivity$$ViewBinder<T extends EnterMallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a view that is missing or has the wrong type
        // is reported against that field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
        target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields must not be used until bind runs again.
        target.toolbar = null;
        target.title = null;
        target.swipe_target = null;
        target.swipeToLoadLayout = null;
    }
}
