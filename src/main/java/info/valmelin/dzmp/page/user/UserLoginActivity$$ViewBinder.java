/*
 * Connects the login screen's layout to the activity. bind looks up each view by resource id in
 * source, casts it to its field's type and stores it on the target, then routes clicks on five
 * views through debounced listeners to the target's single onClick. unbind clears the fourteen
 * view fields again. ButterKnife.bind in the activity's onCreate drives bind, so the layout must
 * already be set by then, and ButterKnife.unbind in onDestroy drives unbind.
 */
package info.valmelin.dzmp.page.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class UserLoginActivity$$ViewBinder<T extends info.valmelin.dzmp.page.user.UserLoginActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with its description string if the id is absent from source,
   * so every listed id must exist in the inflated layout. castView likewise reports a view whose
   * class does not match the field it is assigned to.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_password_login, "field 'll_password_login'");
    target.ll_password_login = (LinearLayout) finder.castView(view, R.id.ll_password_login, "field 'll_password_login'");
    view = finder.findRequiredView(source, R.id.ll_code_login, "field 'll_code_login'");
    target.ll_code_login = (LinearLayout) finder.castView(view, R.id.ll_code_login, "field 'll_code_login'");
    view = finder.findRequiredView(source, R.id.tv_switch_to_code_login, "field 'tv_switch_to_code_login'");
    target.tv_switch_to_code_login = (TextView) finder.castView(view, R.id.tv_switch_to_code_login, "field 'tv_switch_to_code_login'");
    view = finder.findRequiredView(source, R.id.tv_switch_password_login, "field 'tv_switch_password_login'");
    target.tv_switch_password_login = (TextView) finder.castView(view, R.id.tv_switch_password_login, "field 'tv_switch_password_login'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'get_code_btn'");
    target.get_code_btn = (Button) finder.castView(view, R.id.get_code_btn, "field 'get_code_btn'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_p, "field 'et_p'");
    target.et_p = (EditText) finder.castView(view, R.id.et_p, "field 'et_p'");
    view = finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'");
    target.et_pw = (EditText) finder.castView(view, R.id.et_pw, "field 'et_pw'");
    // The description names both the field and onClick because this view serves both: it is stored
    // on the target and also given the click listener below.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = (Button) finder.castView(view, R.id.btn_register, "field 'btn_register'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap on register or login starts one action. doClick passes the view on,
    // so onClick can tell the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = (Button) finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
    target.tv_forget_password = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sm, "field 'tv_sm' and method 'onClick'");
    target.tv_sm = (TextView) finder.castView(view, R.id.tv_sm, "field 'tv_sm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // ll_wxlogin has no field on the activity, only a click handler, so it is looked up for the
    // listener and is never stored or cleared.
    view = finder.findRequiredView(source, R.id.ll_wxlogin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls exactly the fourteen fields set in bind, so the destroyed activity no longer holds its
   * views; the click listeners stay on the views themselves.
   */
  public void unbind(T target) {
    target.ll_password_login = null;
    target.ll_code_login = null;
    target.tv_switch_to_code_login = null;
    target.tv_switch_password_login = null;
    target.get_code_btn = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_p = null;
    target.et_pw = null;
    target.btn_register = null;
    target.btn_login = null;
    target.tv_forget_password = null;
    target.toolbar = null;
    target.tv_sm = null;
  }
}
