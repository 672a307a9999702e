/*
 * Binds the specification dialog's fields to views in its inflated layout. bind looks up each
 * required view by id, casts it to the field's declared type and stores it on the target. It also
 * routes taps on the confirm button to the target's onClick through a debouncing listener. unbind
 * nulls the same seven fields so the target holds no view references; the fragment calls bind from
 * onCreateView and unbind from onDestroyView.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class SpecificationDialogFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.SpecificationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent, so a layout
    // without any of these views fails at bind time rather than with a later null.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.numberPicker, "field 'numberPicker'");
    target.numberPicker = finder.castView(view, R.id.numberPicker, "field 'numberPicker'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_kc, "field 'tv_kc'");
    target.tv_kc = finder.castView(view, R.id.tv_kc, "field 'tv_kc'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.specificationDetailItemGroup, "field 'specificationDetailItemGroup'");
    target.specificationDetailItemGroup = finder.castView(view, R.id.specificationDetailItemGroup, "field 'specificationDetailItemGroup'");
    view = finder.findRequiredView(source, R.id.ll_editNum, "field 'll_editNum'");
    target.ll_editNum = finder.castView(view, R.id.ll_editNum, "field 'll_editNum'");
    // The confirm button gets no field; it is looked up only to attach the click handler, and the
    // description names the method for the error message.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The debouncing listener drops repeat taps until it re-enables itself, so a quick double tap
    // on confirm does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listener stays on the confirm view, which is released
    // together with the view tree.
    target.iv_product = null;
    target.numberPicker = null;
    target.tv_price = null;
    target.tv_kc = null;
    target.nestedScrollView = null;
    target.specificationDetailItemGroup = null;
    target.ll_editNum = null;
  }
}
