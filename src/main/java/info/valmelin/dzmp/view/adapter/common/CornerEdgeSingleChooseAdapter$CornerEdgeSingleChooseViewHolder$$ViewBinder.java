/*
 * ButterKnife binder for the single-choose row holder: bind fills tv with the required TextView
 * whose id is text, and unbind sets it back to null.
 */
package info.valmelin.dzmp.view.adapter.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CornerEdgeSingleChooseAdapter$CornerEdgeSingleChooseViewHolder$$ViewBinder<T extends CornerEdgeSingleChooseAdapter.CornerEdgeSingleChooseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // If the row layout has no view with this id, findRequiredView fails and names field 'tv',
    // rather than leaving tv null.
    target.tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'tv'"), R.id.text, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
