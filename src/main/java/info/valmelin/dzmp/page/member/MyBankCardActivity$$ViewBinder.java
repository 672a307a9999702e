package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Binds toolbar, rv_bank_card and et_money, and sends clicks on btn_add_bank_card to addBankCard.
 */
public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_bank_card, "field 'rv_bank_card'");
    target.rv_bank_card = finder.castView(view, R.id.rv_bank_card, "field 'rv_bank_card'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.btn_add_bank_card, "method 'addBankCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addBankCard();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_bank_card = null;
    target.et_money = null;
  }
}
