/*
 * Assigns the RecyclerView found by id rv_category to the shop holder and clears it in unbind. The
 * holder's constructor needs the field set before it attaches the layout manager and adapter.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeIndexAdapter$MallHomeIndexShopeViewHolder$$ViewBinder<T extends MallHomeIndexAdapter.MallHomeIndexShopeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
  }

  @Override public void unbind(T target) {
    target.rv_category = null;
  }
}
