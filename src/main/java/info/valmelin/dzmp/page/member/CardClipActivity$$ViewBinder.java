package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * Binds the views of CardClipActivity; SearchBusinessCardActivity uses it too.
 */
public class CardClipActivity$$ViewBinder<T extends CardClipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.rv_cards, "field 'rv_cards'");
    target.rv_cards = finder.castView(view, R.id.rv_cards, "field 'rv_cards'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_search = null;
    target.rv_cards = null;
  }
}
