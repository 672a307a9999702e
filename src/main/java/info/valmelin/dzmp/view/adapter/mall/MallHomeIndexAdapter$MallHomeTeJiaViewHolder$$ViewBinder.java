/*
 * Binds the two views the TeJia holder uses, the rv_tejia list and the ll_tejia container, from
 * the item view in declaration order, and sets both to null in unbind. The holder's constructor
 * depends on rv_tejia being assigned before it sets a layout manager and adapter on it.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallHomeIndexAdapter$MallHomeTeJiaViewHolder$$ViewBinder<T extends MallHomeIndexAdapter.MallHomeTeJiaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_tejia, "field 'rv_tejia'");
    target.rv_tejia = finder.castView(view, R.id.rv_tejia, "field 'rv_tejia'");
    view = finder.findRequiredView(source, R.id.ll_tejia, "field 'll_tejia'");
    target.ll_tejia = finder.castView(view, R.id.ll_tejia, "field 'll_tejia'");
  }

  @Override public void unbind(T target) {
    target.rv_tejia = null;
    target.ll_tejia = null;
  }
}
