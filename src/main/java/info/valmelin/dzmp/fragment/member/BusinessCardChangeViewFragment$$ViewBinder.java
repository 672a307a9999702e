/*
 * Binds the fragment's views after its layout is inflated. bind looks up four required views by id
 * in the given source and keeps three of them in the fragment's fields. It sends clicks on all
 * four to the fragment's single onClick, through debouncing listeners. unbind only nulls those
 * three fields; the listeners stay on the views.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardChangeViewFragment$$ViewBinder<T extends BusinessCardChangeViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the lookup failure for a missing id
    // says what needed it.
    view = finder.findRequiredView(source, R.id.tv_simple_type, "field 'tv_simple_type' and method 'onClick'");
    target.tv_simple_type = finder.castView(view, R.id.tv_simple_type, "field 'tv_simple_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_mp, "field 'tv_add_mp' and method 'onClick'");
    target.tv_add_mp = finder.castView(view, R.id.tv_add_mp, "field 'tv_add_mp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_edit_container, "field 'll_edit_container'");
    target.ll_edit_container = finder.castView(view, R.id.ll_edit_container, "field 'll_edit_container'");
    // ll_edit and tv_share_card only get click listeners and are not stored, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Called by ButterKnife.unbind from the fragment's onDestroyView, so the fragment stops
   * referencing views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.tv_simple_type = null;
    target.tv_add_mp = null;
    target.ll_edit_container = null;
  }
}
