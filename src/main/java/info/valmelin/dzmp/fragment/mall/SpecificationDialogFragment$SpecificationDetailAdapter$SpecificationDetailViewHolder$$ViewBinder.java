/*
 * Binds a specification row holder's name label, option container and bottom divider by id.
 * v_bottom is a plain View, so it is stored without a cast. unbind clears all three fields.
 */
package info.valmelin.dzmp.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SpecificationDialogFragment$SpecificationDetailAdapter$SpecificationDetailViewHolder$$ViewBinder<T extends info.valmelin.dzmp.fragment.mall.SpecificationDialogFragment.SpecificationDetailAdapter.SpecificationDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.v_bottom = view;
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.ll_container = null;
    target.v_bottom = null;
  }
}
