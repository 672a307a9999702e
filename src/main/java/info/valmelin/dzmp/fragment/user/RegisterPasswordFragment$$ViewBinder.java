/*
 * Binds RegisterPasswordFragment's code button and four text fields to the layout. It sends taps
 * on the code button and the register button to onClick(View), where the id decides the action.
 * Lookups fail with the quoted description when an id is missing.
 */
package info.valmelin.dzmp.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class RegisterPasswordFragment$$ViewBinder<T extends RegisterPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // btn_code is both a field and a click target, so one lookup serves the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
        target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.et_pw = finder.castView(finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'"), R.id.et_pw, "field 'et_pw'");
        target.et_rpw = finder.castView(finder.findRequiredView(source, R.id.et_rpw, "field 'et_rpw'"), R.id.et_rpw, "field 'et_rpw'");
        target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing btn_code here is why the fragment cancels its countdown before unbinding; the
     * register button keeps its listener.
     */
    @Override public void unbind(T target) {
        target.btn_code = null;
        target.et_phone = null;
        target.et_pw = null;
        target.et_rpw = null;
        target.et_code = null;
    }
}
