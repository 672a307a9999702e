package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class HongYanDetailActivity$$ViewBinder<T extends HongYanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.rv_imgs, "field 'rv_imgs'");
    target.rv_imgs = finder.castView(view, R.id.rv_imgs, "field 'rv_imgs'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    view = finder.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_poster, "method 'onClick'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_signature = null;
    target.rv_imgs = null;
  }
}
