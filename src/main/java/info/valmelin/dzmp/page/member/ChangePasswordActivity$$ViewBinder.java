/*
 * Connects the six views of the change-password layout to the activity's fields and sends clicks
 * on both buttons to the activity's single onClick. unbind clears those same six fields. Each
 * findRequiredView call passes a text naming the field, which ButterKnife puts in its error if
 * that id is absent from the layout.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'");
    target.et_old_password = finder.castView(view, R.id.et_old_password, "field 'et_old_password'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'et_repeat_password'");
    target.et_repeat_password = finder.castView(view, R.id.et_repeat_password, "field 'et_repeat_password'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The button found here stays in the local view variable, so the listener below is attached to
    // the same button just stored in btn_code.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // Both buttons reach the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Setting every bound field to null stops the activity from holding views after it is destroyed.
   */
  @Override public void unbind(T target) {
    target.et_old_password = null;
    target.et_password = null;
    target.et_repeat_password = null;
    target.et_code = null;
    target.btn_code = null;
    target.btn_confirm = null;
  }
}
