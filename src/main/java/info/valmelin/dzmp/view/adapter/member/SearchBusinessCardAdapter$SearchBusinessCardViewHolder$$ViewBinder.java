/*
 * Connects the six views of a card row to SearchBusinessCardViewHolder. bind looks each one up by
 * id in the row and casts it to its field type, and unbind sets all six back to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SearchBusinessCardAdapter$SearchBusinessCardViewHolder$$ViewBinder<T extends SearchBusinessCardAdapter.SearchBusinessCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.fl_msg, "field 'fl_msg'");
    // fl_msg and fl_phone must be FrameLayouts in the row layout, since castView casts to the
    // field's type.
    target.fl_msg = finder.castView(view, R.id.fl_msg, "field 'fl_msg'");
    view = finder.findRequiredView(source, R.id.fl_phone, "field 'fl_phone'");
    target.fl_phone = finder.castView(view, R.id.fl_phone, "field 'fl_phone'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once it is unbound.
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_company = null;
    target.fl_msg = null;
    target.fl_phone = null;
    target.tv_more = null;
  }
}
