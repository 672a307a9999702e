/*
 * Binds the JXKC fragment's course list field and three click targets from an inflated view tree.
 * bind looks up each view by id and stores the RecyclerView in the fragment. It routes clicks on
 * the message row, phone row and study button to the fragment's single onClick, which then
 * switches on the view id. unbind clears the list reference again.
 */
package info.valmelin.dzmp.fragment.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class JXKCFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.member.JXKCFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_curriculums, "field 'rv_curriculums'");
    target.rv_curriculums = finder.castView(view, R.id.rv_curriculums, "field 'rv_curriculums'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap does not reach onClick twice.
    view = finder.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_study, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the bound field is nulled; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.rv_curriculums = null;
  }
}
