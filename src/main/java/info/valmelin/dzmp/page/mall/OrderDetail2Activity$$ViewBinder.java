package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class OrderDetail2Activity$$ViewBinder<T extends OrderDetail2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tv_status = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_address = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        target.ll_products = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_products, "field 'll_products'"), R.id.ll_products, "field 'll_products'");
        target.tv_total = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tv_status = null;
        target.tv_address = null;
        target.ll_products = null;
        target.tv_total = null;
    }
}
