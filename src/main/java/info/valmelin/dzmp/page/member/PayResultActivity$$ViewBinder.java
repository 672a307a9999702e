package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tv_result = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'"), R.id.tv_result, "field 'tv_result'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tv_result = null;
    }
}
