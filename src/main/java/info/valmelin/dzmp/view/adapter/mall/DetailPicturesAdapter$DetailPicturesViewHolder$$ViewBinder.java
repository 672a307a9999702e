/*
 * Fills fl_add and iv of a DetailPicturesAdapter.DetailPicturesViewHolder from the picture cell
 * layout and nulls both on unbind. Both ids must exist in the layout, or binding throws.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class DetailPicturesAdapter$DetailPicturesViewHolder$$ViewBinder<T extends DetailPicturesAdapter.DetailPicturesViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fl_add, "field 'fl_add'");
		target.fl_add = finder.castView(view, R.id.fl_add, "field 'fl_add'");
		view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
		target.iv = finder.castView(view, R.id.iv, "field 'iv'");
	}

	@Override public void unbind(T target) {
		target.fl_add = null;
		target.iv = null;
	}
}
