package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * Binds toolbar and tv_name, and sends clicks on every entry to onClick.
 */
public class MemberHome3Activity$$ViewBinder<T extends MemberHome3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    int[] ids = {R.id.ll_account, R.id.ll_vip_home, R.id.ll_vip_auth, R.id.ll_svip, R.id.ll_shop, R.id.ll_visitors,
        R.id.ll_temai, R.id.ll_zimao, R.id.ll_address, R.id.ll_orders, R.id.ll_sell_orders, R.id.ll_order_list, R.id.ll_order_manage, R.id.ll_transfer, R.id.ll_repay, R.id.ll_school, R.id.ll_set, R.id.ll_about};
    for (int id : ids) {
      view = finder.findRequiredView(source, id, "method 'onClick'");
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_name = null;
  }
}
