package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class InputExpressActivity$$ViewBinder<T extends InputExpressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rv_express = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.rv_express, "field 'rv_express'"), R.id.rv_express, "field 'rv_express'");
        target.et_express_no = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_express_no, "field 'et_express_no'"), R.id.et_express_no, "field 'et_express_no'");
        View view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.rv_express = null;
        target.et_express_no = null;
    }
}
