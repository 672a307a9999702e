/*
 * Connects the account-choice dialog to its layout: six view fields are found and cast by id, and
 * the two choice rows plus the cancel and confirm buttons each get a click listener that forwards
 * to the dialog's single onClick, which branches on the view id.
 */
package info.valmelin.dzmp.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class CheckWechatAccountDialog$$ViewBinder<T extends CheckWechatAccountDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in onCreateView, with source being the freshly inflated dialog
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait1, "field 'iv_portrait1'");
    target.iv_portrait1 = finder.castView(view, R.id.iv_portrait1, "field 'iv_portrait1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
    target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
    view = finder.findRequiredView(source, R.id.iv_select1, "field 'iv_select1'");
    target.iv_select1 = finder.castView(view, R.id.iv_select1, "field 'iv_select1'");
    view = finder.findRequiredView(source, R.id.iv_portrait2, "field 'iv_portrait2'");
    target.iv_portrait2 = finder.castView(view, R.id.iv_portrait2, "field 'iv_portrait2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
    target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
    view = finder.findRequiredView(source, R.id.iv_select2, "field 'iv_select2'");
    target.iv_select2 = finder.castView(view, R.id.iv_select2, "field 'iv_select2'");
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a double tap on
    // confirm does not run onClick twice.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The two choice rows use the same forwarding as the buttons; onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.ll_choose1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.iv_portrait1 = null;
    target.tv_name1 = null;
    target.iv_select1 = null;
    target.iv_portrait2 = null;
    target.tv_name2 = null;
    target.iv_select2 = null;
  }
}
