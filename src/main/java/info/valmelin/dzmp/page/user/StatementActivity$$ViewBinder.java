/*
 * Binds the statement screen's content text, title text and toolbar into the activity in bind and
 * nulls them in unbind; findRequiredView fails with the quoted field name if an id is absent.
 */
package info.valmelin.dzmp.page.user;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class StatementActivity$$ViewBinder<T extends StatementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The layout id title feeds the field tv_title, so the error text names tv_title.
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_title = null;
    target.toolbar = null;
  }
}
