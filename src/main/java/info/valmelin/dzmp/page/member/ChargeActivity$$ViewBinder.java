/*
 * Looks up the charge screen's views in a source, stores four of them in the activity's fields and
 * sends clicks on the confirm button and the two payment rows to the activity's onClick. bind must
 * run before those fields are read, and unbind clears the same four fields.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when an id is absent, so every id bound here must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.ib_wx, "field 'ib_wx'");
    target.ib_wx = finder.castView(view, R.id.ib_wx, "field 'ib_wx'");
    view = finder.findRequiredView(source, R.id.ib_tl, "field 'ib_tl'");
    target.ib_tl = finder.castView(view, R.id.ib_tl, "field 'ib_tl'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // The debouncing wrapper drops a repeat click posted before the first one is handled, so a
    // quick double tap on confirm gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The two rows get no field, so only these four references are cleared; the click listeners stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.ib_wx = null;
    target.ib_tl = null;
    target.tv_money = null;
    target.btn_confirm = null;
  }
}
