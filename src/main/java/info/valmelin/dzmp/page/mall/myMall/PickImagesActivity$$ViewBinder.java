package info.valmelin.dzmp.page.mall.myMall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class PickImagesActivity$$ViewBinder<T extends PickImagesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rv_images = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.rv_images, "field 'rv_images'"), R.id.rv_images, "field 'rv_images'");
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
        target.rv_images = null;
    }
}
