/*
 * ButterKnife binder for the empty holder: it assigns the required TextView with id text to
 * target.text and clears it on unbind.
 */
package info.valmelin.dzmp.view.adapter.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class LinkAdapter$EmptyViewHolder$$ViewBinder<T extends LinkAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Fails if the layout lacks the view, naming field 'text' in the error.
    target.text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
  }
}
