/*
 * Binds the edit dialog's title label and text field from the inflated layout. It hooks both the
 * cancel and confirm buttons to the fragment's single onClick, which tells them apart by view id,
 * and unbind clears only the two fields.
 */
package info.valmelin.dzmp.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class EditDialogFragment$$ViewBinder<T extends EditDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named tv_title but its view id is title, so a rename of either must be matched
    // here.
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // The debouncing listeners share one gate, so a tap that follows another too quickly is
    // dropped and cancel and confirm cannot both fire in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tv_title = null;
    target.et_content = null;
  }
}
