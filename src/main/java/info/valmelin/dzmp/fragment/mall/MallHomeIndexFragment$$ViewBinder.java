/*
 * Connects the fragment's annotated view fields and its click handler to the views of an inflated
 * layout. bind looks up each view by its resource id, casts it to the field's type and stores it
 * on the target, and four of the ids also get a listener that forwards clicks to target.onClick.
 * unbind clears the stored fields again, so bind must run first and the target must not use its
 * views after unbind.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ScrollRecyclerView;

/**
 * T is bounded to the fragment so that bind and unbind can write its package-visible view fields
 * directly.
 */
public class MallHomeIndexFragment$$ViewBinder<T extends MallHomeIndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. findRequiredView throws if an id is absent
   * from it, and castView throws if the view found is not of the field's class; the quoted text
   * names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipe_target = (ScrollRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
    target.ll_sy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sy, "field 'll_sy'"), R.id.ll_sy, "field 'll_sy'");
    View view;
    // One lookup serves both the field and the click listener, and the view variable is reused for
    // each such id.
    view = (View) finder.findRequiredView(source, R.id.fl_xiaoxi, "field 'fl_xiaoxi' and method 'onClick'");
    target.fl_xiaoxi = (LinearLayout) finder.castView(view, R.id.fl_xiaoxi, "field 'fl_xiaoxi'");
    // ButterKnife's DebouncingOnClickListener drops further clicks on any view that uses this
    // listener type until the main thread runs its re-enable post, so a fast double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_saoyisao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_saoyisao, "field 'iv_saoyisao'"), R.id.iv_saoyisao, "field 'iv_saoyisao'");
    target.iv_xiaoxi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_xiaoxi, "field 'iv_xiaoxi'"), R.id.iv_xiaoxi, "field 'iv_xiaoxi'");
    // v_bg is declared as a plain View, so the found view is stored without a cast.
    target.v_bg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.ll_toolbarContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbarContent, "field 'll_toolbarContent'"), R.id.ll_toolbarContent, "field 'll_toolbarContent'");
    target.tv_message_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_num, "field 'tv_message_num'"), R.id.tv_message_num, "field 'tv_message_num'");
    target.fl_backbg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_backbg, "field 'fl_backbg'"), R.id.fl_backbg, "field 'fl_backbg'");
    target.tv_search = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'"), R.id.tv_search, "field 'tv_search'");
    target.fl_saoyisaobg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_saoyisaobg, "field 'fl_saoyisaobg'"), R.id.fl_saoyisaobg, "field 'fl_saoyisaobg'");
    target.fl_xiaoxibg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_xiaoxibg, "field 'fl_xiaoxibg'"), R.id.fl_xiaoxibg, "field 'fl_xiaoxibg'");
    target.iv_search = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'"), R.id.iv_search, "field 'iv_search'");
    // fl_back and fl_saoyisao have no field on the fragment; they are looked up only to attach the
    // click forwarder.
    view = (View) finder.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_saoyisao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the sixteen fields set in bind are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.ll_sy = null;
    target.fl_xiaoxi = null;
    target.iv_back = null;
    target.ll_search = null;
    target.iv_saoyisao = null;
    target.iv_xiaoxi = null;
    target.v_bg = null;
    target.ll_toolbarContent = null;
    target.tv_message_num = null;
    target.fl_backbg = null;
    target.tv_search = null;
    target.fl_saoyisaobg = null;
    target.fl_xiaoxibg = null;
    target.iv_search = null;
  }
}
