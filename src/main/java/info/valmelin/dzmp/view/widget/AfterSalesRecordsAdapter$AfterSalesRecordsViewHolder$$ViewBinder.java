/*
 * Fills the nine view fields of an after-sales record row holder from its inflated row, with one
 * required lookup and cast per resource id, and clears the same fields again on unbind.
 */
package info.valmelin.dzmp.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AfterSalesRecordsAdapter$AfterSalesRecordsViewHolder$$ViewBinder<T extends AfterSalesRecordsAdapter.AfterSalesRecordsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind from the holder's constructor; each findRequiredView fails
   * with the quoted field description if the id is absent from the row, and castView converts the
   * found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Source here is the row view passed to the holder's constructor.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
    target.tv_space = finder.castView(view, R.id.tv_space, "field 'tv_space'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_tip_status, "field 'tv_tip_status'");
    target.tv_tip_status = finder.castView(view, R.id.tv_tip_status, "field 'tv_tip_status'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_lookdetail, "field 'tv_lookdetail'");
    target.tv_lookdetail = finder.castView(view, R.id.tv_lookdetail, "field 'tv_lookdetail'");
  }

  /**
   * Only the fields are nulled; the views themselves stay in the row, so the holder no longer
   * references them.
   */
  @Override public void unbind(T target) {
    target.iv_product = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_space = null;
    target.tv_price = null;
    target.tv_type = null;
    target.tv_tip_status = null;
    target.tv_status = null;
    target.tv_lookdetail = null;
  }
}
