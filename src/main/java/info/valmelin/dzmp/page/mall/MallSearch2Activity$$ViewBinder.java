/*
 * Binds MallSearch2Activity's toolbar and search field from the source by id, and routes clicks on
 * fl_cancel to its onClick through a debouncing listener; unbind clears the two fields but leaves
 * the cancel listener in place.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import info.valmelin.dzmp.R;

public class MallSearch2Activity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.MallSearch2Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // fl_cancel gets no field; the view is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.fl_cancel, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_search = null;
  }
}
