package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    view = finder.findRequiredView(source, R.id.tab_jxkc, "field 'tab_jxkc' and method 'onClick'");
    target.tab_jxkc = finder.castView(view, R.id.tab_jxkc, "field 'tab_jxkc'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tab_xyjs, "field 'tab_xyjs' and method 'onClick'");
    target.tab_xyjs = finder.castView(view, R.id.tab_xyjs, "field 'tab_xyjs'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tab_dkjt, "field 'tab_dkjt' and method 'onClick'");
    target.tab_dkjt = finder.castView(view, R.id.tab_dkjt, "field 'tab_dkjt'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tab_mxcf, "field 'tab_mxcf' and method 'onClick'");
    target.tab_mxcf = finder.castView(view, R.id.tab_mxcf, "field 'tab_mxcf'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tab_jxkc = null;
    target.tab_xyjs = null;
    target.tab_dkjt = null;
    target.tab_mxcf = null;
  }
}
