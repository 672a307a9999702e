/*
 * Connects the content container, product image, price text and count text of a special-offer item
 * layout to the four fields of MallHomeTeJiaViewHolder, and clears all four in unbind. The
 * holder's constructor depends on bind having run first, because it resizes ll_tejiacontent
 * immediately after binding. Each lookup requires its id to exist under source.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeTeJiaAdapter$MallHomeTeJiaViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.mall.MallHomeTeJiaAdapter.MallHomeTeJiaViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id, then cast to its field's type, with the quoted field name passed for
   * the finder's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_tejiacontent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tejiacontent, "field 'll_tejiacontent'"), R.id.ll_tejiacontent, "field 'll_tejiacontent'");
    target.iv_product = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'"), R.id.iv_product, "field 'iv_product'");
    target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
  }

  @Override public void unbind(T target) {
    target.ll_tejiacontent = null;
    target.iv_product = null;
    target.tv_price = null;
    target.tv_num = null;
  }
}
