/*
 * Fills the three view fields of AccountPaymentListActivity from the layout by id through
 * ButterKnife's Finder, and clears them again on unbind. For each field, bind looks up the
 * required view and casts it to the field's type; the string argument only names the field in
 * error messages.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AccountPaymentListActivity$$ViewBinder<T extends AccountPaymentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields here, reached through ButterKnife.unbind in the activity's onDestroy,
    // drops its view references after destruction.
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.topBar = null;
  }
}
