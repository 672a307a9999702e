/*
 * Connects the delivery-method dialog to its layout: the three check-mark image fields are found
 * and cast by id, and the three option rows and the confirm button each get a click listener
 * forwarding to the dialog's onClick, which branches on the view id.
 */
package info.valmelin.dzmp.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class DialogChooseExpress$$ViewBinder<T extends DialogChooseExpress> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in onCreateView with the freshly inflated dialog view as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_kd_select, "field 'iv_kd_select'");
    target.iv_kd_select = finder.castView(view, R.id.iv_kd_select, "field 'iv_kd_select'");
    view = finder.findRequiredView(source, R.id.iv_tc_select, "field 'iv_tc_select'");
    target.iv_tc_select = finder.castView(view, R.id.iv_tc_select, "field 'iv_tc_select'");
    view = finder.findRequiredView(source, R.id.iv_zt_select, "field 'iv_zt_select'");
    target.iv_zt_select = finder.castView(view, R.id.iv_zt_select, "field 'iv_zt_select'");
    // Wrapping in DebouncingOnClickListener drops taps that follow too quickly, so a double tap on
    // confirm runs onClick once.
    view = finder.findRequiredView(source, R.id.ll_kd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the image fields are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_kd_select = null;
    target.iv_tc_select = null;
    target.iv_zt_select = null;
  }
}
