/*
 * Fills the eight view fields of the product cell holder from its item view, with one
 * findRequiredView and castView pair per field, and clears all eight in unbind. The holder's
 * setContent reads every one of these fields, so bind must have run first; the holder's
 * constructor ensures this by calling ButterKnife.bind.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class MallHomeIndexAdapter$MallHomeIndexProductsViewHolder$$ViewBinder<T extends MallHomeIndexAdapter.MallHomeIndexProductsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text appears only in the error raised when the layout lacks the id; castView
    // converts the found view to the field's declared type, such as RoundedImageView for
    // img_product.
    view = finder.findRequiredView(source, R.id.img_product, "field 'img_product'");
    target.img_product = finder.castView(view, R.id.img_product, "field 'img_product'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_orignalprice, "field 'txt_orignalprice'");
    target.txt_orignalprice = finder.castView(view, R.id.txt_orignalprice, "field 'txt_orignalprice'");
    view = finder.findRequiredView(source, R.id.ll_productContainer, "field 'll_productContainer'");
    target.ll_productContainer = finder.castView(view, R.id.ll_productContainer, "field 'll_productContainer'");
    view = finder.findRequiredView(source, R.id.iv_log, "field 'iv_log'");
    target.iv_log = finder.castView(view, R.id.iv_log, "field 'iv_log'");
    view = finder.findRequiredView(source, R.id.tv_dianjia, "field 'tv_dianjia'");
    target.tv_dianjia = finder.castView(view, R.id.tv_dianjia, "field 'tv_dianjia'");
    view = finder.findRequiredView(source, R.id.tv_yqls, "field 'tv_yqls'");
    target.tv_yqls = finder.castView(view, R.id.tv_yqls, "field 'tv_yqls'");
  }

  /**
   * Nulling every field releases the views, and a field left out here would keep its view
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.img_product = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_orignalprice = null;
    target.ll_productContainer = null;
    target.iv_log = null;
    target.tv_dianjia = null;
    target.tv_yqls = null;
  }
}
