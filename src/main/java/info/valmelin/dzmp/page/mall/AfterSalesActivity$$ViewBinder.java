/*
 * Connects the after-sales screen's layout to its activity: each view is looked up by id and
 * stored in the activity's matching field. Nine stored views and six clickable views are set up,
 * and every click goes to the activity's single onClick. bind must run after the layout is set,
 * because findRequiredView fails when an id is missing, and the description string is used only in
 * that error. unbind drops the stored view references once the screen is torn down.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class AfterSalesActivity$$ViewBinder<T extends AfterSalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView casts the found View to the declared type of the target field, so a layout widget
    // of a different type fails here rather than later.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    // The same local view is reused for each lookup, and each of these three rows is both stored
    // in a field and given a click listener.
    view = (View) finder.findRequiredView(source, R.id.ll_tuikuan, "field 'll_tuikuan' and method 'onClick'");
    target.ll_tuikuan = finder.castView(view, R.id.ll_tuikuan, "field 'll_tuikuan'");
    // Every listener forwards to the same target.onClick, which tells the views apart by id; the
    // debouncing base class drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_tuihuo, "field 'll_tuihuo' and method 'onClick'");
    target.ll_tuihuo = finder.castView(view, R.id.ll_tuihuo, "field 'll_tuihuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_huanhuo, "field 'll_huanhuo' and method 'onClick'");
    target.ll_huanhuo = finder.castView(view, R.id.ll_huanhuo, "field 'll_huanhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_tuikuan = finder.castView((View) finder.findRequiredView(source, R.id.iv_tuikuan, "field 'iv_tuikuan'"), R.id.iv_tuikuan, "field 'iv_tuikuan'");
    target.iv_tuihuo = finder.castView((View) finder.findRequiredView(source, R.id.iv_tuihuo, "field 'iv_tuihuo'"), R.id.iv_tuihuo, "field 'iv_tuihuo'");
    target.iv_huanhuo = finder.castView((View) finder.findRequiredView(source, R.id.iv_huanhuo, "field 'iv_huanhuo'"), R.id.iv_huanhuo, "field 'iv_huanhuo'");
    target.tv_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
    target.tv_shuoming = finder.castView((View) finder.findRequiredView(source, R.id.tv_shuoming, "field 'tv_shuoming'"), R.id.tv_shuoming, "field 'tv_shuoming'");
    // The apply, reduce and add views are wired for clicks only and are not stored in fields, so
    // unbind has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_reduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled; the click listeners stay attached to the views
    // themselves.
    target.toolbar = null;
    target.ll_tuikuan = null;
    target.ll_tuihuo = null;
    target.ll_huanhuo = null;
    target.iv_tuikuan = null;
    target.iv_tuihuo = null;
    target.iv_huanhuo = null;
    target.tv_num = null;
    target.tv_shuoming = null;
  }
}
