/*
 * Connects the tab-line layout's views to its fragment through ButterKnife. bind looks up eight
 * text views by resource id and stores them in the fragment's fields, then gives eight layout rows
 * a debounced click listener that forwards to the fragment's single onClick. unbind clears only
 * the eight text-view fields, because the rows are never stored on the fragment. bind must run on
 * an inflated layout that holds every listed id, since findRequiredView raises an error when an id
 * is missing.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * The type parameter lets one binder serve the fragment and any subclass of it, because fields are
 * reached through T.
 */
public class BusinessCardMyTabLineFragment$$ViewBinder<T extends BusinessCardMyTabLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message raised when the id is not found
    // under source.
    view = finder.findRequiredView(source, R.id.tv_sendHeadLineTip, "field 'tv_sendHeadLineTip'");
    // castView converts the found view to the field's type, TextView here, and reports a mismatch
    // by naming the same field.
    target.tv_sendHeadLineTip = finder.castView(view, R.id.tv_sendHeadLineTip, "field 'tv_sendHeadLineTip'");
    view = finder.findRequiredView(source, R.id.tv_madePhoto, "field 'tv_madePhoto'");
    target.tv_madePhoto = finder.castView(view, R.id.tv_madePhoto, "field 'tv_madePhoto'");
    view = finder.findRequiredView(source, R.id.tv_startActive, "field 'tv_startActive'");
    target.tv_startActive = finder.castView(view, R.id.tv_startActive, "field 'tv_startActive'");
    view = finder.findRequiredView(source, R.id.tv_recordeVideo, "field 'tv_recordeVideo'");
    target.tv_recordeVideo = finder.castView(view, R.id.tv_recordeVideo, "field 'tv_recordeVideo'");
    view = finder.findRequiredView(source, R.id.tv_hyfs, "field 'tv_hyfs'");
    target.tv_hyfs = finder.castView(view, R.id.tv_hyfs, "field 'tv_hyfs'");
    view = finder.findRequiredView(source, R.id.tv_mpj, "field 'tv_mpj'");
    target.tv_mpj = finder.castView(view, R.id.tv_mpj, "field 'tv_mpj'");
    view = finder.findRequiredView(source, R.id.tv_xld, "field 'tv_xld'");
    target.tv_xld = finder.castView(view, R.id.tv_xld, "field 'tv_xld'");
    view = finder.findRequiredView(source, R.id.tv_gkfx, "field 'tv_gkfx'");
    target.tv_gkfx = finder.castView(view, R.id.tv_gkfx, "field 'tv_gkfx'");
    // The clickable rows are looked up only to attach listeners and are not kept on the target, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_card_clip, "method 'onClick'");
    // The debouncing listener drops further clicks on debounced views until the current click has
    // been handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same onClick, which tells the rows apart by the id of the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_septum, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_headline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wonderful_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wonderful_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ksl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_radar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields stops the fragment from holding text views of a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.tv_sendHeadLineTip = null;
    target.tv_madePhoto = null;
    target.tv_startActive = null;
    target.tv_recordeVideo = null;
    target.tv_hyfs = null;
    target.tv_mpj = null;
    target.tv_xld = null;
    target.tv_gkfx = null;
  }
}
