/*
 * Binds the four views of a sign-up row holder: the text view tv_guanwang, a rounded portrait, a
 * name and a time. bind looks up each id and casts the view into its field, and unbind nulls all
 * four fields.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class HongYanJoinAdapter$HongYanJoinViewHolder$$ViewBinder<T extends HongYanJoinAdapter.HongYanJoinViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_guanwang, "field 'tv_guanwang'");
    target.tv_guanwang = finder.castView(view, R.id.tv_guanwang, "field 'tv_guanwang'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    // The explicit type argument makes castView return a RoundedImageView, which matches the field
    // type. The cast fails if the layout holds another view class at that id.
    target.iv_portrait = finder.<RoundedImageView>castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.tv_guanwang = null;
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_time = null;
  }
}
