/*
 * Binds the scrolling row's strip container: the view with that id is found, cast to
 * SchoolKCContainer and stored on the holder, and unbind clears the reference.
 */
package info.valmelin.dzmp.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.SchoolKCContainer;

public class CurriculumsAdapter$ScrollItemViewHolder$$ViewBinder<T extends CurriculumsAdapter.ScrollItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_kc_container, "field 'll_kc_container'");
    // The cast fails if the layout declares a different view class for this id.
    target.ll_kc_container = finder.<SchoolKCContainer>castView(view, R.id.ll_kc_container, "field 'll_kc_container'");
  }

  @Override public void unbind(T target) {
    target.ll_kc_container = null;
  }
}
