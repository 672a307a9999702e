/*
 * Fills the swipe layout and list fields of a MySendGroupNotifyFragment from views found by id in
 * the source, casting each to its field type; unbind sets both fields back to null.
 */
package info.valmelin.dzmp.fragment.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class MySendGroupNotifyFragment$$ViewBinder<T extends MySendGroupNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind in the fragment's onDestroyView calls this, after which the fragment must
    // not use either field.
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
