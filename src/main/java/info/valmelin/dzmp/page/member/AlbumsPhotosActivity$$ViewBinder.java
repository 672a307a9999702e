/*
 * Binds the album screen's toolbar, title and photo grid into the activity's fields, and routes
 * clicks on the two share views to the activity's onClick.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class AlbumsPhotosActivity$$ViewBinder<T extends AlbumsPhotosActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'");
    target.rv_photos = (RecyclerView) finder.castView(view, R.id.rv_photos, "field 'rv_photos'");
    view = finder.findRequiredView(source, R.id.tv_share_to_pyq, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_to_haoyou, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to the two share views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.rv_photos = null;
  }
}
