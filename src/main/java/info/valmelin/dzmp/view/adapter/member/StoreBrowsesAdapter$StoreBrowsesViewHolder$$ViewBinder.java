/*
 * Looks up the portrait image and name text of a store-browse row by id and casts them into the
 * StoreBrowsesViewHolder fields. The lookup fails, naming the quoted field, if either id is
 * absent, and unbind nulls both fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class StoreBrowsesAdapter$StoreBrowsesViewHolder$$ViewBinder<T extends StoreBrowsesAdapter.StoreBrowsesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.iv_portrait = null;
    target.tv_name = null;
  }
}
