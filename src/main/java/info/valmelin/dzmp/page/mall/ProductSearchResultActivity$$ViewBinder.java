/*
 * Binds the toolbar, the swipe layout and the product RecyclerView of ProductSearchResultActivity
 * by resource id. A missing view stops binding with an error naming the field. Unbind nulls the
 * three fields, so later code that touches them must check for null, as stopRefresh does.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

/**
 * 商品搜索结果界面的视图绑定
 */
public class ProductSearchResultActivity$$ViewBinder<T extends ProductSearchResultActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		// The field productList is found under the id swipe_target, not under its own name.
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'productList'");
		target.productList = finder.castView(view, R.id.swipe_target, "field 'productList'");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.swipeToLoadLayout = null;
		target.productList = null;
	}
}
