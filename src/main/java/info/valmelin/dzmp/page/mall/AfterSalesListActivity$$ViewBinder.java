package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class AfterSalesListActivity$$ViewBinder<T extends AfterSalesListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.<Toolbar>castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipe_target = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;
    }
}
