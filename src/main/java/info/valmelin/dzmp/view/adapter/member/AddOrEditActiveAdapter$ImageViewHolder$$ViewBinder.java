/*
 * Connects the four views of an image row to the fields of AddOrEditActiveAdapter.ImageViewHolder
 * and clears them again. bind finds each view by id in the source through the ButterKnife finder,
 * casts it where the field has a narrower type, and stores it. unbind nulls the same four fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddOrEditActiveAdapter$ImageViewHolder$$ViewBinder<T extends AddOrEditActiveAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headline, "field 'iv_headline'");
    target.iv_headline = finder.castView(view, R.id.iv_headline, "field 'iv_headline'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The ids fl_delete and v_add_bottom also appear in the advertisement row, so both row layouts
    // must define them.
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
    target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
    view = finder.findRequiredView(source, R.id.v_add_bottom, "field 'v_add_bottom'");
    // Declared as a plain View, so it is stored without a cast.
    target.v_add_bottom = view;
  }

  @Override public void unbind(T target) {
    target.iv_headline = null;
    target.tv_add = null;
    target.fl_delete = null;
    target.v_add_bottom = null;
  }
}
