/*
 * Looks up the four row views that ClipsGroupManagerViewHolder declares with @Bind and assigns
 * them to its fields, and unbind clears the same fields. bind must finish before setContent runs,
 * because setContent uses every one of these fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ClipsGroupManagerAdapter$ClipsGroupManagerViewHolder$$ViewBinder<T extends ClipsGroupManagerAdapter.ClipsGroupManagerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated row has no view with this id, so the row layout and
    // these ids must stay in step.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
    target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.fl_delete = null;
    target.iv_delete = null;
    target.iv_select = null;
  }
}
