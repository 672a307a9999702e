/*
 * Connects BusinessCardBaseInfoFragment to its layout. bind resolves each required view, stores
 * fifteen of them in the fragment's fields, and routes clicks from six ids to the same onClick,
 * which then switches on the view id. The layout holds two variants, a detailed one and a simple
 * one, so most data fields appear twice, once with a _simple twin. unbind nulls exactly the
 * fifteen stored fields.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardBaseInfoFragment$$ViewBinder<T extends BusinessCardBaseInfoFragment> implements ViewBinder<T> {
  /**
   * Each lookup fails with its quoted description if the layout lacks the id. A layout change that
   * drops any of these views therefore breaks binding before the fragment shows anything.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tv_mail'");
    target.tv_mail = finder.castView(view, R.id.tv_mail, "field 'tv_mail'");
    // This view is both stored and clickable, so one lookup result feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode' and method 'onClick'");
    target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    // The debounced listener forwards the tapped view to onClick, which tells the six click
    // sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These are the two containers whose visibility simpleType and HighLevelType swap.
    view = finder.findRequiredView(source, R.id.ll_simpleLevel, "field 'll_simpleLevel'");
    target.ll_simpleLevel = finder.castView(view, R.id.ll_simpleLevel, "field 'll_simpleLevel'");
    view = finder.findRequiredView(source, R.id.ll_highLevel, "field 'll_highLevel'");
    target.ll_highLevel = finder.castView(view, R.id.ll_highLevel, "field 'll_highLevel'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name_simple, "field 'tv_name_simple'");
    target.tv_name_simple = finder.castView(view, R.id.tv_name_simple, "field 'tv_name_simple'");
    view = finder.findRequiredView(source, R.id.tv_position_simple, "field 'tv_position_simple'");
    target.tv_position_simple = finder.castView(view, R.id.tv_position_simple, "field 'tv_position_simple'");
    // In the simple layout the phone and company text views take clicks themselves. In the
    // detailed layout the ll_phone and ll_company rows further down take them.
    view = finder.findRequiredView(source, R.id.tv_phone_simple, "field 'tv_phone_simple' and method 'onClick'");
    target.tv_phone_simple = finder.castView(view, R.id.tv_phone_simple, "field 'tv_phone_simple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company_simple, "field 'tv_company_simple' and method 'onClick'");
    target.tv_company_simple = finder.castView(view, R.id.tv_company_simple, "field 'tv_company_simple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_small_qrcode_simple, "field 'iv_small_qrcode_simple' and method 'onClick'");
    target.iv_small_qrcode_simple = finder.castView(view, R.id.iv_small_qrcode_simple, "field 'iv_small_qrcode_simple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_phone and ll_company are listened to but not stored, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_company, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same fifteen fields that bind set. Any later call that touches them, such as
   * simpleType, throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_position = null;
    target.iv_portrait = null;
    target.tv_phone = null;
    target.tv_company = null;
    target.tv_mail = null;
    target.iv_small_qrcode = null;
    target.ll_simpleLevel = null;
    target.ll_highLevel = null;
    target.iv_head = null;
    target.tv_name_simple = null;
    target.tv_position_simple = null;
    target.tv_phone_simple = null;
    target.tv_company_simple = null;
    target.iv_small_qrcode_simple = null;
  }
}
