/*
 * Connects ChatActivity's annotated view fields and its click handler to the inflated layout. bind
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target. For the emoji button, the delete button and both send buttons it also
 * installs a click listener that forwards to target.onClick, so one switch on the view id handles
 * all four. unbind only clears the stored fields, so bind must run after the layout is set and
 * before any bound field is read.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.EmojiViewPager;
import info.valmelin.dzmp.view.ViewPagerPoint;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text when an id is absent, so every id
   * listed here must exist in the layout the activity sets. iv_emoji is looked up once and serves
   * both as a stored field and as a click source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_emoji, "field 'll_emoji'");
    target.ll_emoji = finder.<LinearLayout>castView(view, R.id.ll_emoji, "field 'll_emoji'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.<EditText>castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.vp_emoji, "field 'vp_emoji'");
    target.vp_emoji = finder.<EmojiViewPager>castView(view, R.id.vp_emoji, "field 'vp_emoji'");
    view = finder.findRequiredView(source, R.id.viewPagerPoint, "field 'viewPagerPoint'");
    target.viewPagerPoint = finder.<ViewPagerPoint>castView(view, R.id.viewPagerPoint, "field 'viewPagerPoint'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.<LinearLayout>castView(view, R.id.ll_input, "field 'll_input'");
    view = finder.findRequiredView(source, R.id.iv_emoji, "field 'iv_emoji' and method 'onClick'");
    target.iv_emoji = finder.<ImageView>castView(view, R.id.iv_emoji, "field 'iv_emoji'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it,
    // so a quick double tap within one frame reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    // layout_card is kept as a plain View; its child views are found by id later, in initCardView.
    view = finder.findRequiredView(source, R.id.layout_card, "field 'layout_card'");
    target.layout_card = view;
    // iv_del, tv_send and tv_txt_send are bound only for their clicks, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_txt_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Clears the eleven fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.ll_emoji = null;
    target.et_input = null;
    target.vp_emoji = null;
    target.viewPagerPoint = null;
    target.ll_input = null;
    target.iv_emoji = null;
    target.layout_card = null;
  }
}
