/*
 * Looks up each view MallHomeActivity needs in the source by resource id, casts it to the type of
 * the matching field and stores it on the target. It also hooks three buttons to the activity's
 * onButtonClick through debouncing listeners. unbind later clears the thirteen view fields;
 * MallHomeActivity.onDestroy triggers it through ButterKnife.unbind, after bind has run on the
 * same target.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import info.valmelin.dzmp.R;

public class MallHomeActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.MallHomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the field or method and appears in the error that
   * findRequiredView raises when the id is absent from the layout, so a missing view fails at bind
   * time rather than as a later null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair repeats two steps: find the view, then cast it to the field's type (ImageView,
    // TextView or LinearLayout), so a layout view of the wrong class fails here.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
    target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv_4'");
    target.iv_4 = finder.castView(view, R.id.iv_4, "field 'iv_4'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
    target.ll_3 = finder.castView(view, R.id.ll_3, "field 'll_3'");
    view = finder.findRequiredView(source, R.id.ll_4, "field 'll_4'");
    target.ll_4 = finder.castView(view, R.id.ll_4, "field 'll_4'");
    view = finder.findRequiredView(source, R.id.tv_mall3, "field 'tv_mall3'");
    target.tv_mall3 = finder.castView(view, R.id.tv_mall3, "field 'tv_mall3'");
    // No field is stored for the buttons; the found view is used only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_1, "method 'onButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // doClick runs once the debouncing listener lets a click through, and it forwards the
        // clicked view so that onButtonClick can switch on its id.
        @Override public void doClick(
          android.view.View v
        ) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_2, "method 'onButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onButtonClick(v);
        }
      });
    // All three buttons share one handler and are told apart only by view id.
    view = finder.findRequiredView(source, R.id.btn_3, "method 'onButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onButtonClick(v);
        }
      });
  }

  /**
   * Nulls only the fields that bind assigned; the button listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.tv_mall3 = null;
  }
}
