/*
 * Binds the single image view of a group-notice image holder by id into iv_img, and clears it
 * again on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class HongYanImgsAdapter$HongYanImgsViewHolder$$ViewBinder<T extends HongYanImgsAdapter.HongYanImgsViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The inflated layout must contain R.id.iv_img, because a missing required view fails the
    // bind.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
  }
}
