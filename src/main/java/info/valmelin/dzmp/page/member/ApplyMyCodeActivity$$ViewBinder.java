/*
 * Binds the six view fields of ApplyMyCodeActivity and attaches debounced click listeners to the
 * two license image views and the confirm view, all forwarding to the activity's onClick. unbind
 * clears the fields. Every lookup is required, so a layout lacking any of these ids fails during
 * bind and reports the quoted description.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ApplyMyCodeActivity$$ViewBinder<T extends ApplyMyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'et_contact'");
    target.et_contact = finder.castView(view, R.id.et_contact, "field 'et_contact'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    // The same view is used both as a field and as a click source, so the description names both
    // uses for the error message.
    view = finder.findRequiredView(source, R.id.iv_yyzz, "field 'iv_yyzz' and method 'onClick'");
    target.iv_yyzz = finder.castView(view, R.id.iv_yyzz, "field 'iv_yyzz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wsxkz, "field 'iv_wsxkz' and method 'onClick'");
    target.iv_wsxkz = finder.castView(view, R.id.iv_wsxkz, "field 'iv_wsxkz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_confirm has only a click listener and no field in the activity.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six field references are cleared; the three click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_contact = null;
    target.et_phone = null;
    target.et_address = null;
    target.iv_yyzz = null;
    target.iv_wsxkz = null;
  }
}
