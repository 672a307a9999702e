/*
 * Connects the toolbar and the name field of the profile screen to the activity's fields, with a
 * field-named error if either id is missing.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ChangeProfileActivity$$ViewBinder<T extends ChangeProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
  }

  /**
   * Clearing both fields releases the views when the activity is destroyed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_name = null;
  }
}
