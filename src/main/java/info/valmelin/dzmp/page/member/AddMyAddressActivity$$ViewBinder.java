/*
 * Connects AddMyAddressActivity's input fields to the views in its layout and sends clicks on the
 * region row to the activity's onClick. bind fills five fields with required, type-cast views and
 * gives the region row a debouncing listener. unbind clears those fields when the activity is
 * destroyed.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class AddMyAddressActivity$$ViewBinder<T extends AddMyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    // The region row is only looked up to carry a listener, so no field holds it. A rapid second
    // tap is ignored by the debouncing listener.
    view = finder.findRequiredView(source, R.id.ll_choose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Called from ButterKnife.unbind in onDestroy, after the pending request has been cancelled.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_address = null;
    target.et_address = null;
  }
}
