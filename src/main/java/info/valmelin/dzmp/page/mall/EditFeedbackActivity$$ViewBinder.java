package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.Star;

public class EditFeedbackActivity$$ViewBinder<T extends EditFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.iv_product = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'"), R.id.iv_product, "field 'iv_product'");
        target.star = finder.<Star>castView((View) finder.findRequiredView(source, R.id.star, "field 'star'"), R.id.star, "field 'star'");
        target.et_content = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        View view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.iv_product = null;
        target.star = null;
        target.et_content = null;
    }
}
