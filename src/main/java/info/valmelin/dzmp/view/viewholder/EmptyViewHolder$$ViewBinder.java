/*
 * Finds the required text view in the source, stores it in the holder's text field, and clears
 * that field in unbind. Binding fails if the layout has no view with that id.
 */
package info.valmelin.dzmp.view.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class EmptyViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.viewholder.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
  }
}
