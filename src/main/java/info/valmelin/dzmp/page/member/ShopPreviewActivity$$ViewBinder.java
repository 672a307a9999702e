/*
 * Connects ShopPreviewActivity's annotated view fields to views found by ID in the given source,
 * and sends clicks on five of them to the activity's single onClick handler. bind looks up each
 * required view, casts it to the field's declared type and assigns it. unbind clears the same
 * fields. bind must run before the activity touches any of these fields, and the fields are null
 * again once unbind has run.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ShopPreviewActivity$$ViewBinder<T extends info.valmelin.dzmp.page.member.ShopPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. After each findRequiredView it holds the view
    // that any listener set just below is attached to.
    View view;
    // findRequiredView fails, quoting the description text, when the ID is absent. Every ID here
    // must therefore exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    // The description names both the field and the onClick method because this view also gets a
    // click listener below.
    view = finder.findRequiredView(source, R.id.fl_backbg, "field 'fl_backbg' and method 'onClick'");
    target.fl_backbg = finder.castView(view, R.id.fl_backbg, "field 'fl_backbg'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once. The view passed on lets onClick tell the five sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'fl_share' and method 'onClick'");
    target.fl_share = finder.castView(view, R.id.fl_share, "field 'fl_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.ll_sy, "field 'll_sy'");
    target.ll_sy = finder.castView(view, R.id.ll_sy, "field 'll_sy'");
    view = finder.findRequiredView(source, R.id.ll_toolbarContent, "field 'll_toolbarContent'");
    target.ll_toolbarContent = finder.castView(view, R.id.ll_toolbarContent, "field 'll_toolbarContent'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    // v_bg is declared as a plain View, so it is assigned without a cast.
    target.v_bg = view;
    view = finder.findRequiredView(source, R.id.tv_spgl, "field 'tv_spgl' and method 'onClick'");
    target.tv_spgl = finder.castView(view, R.id.tv_spgl, "field 'tv_spgl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_kefu, "field 'fl_kefu' and method 'onClick'");
    target.fl_kefu = finder.castView(view, R.id.fl_kefu, "field 'fl_kefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay on their views.
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.fl_backbg = null;
    target.iv_search = null;
    target.tv_search = null;
    target.fl_share = null;
    target.iv_share = null;
    target.ll_sy = null;
    target.ll_toolbarContent = null;
    target.iv_back = null;
    target.ll_search = null;
    target.v_bg = null;
    target.tv_spgl = null;
    target.fl_kefu = null;
  }
}
