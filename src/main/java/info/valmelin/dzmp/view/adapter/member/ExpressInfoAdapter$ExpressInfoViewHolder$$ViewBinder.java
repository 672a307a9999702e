/*
 * Looks up the two text views of a tracking row, for the accept station and the accept time, and
 * stores them in ExpressInfoViewHolder. unbind nulls both. Both lookups are required, so a row
 * layout missing either id fails as soon as a holder is created.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ExpressInfoAdapter$ExpressInfoViewHolder$$ViewBinder<T extends ExpressInfoAdapter.ExpressInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_express_area, "field 'tv_express_area'");
    target.tv_express_area = finder.castView(view, R.id.tv_express_area, "field 'tv_express_area'");
    view = finder.findRequiredView(source, R.id.tv_express_time, "field 'tv_express_time'");
    target.tv_express_time = finder.castView(view, R.id.tv_express_time, "field 'tv_express_time'");
  }

  @Override public void unbind(T target) {
    target.tv_express_area = null;
    target.tv_express_time = null;
  }
}
