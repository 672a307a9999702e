/*
 * Connects the card number field and routes the next button to gotoNextStep on
 * AddBankCard_InputNumberFragment. bind runs from ButterKnife.bind in onCreateView, and unbind
 * from onDestroyView clears the field.
 */
package info.valmelin.dzmp.fragment.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class AddBankCard_InputNumberFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.finance.AddBankCard_InputNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks edt_card_number, so the field is never left null after a
    // successful bind.
    view = finder.findRequiredView(source, R.id.edt_card_number, "field 'edt_card_number'");
    target.edt_card_number = finder.castView(view, R.id.edt_card_number, "field 'edt_card_number'");
    // The button is required too, yet it gets no field, only a click listener that calls
    // gotoNextStep.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'gotoNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNextStep();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edt_card_number = null;
  }
}
