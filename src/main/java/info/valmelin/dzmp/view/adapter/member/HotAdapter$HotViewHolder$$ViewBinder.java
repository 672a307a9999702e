/*
 * Binds the time text and the content container of an access-record row holder, assigning each
 * looked-up view to its field, and nulls both fields on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class HotAdapter$HotViewHolder$$ViewBinder<T extends HotAdapter.HotViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.<TextView>castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    // ll_content must be a LinearLayout, because the holder adds entry rows to it as children at
    // bind time.
    target.ll_content = finder.<LinearLayout>castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
    target.ll_content = null;
  }
}
