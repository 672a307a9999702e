/*
 * Binds the bank-card form fragment's layout to its fields and click handler. bind looks up each
 * required view in the source, casts it into the matching field of the target, and gives the bank
 * row, ID row, next button and photo row a debouncing listener that forwards to the target's
 * single onClick, which tells them apart by view id. unbind nulls the seven view fields so the
 * fragment keeps no view references once its view is gone. The click listeners stay on the views
 * and are not removed.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ChooseBankCardFragment$$ViewBinder<T extends ChooseBankCardFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description in its message, when the layout lacks
    // this id, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tv_card_name'");
    target.tv_card_name = finder.castView(view, R.id.tv_card_name, "field 'tv_card_name'");
    view = finder.findRequiredView(source, R.id.tv_ID_card, "field 'tv_ID_card'");
    target.tv_ID_card = finder.castView(view, R.id.tv_ID_card, "field 'tv_ID_card'");
    view = finder.findRequiredView(source, R.id.et_IDCardName, "field 'et_IDCardName'");
    target.et_IDCardName = finder.castView(view, R.id.et_IDCardName, "field 'et_IDCardName'");
    view = finder.findRequiredView(source, R.id.et_IDCard_num, "field 'et_IDCard_num'");
    target.et_IDCard_num = finder.castView(view, R.id.et_IDCard_num, "field 'et_IDCard_num'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.ll_bank_card_type, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_id_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photos, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are cleared; the fragment's other state is left as it is.
   */
  @Override
  public void unbind(T target) {
    target.tv_card_name = null;
    target.tv_ID_card = null;
    target.et_IDCardName = null;
    target.et_IDCard_num = null;
    target.et_phone = null;
    target.iv_logo = null;
    target.tv_tips = null;
  }
}
