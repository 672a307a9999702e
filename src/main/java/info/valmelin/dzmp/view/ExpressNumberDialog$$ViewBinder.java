/*
 * Binds the back icon, confirm button and number field of ExpressNumberDialog by id, casting each
 * to its field type and failing if a view is absent. unbind sets all three fields back to null so
 * the dialog no longer points at the inflated view.
 */
package info.valmelin.dzmp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

// Generated code from Butter Knife. Do not modify!
public class ExpressNumberDialog$$ViewBinder<T extends info.valmelin.dzmp.view.ExpressNumberDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.et_express_no, "field 'et_express_no'");
    target.et_express_no = finder.castView(view, R.id.et_express_no, "field 'et_express_no'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.btn_confirm = null;
    target.et_express_no = null;
  }
}
