/*
 * Butter Knife binder for ChooseExpressDialog: bind looks up the express list, confirm button and
 * back icon in the dialog's inflated view and stores them in the dialog's fields, failing if any
 * id is missing; unbind clears all three. No click listeners are attached here, since the dialog
 * registers its own in onCreateDialog.
 */
package info.valmelin.dzmp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseExpressDialog$$ViewBinder<T extends ChooseExpressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_choose_express, "field 'rv_choose_express'");
    target.rv_choose_express = finder.castView(view, R.id.rv_choose_express, "field 'rv_choose_express'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.rv_choose_express = null;
    target.btn_confirm = null;
    target.iv_back = null;
  }
}
