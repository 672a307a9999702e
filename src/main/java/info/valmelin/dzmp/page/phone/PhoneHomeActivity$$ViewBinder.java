/*
 * Binds PhoneHomeActivity's three tab TextViews by id and gives all of them one shared debouncing
 * click listener. The listener forwards the clicked view to the activity's onClick, which tells
 * the tabs apart by identity. unbind nulls the fields.
 */
package info.valmelin.dzmp.page.phone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class PhoneHomeActivity$$ViewBinder<T extends PhoneHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single listener instance serves all three tabs.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    View view;
    view = finder.findRequiredView(source, R.id.tab_number, "field 'tab_number' and method 'onClick'");
    target.tab_number = finder.castView(view, R.id.tab_number, "field 'tab_number'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tab_contacts, "field 'tab_contacts' and method 'onClick'");
    target.tab_contacts = finder.castView(view, R.id.tab_contacts, "field 'tab_contacts'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tab_history, "field 'tab_history' and method 'onClick'");
    target.tab_history = finder.castView(view, R.id.tab_history, "field 'tab_history'");
    view.setOnClickListener(listener);
  }

  @Override public void unbind(T target) {
    target.tab_number = null;
    target.tab_contacts = null;
    target.tab_history = null;
  }
}
