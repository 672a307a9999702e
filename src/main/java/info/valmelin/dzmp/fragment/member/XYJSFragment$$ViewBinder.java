/*
 * Stores the view with id webView in XYJSFragment's field on bind and clears it on unbind; the
 * view is required, so binding throws if the layout lacks it.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class XYJSFragment$$ViewBinder<T extends XYJSFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
