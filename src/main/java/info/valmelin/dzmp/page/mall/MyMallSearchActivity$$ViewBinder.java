/*
 * Wires MyMallSearchActivity's views for ButterKnife: bind finds each required view in source and
 * casts it into the target's field, and unbind clears those two fields again.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class MyMallSearchActivity$$ViewBinder<T extends MyMallSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The cancel tap goes through a DebouncingOnClickListener, so rapid repeat taps are collapsed
    // before target.onClick, which calls onBackPressed.
    view = finder.findRequiredView(source, R.id.fl_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.et_search = null;
  }
}
