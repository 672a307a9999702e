/*
 * Connects an AccountPaymentViewHolder to its row layout: bind looks up the required tv_title,
 * tv_price and tv_date views, casts them and assigns them to the matching holder fields, naming
 * the field if a view is missing. unbind nulls the three fields so the holder releases those
 * views.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AccountPaymentAdapter$AccountPaymentViewHolder$$ViewBinder<T extends AccountPaymentAdapter.AccountPaymentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_price = null;
    target.tv_date = null;
  }
}
