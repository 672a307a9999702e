/*
 * On bind, sets the fragment's webView field to the view with id webView in the inflated layout; a
 * missing view makes findRequiredView fail. unbind sets the field back to null.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MXCFFragment$$ViewBinder<T extends info.valmelin.dzmp.fragment.member.MXCFFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
