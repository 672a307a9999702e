/*
 * Looks up the tv_title and iv_cover views under source by id, casts each to its field's type and
 * stores it on a WonderfulActiveFirstViewHolder. unbind clears both fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class WonderfulActiveAdapter$WonderfulActiveFirstViewHolder$$ViewBinder<T extends WonderfulActiveAdapter.WonderfulActiveFirstViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_cover = null;
  }
}
