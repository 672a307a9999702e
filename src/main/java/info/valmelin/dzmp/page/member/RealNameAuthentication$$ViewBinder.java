/*
 * Binds the views of the RealNameAuthentication layout onto its fields and routes taps on four of
 * them to the activity's single onClick handler, and unbind clears those fields again. bind has to
 * run after the activity has set its content view, because each lookup searches the source for
 * these ids.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class RealNameAuthentication$$ViewBinder<T extends RealNameAuthentication> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView raises an error carrying the given
    // description when an id is absent from the source, so a layout without any one of these ids
    // stops binding.
    View view;
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'et_real_name'");
    target.et_real_name = finder.castView(view, R.id.et_real_name, "field 'et_real_name'");
    view = finder.findRequiredView(source, R.id.tv_IDCardType, "field 'tv_IDCardType' and method 'onClick'");
    target.tv_IDCardType = finder.castView(view, R.id.tv_IDCardType, "field 'tv_IDCardType'");
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_IDCardNo, "field 'et_IDCardNo'");
    target.et_IDCardNo = finder.castView(view, R.id.et_IDCardNo, "field 'et_IDCardNo'");
    view = finder.findRequiredView(source, R.id.et_IDCardName, "field 'et_IDCardName'");
    target.et_IDCardName = finder.castView(view, R.id.et_IDCardName, "field 'et_IDCardName'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btn_upload'");
    target.btn_upload = finder.castView(view, R.id.btn_upload, "field 'btn_upload'");
    view = finder.findRequiredView(source, R.id.iv_card_photo, "field 'iv_card_photo' and method 'onClick'");
    target.iv_card_photo = finder.castView(view, R.id.iv_card_photo, "field 'iv_card_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_manager, "field 'et_manager'");
    target.et_manager = finder.castView(view, R.id.et_manager, "field 'et_manager'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_confirm gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here. The click listeners stay attached to the views.
    target.et_real_name = null;
    target.tv_IDCardType = null;
    target.et_IDCardNo = null;
    target.et_IDCardName = null;
    target.btn_upload = null;
    target.iv_card_photo = null;
    target.et_manager = null;
    target.et_area = null;
    target.tv_vip = null;
  }
}
