package info.valmelin.dzmp.page.mall.myMall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class AddNewProduct$$ViewBinder<T extends AddNewProduct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rv_pictures = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.rv_pictures, "field 'rv_pictures'"), R.id.rv_pictures, "field 'rv_pictures'");
        target.et_name = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
        target.et_price = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_price, "field 'et_price'"), R.id.et_price, "field 'et_price'");
        target.et_original_price = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_original_price, "field 'et_original_price'"), R.id.et_original_price, "field 'et_original_price'");
        target.et_amount = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'"), R.id.et_amount, "field 'et_amount'");
        target.et_description = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_description, "field 'et_description'"), R.id.et_description, "field 'et_description'");
        View view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
        target.tv_category = finder.<TextView>castView(view, R.id.tv_category, "field 'tv_category'");
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.tv_specification, "field 'tv_specification' and method 'onClick'");
        target.tv_specification = finder.<TextView>castView(view, R.id.tv_specification, "field 'tv_specification'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.btn_post, "method 'onClick'");
        view.setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.rv_pictures = null;
        target.et_name = null;
        target.et_price = null;
        target.et_original_price = null;
        target.et_amount = null;
        target.et_description = null;
        target.tv_category = null;
        target.tv_specification = null;
    }
}
