/*
 * Binds and releases the feedback activity's view fields. bind finds each required view in source
 * by its resource id, casts it to the field's type and stores it on target. unbind clears the same
 * three fields.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If a view is missing or has the wrong type, the failure is reported under the field name
        // given here.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
        target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;
    }
}
