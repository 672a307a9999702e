/*
 * Wires the dialog's amount input, amount label and confirm button from the inflated layout into
 * the fragment, sends confirm clicks to its onClick, and clears the two view fields again on
 * unbind.
 */
package info.valmelin.dzmp.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class DialogDuiHuanTongHua$$ViewBinder<T extends DialogDuiHuanTongHua> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so the
    // layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.et_shue, "field 'et_shue'");
    target.et_shue = finder.castView(view, R.id.et_shue, "field 'et_shue'");
    view = finder.findRequiredView(source, R.id.tv_shue, "field 'tv_shue'");
    target.tv_shue = finder.castView(view, R.id.tv_shue, "field 'tv_shue'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_shue = null;
    target.tv_shue = null;
  }
}
