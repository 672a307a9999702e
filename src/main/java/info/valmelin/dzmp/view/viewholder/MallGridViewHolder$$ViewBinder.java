/*
 * Binds the logo image and the name text of a mall grid row by id from the source into the
 * holder's fields, and nulls both in unbind. Both lookups are required, so each id must exist in
 * the row layout and its view must have the declared type.
 */
package info.valmelin.dzmp.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MallGridViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.viewholder.MallGridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_logo = null;
    target.tv_name = null;
  }
}
