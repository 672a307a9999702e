/*
 * Binds the four views ProductSearchActivity uses. Bind looks up each view by resource id,
 * stopping with an error naming the field if one is missing, and casts it into the target's field
 * of the same name. Unbind clears the same four fields so the activity stops holding the views.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * 搜索商品的界面的视图绑定
 */
public class ProductSearchActivity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.ProductSearchActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair finds the view and then casts it. The description string is only used to name
		// the field in the error if the view is absent or of the wrong type.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.rv_left, "field 'rv_left'");
		target.rv_left = finder.castView(view, R.id.rv_left, "field 'rv_left'");
		view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
		target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
		view = finder.findRequiredView(source, R.id.rv_right, "field 'rv_right'");
		target.rv_right = finder.castView(view, R.id.rv_right, "field 'rv_right'");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.rv_left = null;
		target.et_name = null;
		target.rv_right = null;
	}
}
