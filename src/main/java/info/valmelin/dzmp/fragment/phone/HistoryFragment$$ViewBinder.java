/*
 * Fills HistoryFragment's rv_history from the inflated view in bind and clears it in unbind; the
 * field must stay non-private because it is assigned directly.
 */
package info.valmelin.dzmp.fragment.phone;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rv_history'");
    target.rv_history = finder.castView(view, R.id.rv_history, "field 'rv_history'");
  }

  @Override public void unbind(T target) {
    target.rv_history = null;
  }
}
