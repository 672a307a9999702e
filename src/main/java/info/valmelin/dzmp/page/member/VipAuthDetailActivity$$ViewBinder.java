/*
 * Fills VipAuthDetailActivity's toolbar, title and webView fields from the layout, throwing if any
 * id is missing or has the wrong type; unbind sets all three back to null.
 */
package info.valmelin.dzmp.page.member;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class VipAuthDetailActivity$$ViewBinder<T extends VipAuthDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.toolbar = finder.castView(
                finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar,
                "field 'toolbar'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");

    }

    /**
     * Clears the same three fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.title = null;
        target.webView = null;
    }
}
