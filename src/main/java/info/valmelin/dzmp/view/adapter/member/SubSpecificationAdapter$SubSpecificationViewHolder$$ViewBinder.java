/*
 * Finds the name text and close frame of a sub-specification row by id and casts them into the
 * SubSpecificationViewHolder fields. The lookup fails, naming the field, when an id is missing,
 * and unbind nulls both fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SubSpecificationAdapter$SubSpecificationViewHolder$$ViewBinder<T extends SubSpecificationAdapter.SubSpecificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.fl_close, "field 'fl_close'");
    target.fl_close = finder.castView(view, R.id.fl_close, "field 'fl_close'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.fl_close = null;
  }
}
