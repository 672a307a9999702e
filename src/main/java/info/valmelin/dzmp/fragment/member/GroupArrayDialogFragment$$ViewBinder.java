/*
 * Binds the grouping dialog's four option images and its four clickable rows. bind casts each
 * image view into the target's field and attaches a debouncing listener to each row. Every
 * listener calls the same target onClick, which tells the rows apart by view id. unbind nulls the
 * four image fields, while the row listeners remain on the views. Each lookup is required, so the
 * dialog layout must contain all eight ids or bind fails with the quoted description.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class GroupArrayDialogFragment$$ViewBinder<T extends GroupArrayDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_group, "field 'iv_group'");
    target.iv_group = finder.castView(view, R.id.iv_group, "field 'iv_group'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'iv_time'");
    target.iv_time = finder.castView(view, R.id.iv_time, "field 'iv_time'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'iv_name'");
    target.iv_name = finder.castView(view, R.id.iv_name, "field 'iv_name'");
    view = finder.findRequiredView(source, R.id.iv_company, "field 'iv_company'");
    target.iv_company = finder.castView(view, R.id.iv_company, "field 'iv_company'");
    // Rows, not images, take the clicks; the images only show which option is marked.
    view = finder.findRequiredView(source, R.id.ll_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the image fields are cleared; the dialog's select value is kept.
   */
  @Override
  public void unbind(T target) {
    target.iv_group = null;
    target.iv_time = null;
    target.iv_name = null;
    target.iv_company = null;
  }
}
