/*
 * Binds the member home screen. bind stores the toolbar from source in the target and gives the
 * authentication and upgrade rows debouncing click listeners that call the target's onClick;
 * unbind clears only the toolbar field.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ViewHomeActivity$$ViewBinder<T extends info.valmelin.dzmp.page.member.ViewHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The two rows have no fields; they are looked up only to attach the listener, and a missing
    // id fails with the quoted description.
    view = finder.findRequiredView(source, R.id.rl_auth, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
