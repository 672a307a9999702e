package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class EditOrAddGroupNotifyActivity$$ViewBinder<T extends EditOrAddGroupNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
    view = finder.findRequiredView(source, R.id.cb_sign_up, "field 'cb_sign_up'");
    target.cb_sign_up = finder.castView(view, R.id.cb_sign_up, "field 'cb_sign_up'");
    view = finder.findRequiredView(source, R.id.gl_imgs, "field 'gl_imgs'");
    target.gl_imgs = finder.castView(view, R.id.gl_imgs, "field 'gl_imgs'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.et_title = null;
    target.et_content = null;
    target.et_signature = null;
    target.cb_sign_up = null;
    target.gl_imgs = null;
  }
}
