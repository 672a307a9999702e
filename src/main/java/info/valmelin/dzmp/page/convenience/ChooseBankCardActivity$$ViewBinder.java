/*
 * Binds the card-choice screen. bind stores the card RecyclerView in the target's field and wires
 * the add-card button to addNewBandCard. unbind clears only the list field, because the button has
 * no field.
 */
package info.valmelin.dzmp.page.convenience;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ChooseBankCardActivity$$ViewBinder<T extends info.valmelin.dzmp.page.convenience.ChooseBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardList, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.cardList, "field 'cardList'");
    view = finder.findRequiredView(source, R.id.btn_add_bank_card, "method 'addNewBandCard'");
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not start the add screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.addNewBandCard();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.cardList = null;
  }
}
