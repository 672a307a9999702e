/*
 * Attaches the image and text views of a shoppe item layout to the shoppe_img and shoppe_txt
 * fields of MallHomeShoppesViewHolder through the finder, which requires both ids to be present.
 * unbind sets both fields back to null so the holder no longer keeps those views.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeIndexShoppesAdapter$MallHomeShoppesViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.mall.MallHomeIndexShoppesAdapter.MallHomeShoppesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.shoppe_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shoppe_img, "field 'shoppe_img'"), R.id.shoppe_img, "field 'shoppe_img'");
    target.shoppe_txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shoppe_txt, "field 'shoppe_txt'"), R.id.shoppe_txt, "field 'shoppe_txt'");
  }

  @Override public void unbind(T target) {
    target.shoppe_img = null;
    target.shoppe_txt = null;
  }
}
