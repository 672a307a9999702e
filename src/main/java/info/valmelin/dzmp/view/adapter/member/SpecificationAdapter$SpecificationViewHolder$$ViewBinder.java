/*
 * Looks up the four views of a specification row by id in the inflated item and stores them in the
 * matching SpecificationViewHolder fields. If an id is missing, the lookup fails and the error
 * names the quoted field. unbind clears the same four fields so the holder no longer refers to the
 * row's views.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SpecificationAdapter$SpecificationViewHolder$$ViewBinder<T extends SpecificationAdapter.SpecificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_select, "field 'v_select'");
    // v_select is declared as a plain View, so it is assigned without the castView step the other
    // three fields go through.
    target.v_select = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.fl_close, "field 'fl_close'");
    target.fl_close = finder.castView(view, R.id.fl_close, "field 'fl_close'");
  }

  @Override public void unbind(T target) {
    target.v_select = null;
    target.tv_name = null;
    target.ll_container = null;
    target.fl_close = null;
  }
}
