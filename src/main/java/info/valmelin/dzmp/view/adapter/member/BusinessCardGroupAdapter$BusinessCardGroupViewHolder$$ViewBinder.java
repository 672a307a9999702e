/*
 * Connects BusinessCardGroupViewHolder to its clip row layout: bind finds tv_name, tv_del and
 * tv_modify by id, casts each to TextView and stores it in the holder, and unbind sets all three
 * to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class BusinessCardGroupAdapter$BusinessCardGroupViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.member.BusinessCardGroupAdapter.BusinessCardGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes the bind fail with the
    // quoted field name.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = (View) finder.findRequiredView(source, R.id.tv_modify, "field 'tv_modify'");
    target.tv_modify = (TextView) finder.castView(view, R.id.tv_modify, "field 'tv_modify'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_del = null;
    target.tv_modify = null;
  }
}
