/*
 * Binds seven TextViews of a group-notice row (tv_status, tv_title, tv_content, tv_renqi, tv_edit,
 * tv_del and tv_time) into a MySendGroupNotifyAdapter.MySendGroupNotifyViewHolder through
 * ButterKnife.ViewBinder. unbind clears all seven.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MySendGroupNotifyAdapter$MySendGroupNotifyViewHolder$$ViewBinder<T extends MySendGroupNotifyAdapter.MySendGroupNotifyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the view is absent, and castView checks that it is a TextView. The
    // quoted name says which field was being bound. Each pair stands on its own, so their order
    // only decides which missing view is reported first.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_renqi, "field 'tv_renqi'");
    target.tv_renqi = (TextView) finder.castView(view, R.id.tv_renqi, "field 'tv_renqi'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the holder's hold on the row's views.
    target.tv_status = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_renqi = null;
    target.tv_edit = null;
    target.tv_del = null;
    target.tv_time = null;
  }
}
