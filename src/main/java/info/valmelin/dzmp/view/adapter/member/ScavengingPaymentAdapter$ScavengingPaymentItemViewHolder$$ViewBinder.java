/*
 * Connects the payment row's name, time and amount TextViews to ScavengingPaymentItemViewHolder by
 * id, and clears all three fields on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ScavengingPaymentAdapter$ScavengingPaymentItemViewHolder$$ViewBinder<T extends ScavengingPaymentAdapter.ScavengingPaymentItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout missing tv_name, tv_time or tv_money makes binding
    // fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
