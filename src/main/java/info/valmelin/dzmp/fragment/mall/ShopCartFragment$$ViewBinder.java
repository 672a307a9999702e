/*
 * Connects ShopCartFragment's view fields and click handling to an inflated layout. bind looks up
 * each id under source, casts it into the matching field and attaches debounced listeners that all
 * forward to target.onClick. unbind clears those fields again.
 */
package info.valmelin.dzmp.fragment.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ShopCartSelectView;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. findRequiredView fails with the quoted description when an id is
   * absent, so every listed view must exist in the layout given as source. castView converts the
   * found view to the declared field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    // This view is both stored and clickable, so the same reference is reused for
    // setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.fl_selectAllShopCart, "field 'fl_selectAllShopCart' and method 'onClick'");
    target.fl_selectAllShopCart = finder.castView(view, R.id.fl_selectAllShopCart, "field 'fl_selectAllShopCart'");
    // Debouncing drops rapid repeat clicks, so one tap cannot run onClick twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'onClick'");
    target.tv_manager = finder.castView(view, R.id.tv_manager, "field 'tv_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectAllShopCart, "field 'selectAllShopCart'");
    target.selectAllShopCart = finder.castView(view, R.id.selectAllShopCart, "field 'selectAllShopCart'");
    view = finder.findRequiredView(source, R.id.ll_sy, "field 'll_sy'");
    target.ll_sy = finder.castView(view, R.id.ll_sy, "field 'll_sy'");
    // tv_delete and btn_createorder only get a listener and are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_createorder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eight fields set in bind, so the fragment stops holding destroyed views. The
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.tv_price = null;
    target.ll_delete = null;
    target.fl_selectAllShopCart = null;
    target.tv_manager = null;
    target.selectAllShopCart = null;
    target.ll_sy = null;
  }
}
