/*
 * Wires MyPostedProductsActivity's toolbar, pull-to-load layout, product list and count label for
 * ButterKnife, and routes taps on btn_add_new_product to addNewProduct through a debouncing
 * listener.
 */
package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class MyPostedProductsActivity$$ViewBinder<T extends MyPostedProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is absent from source, naming the field in the error
    // through the description string.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The RecyclerView is looked up by swipe_target, the id SwipeToLoadLayout expects for its
    // scrolling child, and stored as productList.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'productList'");
    target.productList = finder.castView(view, R.id.swipe_target, "field 'productList'");
    view = finder.findRequiredView(source, R.id.txt_product_count, "field 'txt_product_count'");
    target.txt_product_count = finder.castView(view, R.id.txt_product_count, "field 'txt_product_count'");
    view = finder.findRequiredView(source, R.id.btn_add_new_product, "method 'addNewProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewProduct();
      }
    });
  }

  /**
   * Clears the four view fields so the activity stops referencing its views after onDestroy; the
   * click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeToLoadLayout = null;
    target.productList = null;
    target.txt_product_count = null;
  }
}
