package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class AddOrEditHeadlineActivity$$ViewBinder<T extends AddOrEditHeadlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.rv_headline, "field 'rv_headline'");
    target.rv_headline = finder.castView(view, R.id.rv_headline, "field 'rv_headline'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.et_title = null;
    target.rv_headline = null;
  }
}
