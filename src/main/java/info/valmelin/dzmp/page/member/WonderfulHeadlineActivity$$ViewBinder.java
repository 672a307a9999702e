/*
 * Connects WonderfulHeadlineActivity's three annotated views to the activity instance. bind finds
 * each id in the source, casts it to the field's type and stores it. It also sends taps on tv_add
 * through a debouncing listener to the activity's onClick. unbind clears the three fields again.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class WonderfulHeadlineActivity$$ViewBinder<T extends WonderfulHeadlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_headline, "field 'rv_headline'");
    target.rv_headline = finder.castView(view, R.id.rv_headline, "field 'rv_headline'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The debouncing listener ignores repeat taps that come before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_headline = null;
    target.tv_add = null;
  }
}
