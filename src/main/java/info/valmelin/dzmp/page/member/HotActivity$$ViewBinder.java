/*
 * Binds the toolbar and the rv_hot list of the access-record screen into the activity's fields and
 * clears both on unbind. A missing id makes findRequiredView fail with the field name in its
 * message.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class HotActivity$$ViewBinder<T extends info.valmelin.dzmp.page.member.HotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_hot, "field 'rv_hot'");
    target.rv_hot = finder.castView(view, R.id.rv_hot, "field 'rv_hot'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rv_hot = null;
  }
}
