/*
 * Binds the single tv_name field of a ClipsAdapter.ClipsViewHolder to its view by id, failing with
 * an error that names the field if the view is missing, and nulls it in unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ClipsAdapter$ClipsViewHolder$$ViewBinder<T extends ClipsAdapter.ClipsViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
  }
}
