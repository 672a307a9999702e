/*
 * Connects FriendHomeFragment's view fields to the inflated layout and clears them again. bind
 * looks up each view id under source, casts it to the field's declared type and stores it on the
 * target. For four of those views it also installs a debouncing click listener that forwards to
 * the target's single onClick, which then dispatches on the view id. unbind nulls every field that
 * bind set, so the fragment must stop touching its views once it has run.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class FriendHomeFragment$$ViewBinder<T extends FriendHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so an id absent from the layout fails binding
   * rather than leaving the field null. The quoted text names the field, and where it applies the
   * click method, for the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    // fl_backbg is the first of four click targets. The DebouncingOnClickListener suppresses rapid
    // repeat taps before they reach the fragment's onClick.
    view = finder.findRequiredView(source, R.id.fl_backbg, "field 'fl_backbg' and method 'onClick'");
    target.fl_backbg = finder.castView(view, R.id.fl_backbg, "field 'fl_backbg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_bg is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.v_bg = view;
    view = finder.findRequiredView(source, R.id.tv_spgl, "field 'tv_spgl'");
    target.tv_spgl = finder.castView(view, R.id.tv_spgl, "field 'tv_spgl'");
    view = finder.findRequiredView(source, R.id.fl_kefu, "field 'fl_kefu'");
    target.fl_kefu = finder.castView(view, R.id.fl_kefu, "field 'fl_kefu'");
    view = finder.findRequiredView(source, R.id.fl_share_bg, "field 'fl_share_bg'");
    target.fl_share_bg = finder.castView(view, R.id.fl_share_bg, "field 'fl_share_bg'");
    view = finder.findRequiredView(source, R.id.fl_hashome, "field 'fl_hashome'");
    target.fl_hashome = finder.castView(view, R.id.fl_hashome, "field 'fl_hashome'");
    view = finder.findRequiredView(source, R.id.fl_hasnothome, "field 'fl_hasnothome' and method 'onClick'");
    target.fl_hasnothome = finder.castView(view, R.id.fl_hasnothome, "field 'fl_hasnothome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are left on the views. Fragment
   * callbacks that can run after this point check swipeToLoadLayout for null.
   */
  @Override public void unbind(T target) {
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
    target.fl_share_bg = null;
    target.fl_hashome = null;
    target.fl_hasnothome = null;
  }
}
