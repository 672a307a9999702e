/*
 * Binds the toolbar and the RecyclerView of the store browses screen: bind finds each required
 * view by ID in source, casts it and assigns it to the activity, and unbind sets both fields back
 * to null.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class StoreBrowsesActivity$$ViewBinder<T extends StoreBrowsesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_store_browses, "field 'rv_store_browses'");
    target.rv_store_browses = finder.castView(view, R.id.rv_store_browses, "field 'rv_store_browses'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_store_browses = null;
  }
}
