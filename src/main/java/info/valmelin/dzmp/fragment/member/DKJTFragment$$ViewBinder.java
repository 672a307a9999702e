/*
 * Binds the web page fragment's one WebView field from the layout, and clears it on unbind so the
 * fragment drops the view when its view is destroyed.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class DKJTFragment$$ViewBinder<T extends DKJTFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
