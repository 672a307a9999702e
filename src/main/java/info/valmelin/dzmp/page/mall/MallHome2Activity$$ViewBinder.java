package info.valmelin.dzmp.page.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * Binds the three tab items and routes their clicks to onClick. Every lookup is required.
 */
public class MallHome2Activity$$ViewBinder<T extends info.valmelin.dzmp.page.mall.MallHome2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    };
    view = finder.findRequiredView(source, R.id.tab_index, "field 'tab_index' and method 'onClick'");
    target.tab_index = finder.castView(view, R.id.tab_index, "field 'tab_index'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tab_category, "field 'tab_category' and method 'onClick'");
    target.tab_category = finder.castView(view, R.id.tab_category, "field 'tab_category'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tab_cart, "field 'tab_cart' and method 'onClick'");
    target.tab_cart = finder.castView(view, R.id.tab_cart, "field 'tab_cart'");
    view.setOnClickListener(listener);
  }

  @Override public void unbind(T target) {
    target.tab_index = null;
    target.tab_category = null;
    target.tab_cart = null;
  }
}
