/*
 * Wires CircleFragment's four view fields from the layout for ButterKnife. bind looks up each id
 * in source, casts the view to the field's type and assigns it. unbind sets the same fields back
 * to null, so the fragment holds no views after its view is torn down.
 */
package info.valmelin.dzmp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field for the finder's error report.
    view = finder.findRequiredView(source, R.id.vp_event, "field 'mVpEvent'");
    target.mVpEvent = finder.castView(view, R.id.vp_event, "field 'mVpEvent'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pfl_container, "field 'pfl_container'");
    target.pfl_container = finder.castView(view, R.id.pfl_container, "field 'pfl_container'");
    view = finder.findRequiredView(source, R.id.tv_yqls, "field 'tv_yqls'");
    target.tv_yqls = finder.castView(view, R.id.tv_yqls, "field 'tv_yqls'");
  }

  @Override public void unbind(T target) {
    target.mVpEvent = null;
    target.mIndicator = null;
    target.pfl_container = null;
    target.tv_yqls = null;
  }
}
