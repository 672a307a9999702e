/*
 * Connects MyTeMaiActivity's five view fields to the views with matching ids in the given source,
 * and clears those fields again. bind looks up each required view and casts it into its field.
 * iv_change also gets a click listener that forwards to the activity's onClick. unbind nulls the
 * same five fields.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class MyTeMaiActivity$$ViewBinder<T extends MyTeMaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    // This is the only lookup that also wires a click. The debouncing listener filters rapid
    // repeat taps and passes the tapped view to target.onClick.
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onClick'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls only the fields that bind set; the click listener stays attached to the iv_change view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.iv_change = null;
  }
}
