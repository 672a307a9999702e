/*
 * Connects the name, content and time text fields of a MemberMessageAdapter system-message holder
 * to the views with matching ids, and nulls them again on unbind. Each lookup throws if the row
 * lacks the id. The field set matches the client binder's, minus the portrait.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MemberMessageAdapter$MemberSystemMessageViewHolder$$ViewBinder<T extends MemberMessageAdapter.MemberSystemMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clears exactly the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.content = null;
    target.time = null;
  }
}
