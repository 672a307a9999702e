/*
 * Wires three views of the card's visitor action bar. bind stores tv_simple_type in the fragment
 * and gives it a debounced click listener, and gives tv_add_to_clip and tv_share_card listeners
 * too; all three forward to the fragment's onClick. unbind clears the one stored field. The two
 * action views are looked up only for their clicks.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardOtherUserChangeViewFragment$$ViewBinder<T extends BusinessCardOtherUserChangeViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing id mentions
    // both uses of the view.
    view = finder.findRequiredView(source, R.id.tv_simple_type, "field 'tv_simple_type' and method 'onClick'");
    target.tv_simple_type = finder.castView(view, R.id.tv_simple_type, "field 'tv_simple_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not stored on the target, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_add_to_clip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_simple_type = null;
  }
}
