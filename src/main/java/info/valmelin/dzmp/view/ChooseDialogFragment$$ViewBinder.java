/*
 * Butter Knife binder for ChooseDialogFragment: bind finds the RecyclerView in the inflated layout
 * and assigns it to rv_choose, and unbind sets that field back to null.
 */
package info.valmelin.dzmp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseDialogFragment$$ViewBinder<T extends ChooseDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_choose, "field 'rv_choose'");
    target.rv_choose = finder.castView(view, R.id.rv_choose, "field 'rv_choose'");
  }

  @Override public void unbind(T target) {
    target.rv_choose = null;
  }
}
