/*
 * Wires both share entries of the dialog layout to the fragment's onClick through debouncing
 * listeners, so a rapid second tap is dropped. unbind has nothing to clear because the binder
 * stores no views on the target.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * Binds the two share entries to onClick.
 */
public class ShareBusinessCardDialogFragment$$ViewBinder<T extends ShareBusinessCardDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id isn't in the inflated layout, and the given text names
    // the missing binding.
    view = finder.findRequiredView(source, R.id.tv_share_to_haoyou, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_to_pyq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
