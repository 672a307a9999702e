/*
 * Connects the photo tile holder of AlbumsPhotoAdapter to its layout: bind looks up the iv_photo
 * and fl_delete views by id, casts them and stores them in the holder, and unbind clears both
 * fields again.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AlbumsPhotoAdapter$AlbumsPhotoViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.member.AlbumsPhotoAdapter.AlbumsPhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the inflated row lacks this id, so the
    // row layout must keep both ids.
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = (View) finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
    target.fl_delete = (FrameLayout) finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
  }

  @Override
  public void unbind(T target) {
    target.iv_photo = null;
    target.fl_delete = null;
  }
}
