/*
 * Binds and releases the two views of a headline image row holder: bind looks up each id in the
 * source view and casts it into the holder's field, and unbind nulls the same fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class HeadlineBeansAdapter$HeadlineBeansImgViewHolder$$ViewBinder<T extends HeadlineBeansAdapter.HeadlineBeansImgViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the row layout must contain both iv_img
    // and tv_text.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_text = null;
  }
}
