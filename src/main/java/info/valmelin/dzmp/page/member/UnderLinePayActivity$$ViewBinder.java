/*
 * Connects UnderLinePayActivity's views for Butter Knife. bind finds the price TextView and the
 * payment RadioGroup by id and stores them in the activity's fields. It then gives the pay button
 * a debounced click listener that calls btnPay. unbind clears only the two fields and leaves the
 * button's listener on the view.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class UnderLinePayActivity$$ViewBinder<T extends UnderLinePayActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * 绑定控件与点击方法
     *
     * @param finder 用于查找 View 控件
     * @param target 目标对象 Activity
     * @param source 数据源
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is not in the layout.
        // castView then checks the type of the found view, so each of the three ids must exist
        // with the expected type.
        target.txt_price = finder.
                <TextView>castView(
                        (View) finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'"),
                        R.id.txt_price, "field 'txt_price'");

        target.radioGroup = finder.
                <RadioGroup>castView(
                        (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"),
                        R.id.radioGroup, "field 'radioGroup'");


        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'btnPay'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so a double tap does not run btnPay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPay();
            }
        });


    }

    @Override
    public void unbind(T target) {


        target.txt_price = null;
        target.radioGroup = null;

    }
}
