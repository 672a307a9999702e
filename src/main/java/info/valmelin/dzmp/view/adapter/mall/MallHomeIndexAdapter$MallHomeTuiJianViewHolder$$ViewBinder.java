/*
 * Resolves the eight CircleImageView cells and their ll_home_tuijian container for the TuiJian
 * holder, then releases them in unbind. The holder's constructor resizes all nine views right
 * after ButterKnife.bind, so each must be found here or construction fails.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.CircleImageView;

public class MallHomeIndexAdapter$MallHomeTuiJianViewHolder$$ViewBinder<T extends MallHomeIndexAdapter.MallHomeTuiJianViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cells pair up by first digit: iv_11 and iv_12 draw from the same group of six list slots
    // in the holder, and so on up to iv_41 and iv_42.
    view = finder.findRequiredView(source, R.id.iv_11, "field 'iv_11'");
    target.iv_11 = finder.castView(view, R.id.iv_11, "field 'iv_11'");
    view = finder.findRequiredView(source, R.id.iv_12, "field 'iv_12'");
    target.iv_12 = finder.castView(view, R.id.iv_12, "field 'iv_12'");
    view = finder.findRequiredView(source, R.id.iv_21, "field 'iv_21'");
    target.iv_21 = finder.castView(view, R.id.iv_21, "field 'iv_21'");
    view = finder.findRequiredView(source, R.id.iv_22, "field 'iv_22'");
    target.iv_22 = finder.castView(view, R.id.iv_22, "field 'iv_22'");
    view = finder.findRequiredView(source, R.id.iv_31, "field 'iv_31'");
    target.iv_31 = finder.castView(view, R.id.iv_31, "field 'iv_31'");
    view = finder.findRequiredView(source, R.id.iv_32, "field 'iv_32'");
    target.iv_32 = finder.castView(view, R.id.iv_32, "field 'iv_32'");
    view = finder.findRequiredView(source, R.id.iv_41, "field 'iv_41'");
    target.iv_41 = finder.castView(view, R.id.iv_41, "field 'iv_41'");
    view = finder.findRequiredView(source, R.id.iv_42, "field 'iv_42'");
    target.iv_42 = finder.castView(view, R.id.iv_42, "field 'iv_42'");
    view = finder.findRequiredView(source, R.id.ll_home_tuijian, "field 'll_home_tuijian'");
    target.ll_home_tuijian = finder.castView(view, R.id.ll_home_tuijian, "field 'll_home_tuijian'");
  }

  /**
   * Unbind only drops the field references; it does not remove click listeners the holder set on
   * these views.
   */
  @Override public void unbind(T target) {
    target.iv_11 = null;
    target.iv_12 = null;
    target.iv_21 = null;
    target.iv_22 = null;
    target.iv_31 = null;
    target.iv_32 = null;
    target.iv_41 = null;
    target.iv_42 = null;
    target.ll_home_tuijian = null;
  }
}
