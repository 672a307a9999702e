/*
 * Connects CategoryHomeActivity's layout to its fields. bind looks up the toolbar, the title text,
 * the list and the swipe layout by ID, casts each one to its field's type and stores it. It then
 * puts a debounced click listener on the my-mall row that forwards taps to the activity's onClick.
 * findRequiredView fails with the quoted field or method name when an ID is missing from the
 * layout, and unbind clears only the four view fields.
 */
package info.valmelin.dzmp.page.common;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class CategoryHomeActivity$$ViewBinder<T extends CategoryHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The my-mall row is looked up only to receive the listener and is not kept in a field, so
    // unbind has no field of its own to clear for it.
    view = finder.findRequiredView(source, R.id.rl_my_mall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_title = null;
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
  }
}
