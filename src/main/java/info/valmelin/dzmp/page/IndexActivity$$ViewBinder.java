/*
 * Looks up the img_background view in source, requiring it to exist, and assigns it cast to
 * ImageView to the target's background field; unbind sets that field back to null.
 */
package info.valmelin.dzmp.page;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_background, "field 'background'");
    target.background = (ImageView) finder.castView(view, R.id.img_background, "field 'background'");
  }

  @Override
  public void unbind(T target) {
    target.background = null;
  }
}
