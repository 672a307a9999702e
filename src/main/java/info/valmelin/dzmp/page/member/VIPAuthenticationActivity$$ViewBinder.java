/*
 * Wires the authentication screen's views to its fields and clicks. bind looks up each id in
 * source, stores the view in the matching target field, and sends clicks on the card-type label,
 * the card photo and the confirm button to the target's onClick. unbind clears only the six fields
 * and leaves the listeners on the views. The activity must call bind after its layout is set, so
 * that the ids exist.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class VIPAuthenticationActivity$$ViewBinder<T extends info.valmelin.dzmp.page.member.VIPAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so a layout
    // missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'et_real_name'");
    target.et_real_name = finder.castView(view, R.id.et_real_name, "field 'et_real_name'");
    view = finder.findRequiredView(source, R.id.tv_IDCardType, "field 'tv_IDCardType' and method 'onClick'");
    target.tv_IDCardType = finder.castView(view, R.id.tv_IDCardType, "field 'tv_IDCardType'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onClick once; the captured target is called for as long as the view keeps the
    // listener.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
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
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The confirm button has no field and is looked up only to attach the click handler, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_real_name = null;
    target.tv_IDCardType = null;
    target.et_IDCardNo = null;
    target.et_IDCardName = null;
    target.btn_upload = null;
    target.iv_card_photo = null;
  }
}
