/*
 * Connects the purchase-choice dialog to its inflated layout. `bind` looks up eight views by id
 * and stores them in the dialog's fields. It also attaches debouncing click listeners to three
 * views, and each listener forwards to the dialog's single `onClick`. `unbind` clears the stored
 * fields, so the dialog must not touch them between `unbind` and the next `bind`.
 */
package info.valmelin.dzmp.view.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class buy_pop_bottom_choose_dialog$$ViewBinder<T extends info.valmelin.dzmp.view.widget.buy_pop_bottom_choose_dialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // `findRequiredView` fails with an error that includes the quoted text when the id is absent
    // from the source view, so every listed id must exist in the layout.
    target.tv_sydjq = finder.castView((View) finder.findRequiredView(source, R.id.tv_sydjq, "field 'tv_sydjq'"), R.id.tv_sydjq, "field 'tv_sydjq'");
    target.tv_khz = finder.castView((View) finder.findRequiredView(source, R.id.tv_khz, "field 'tv_khz'"), R.id.tv_khz, "field 'tv_khz'");
    target.tv_kdy = finder.castView((View) finder.findRequiredView(source, R.id.tv_kdy, "field 'tv_kdy'"), R.id.tv_kdy, "field 'tv_kdy'");
    target.iv_khz = finder.castView((View) finder.findRequiredView(source, R.id.iv_khz, "field 'iv_khz'"), R.id.iv_khz, "field 'iv_khz'");
    target.iv_kdy = finder.castView((View) finder.findRequiredView(source, R.id.iv_kdy, "field 'iv_kdy'"), R.id.iv_kdy, "field 'iv_kdy'");
    target.ll_khz = finder.castView((View) finder.findRequiredView(source, R.id.ll_khz, "field 'll_khz'"), R.id.ll_khz, "field 'll_khz'");
    target.ll_kdy = finder.castView((View) finder.findRequiredView(source, R.id.ll_kdy, "field 'll_kdy'"), R.id.ll_kdy, "field 'll_kdy'");
    View view;
    // `fl_kdy` is both stored in a field and used as a click target, so the one looked-up view
    // serves both purposes.
    view = (View) finder.findRequiredView(source, R.id.fl_kdy, "field 'fl_kdy' and method 'onClick'");
    target.fl_kdy = finder.castView(view, R.id.fl_kdy, "field 'fl_kdy'");
    // `DebouncingOnClickListener` ignores a click that arrives right after another one, which
    // keeps a double tap from toggling or confirming twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // `btn_confirm` and `fl_khz` only get listeners and have no field, which is why `unbind`
    // clears nothing for them.
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.fl_khz, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.tv_sydjq = null;
    target.tv_khz = null;
    target.tv_kdy = null;
    target.iv_khz = null;
    target.iv_kdy = null;
    target.ll_khz = null;
    target.ll_kdy = null;
    target.fl_kdy = null;
  }
}
