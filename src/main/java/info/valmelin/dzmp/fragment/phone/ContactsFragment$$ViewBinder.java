/*
 * Fills ContactsFragment's rv_contacts from the inflated view in bind and clears it in unbind; the
 * field must stay non-private because it is assigned directly.
 */
package info.valmelin.dzmp.fragment.phone;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_contacts, "field 'rv_contacts'");
    target.rv_contacts = finder.castView(view, R.id.rv_contacts, "field 'rv_contacts'");
  }

  @Override public void unbind(T target) {
    target.rv_contacts = null;
  }
}
