/*
 * ButterKnife binder for the link tile holder: it finds and casts the required iv_logo and tv_name
 * views, and clears both to null on unbind.
 */
package info.valmelin.dzmp.view.adapter.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class LinkAdapter$LinkViewHolder$$ViewBinder<T extends LinkAdapter.LinkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a tile layout missing either id fails here and names the field.
    target.iv_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'"), R.id.iv_logo, "field 'iv_logo'");
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_logo = null;
    target.tv_name = null;
  }
}
