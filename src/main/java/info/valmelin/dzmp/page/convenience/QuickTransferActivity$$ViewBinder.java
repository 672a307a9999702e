/*
 * Connects QuickTransferActivity's bank logo, card label and selected marker to its fields, and
 * routes taps on btn_choose_card to chooseCard. unbind clears the three fields.
 */
package info.valmelin.dzmp.page.convenience;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class QuickTransferActivity$$ViewBinder<T extends QuickTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if finance_page_quick_transfer lacks any of these ids.
    view = finder.findRequiredView(source, R.id.img_bank_logo, "field 'img_bank_logo'");
    target.img_bank_logo = finder.castView(view, R.id.img_bank_logo, "field 'img_bank_logo'");
    view = finder.findRequiredView(source, R.id.txt_card_label, "field 'txt_card_label'");
    target.txt_card_label = finder.castView(view, R.id.txt_card_label, "field 'txt_card_label'");
    view = finder.findRequiredView(source, R.id.ic_card_selected, "field 'ic_card_selected'");
    // The marker is only shown or hidden, so it is stored as a plain View without a cast.
    target.ic_card_selected = view;
    // The choose button gets a listener but no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_choose_card, "method 'chooseCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCard();
      }
    });
  }

  /**
   * Clears the view references. The button's listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.img_bank_logo = null;
    target.txt_card_label = null;
    target.ic_card_selected = null;
  }
}
