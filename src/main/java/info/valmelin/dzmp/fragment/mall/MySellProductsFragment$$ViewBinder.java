/*
 * Generated ButterKnife binder for MySellProductsFragment: bind looks up the two required views by
 * id in the source, casts them and stores them in the fragment's fields, and unbind sets both
 * fields back to null.
 */
package info.valmelin.dzmp.fragment.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import info.valmelin.dzmp.R;

public class MySellProductsFragment$$ViewBinder<T extends MySellProductsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the quoted field name is used in that failure
    // message.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
  }

  @Override
  public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
