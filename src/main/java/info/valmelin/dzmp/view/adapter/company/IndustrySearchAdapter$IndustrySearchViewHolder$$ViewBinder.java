/*
 * ButterKnife binder for the industry search holder: bind looks up the required iv_icon and
 * tv_name views and casts them.
 */
package info.valmelin.dzmp.view.adapter.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class IndustrySearchAdapter$IndustrySearchViewHolder$$ViewBinder<T extends IndustrySearchAdapter.IndustrySearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.iv_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields on unbind drops the holder's references to the item views.
    target.iv_icon = null;
    target.tv_name = null;
  }
}
