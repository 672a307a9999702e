/*
 * Connects an AccountJyViewHolder to its row layout by finding four required views (srOrzc, time,
 * sxf, djq), casting each and assigning it to the holder field of the same name. The string passed
 * with each lookup names that field in the error ButterKnife raises if the view is absent. unbind
 * sets all four fields back to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AccountPaymentAdapter$AccountJyViewHolder$$ViewBinder<T extends AccountPaymentAdapter.AccountJyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srOrzc, "field 'srOrzc'");
    target.srOrzc = finder.castView(view, R.id.srOrzc, "field 'srOrzc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.sxf, "field 'sxf'");
    target.sxf = finder.castView(view, R.id.sxf, "field 'sxf'");
    view = finder.findRequiredView(source, R.id.djq, "field 'djq'");
    target.djq = finder.castView(view, R.id.djq, "field 'djq'");
  }

  @Override public void unbind(T target) {
    target.srOrzc = null;
    target.time = null;
    target.sxf = null;
    target.djq = null;
  }
}
