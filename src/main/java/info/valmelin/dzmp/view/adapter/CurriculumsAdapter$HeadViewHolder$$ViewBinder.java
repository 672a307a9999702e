/*
 * Looks up the banner image view by id in the head row's layout and stores it on the holder,
 * failing with the field description if it is absent; unbind nulls it again.
 */
package info.valmelin.dzmp.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CurriculumsAdapter$HeadViewHolder$$ViewBinder<T extends CurriculumsAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_banner, "field 'iv_top_banner'");
    target.iv_top_banner = finder.<ImageView>castView(view, R.id.iv_top_banner, "field 'iv_top_banner'");
  }

  @Override public void unbind(T target) {
    target.iv_top_banner = null;
  }
}
