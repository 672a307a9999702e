/*
 * Fills the activity's toolbar field from the layout during ButterKnife.bind and clears it on
 * unbind; the activity looks up the map view separately.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MapNavActivity$$ViewBinder<T extends MapNavActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.toolbar = finder.castView(finder.<Toolbar>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
	}
}
