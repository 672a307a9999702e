/*
 * Wires IndustrySearchActivity to its layout. bind finds the toolbar and the link grid by id,
 * casts each one to its field type and assigns it to the target, and unbind sets both fields back
 * to null. No click listeners are attached here.
 */
package info.valmelin.dzmp.page.company;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class IndustrySearchActivity$$ViewBinder<T extends IndustrySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_link_detail, "field 'rv_link_detail'");
    target.rv_link_detail = finder.castView(view, R.id.rv_link_detail, "field 'rv_link_detail'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rv_link_detail = null;
  }
}
