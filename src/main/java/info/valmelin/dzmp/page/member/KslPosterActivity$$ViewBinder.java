/*
 * Copies views from the inflated poster layout into the activity's five bound fields and routes
 * taps on the save button to the activity's onClick. ButterKnife.bind in onCreate runs bind, and
 * ButterKnife.unbind in onDestroy runs unbind, which clears the fields.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class KslPosterActivity$$ViewBinder<T extends KslPosterActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is absent, and castView fails when the view has
		// another type; the quoted descriptions only feed that error message.
		target.toolbar = finder.castView(finder.<Toolbar>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

		target.ll_card = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_card, "field 'll_card'"), R.id.ll_card, "field 'll_card'"
		);
		target.iv_img = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_img, "field 'iv_img'"), R.id.iv_img, "field 'iv_img'");
		target.tv_name = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'"
		);
		target.iv_small_qrcode = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode'")
				, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
		View view;
		view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
		// The debouncing listener ignores further taps until the current one has been dispatched,
		// so a quick double tap starts one save.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listener stays on the view.
		target.toolbar = null;

		target.ll_card = null;
		target.iv_img = null;
		target.tv_name = null;
		target.iv_small_qrcode = null;
	}
}
