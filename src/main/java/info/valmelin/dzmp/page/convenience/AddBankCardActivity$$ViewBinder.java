/*
 * Binds the add-card screen's views. bind looks up the toolbar and its title text by id and stores
 * them in the target activity's fields. unbind clears both fields to null.
 */
package info.valmelin.dzmp.page.convenience;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddBankCardActivity$$ViewBinder<T extends info.valmelin.dzmp.page.convenience.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // findRequiredView throws when the id is absent, so both views must exist in the layout.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
