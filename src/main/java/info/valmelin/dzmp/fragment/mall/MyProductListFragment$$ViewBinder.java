/*
 * Binds the product list, the swipe-to-load container and the product-count text from the inflated
 * layout into the target fragment. It also attaches a click listener to the add button that calls
 * addNewProduct. Unbind nulls the three view fields; the button listener is kept in no field.
 */
package info.valmelin.dzmp.fragment.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class MyProductListFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.MyProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is found through the swipe_target id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'productList'");
    target.productList = finder.castView(view, R.id.swipe_target, "field 'productList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.txt_product_count, "field 'txt_product_count'");
    target.txt_product_count = finder.castView(view, R.id.txt_product_count, "field 'txt_product_count'");
    view = finder.findRequiredView(source, R.id.btn_add_new_product, "method 'addNewProduct'");
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on one it has
    // just handled, so a rapid double tap calls addNewProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addNewProduct();
      }
    });
  }

  @Override public void unbind(T target) {
    target.productList = null;
    target.swipeToLoadLayout = null;
    target.txt_product_count = null;
  }
}
