/*
 * Binds the enterprise detail screen's views. bind looks up the title text, toolbar and header
 * image in the source by id and stores each one in the matching field of the target activity.
 * unbind sets the same three fields back to null so the activity stops holding the views.
 */
package info.valmelin.dzmp.page.company.enterprisewebsite;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class EnterPriseWebSiteActivity$$ViewBinder<T extends info.valmelin.dzmp.page.company.enterprisewebsite.EnterPriseWebSiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given field description when the id is missing, so a layout
    // lacking any of these views stops binding there.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.iv_img = null;
  }
}
