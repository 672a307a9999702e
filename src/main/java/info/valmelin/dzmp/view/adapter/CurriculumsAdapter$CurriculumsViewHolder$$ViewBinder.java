/*
 * Fills the view fields of a curriculum row holder from its layout and clears them again. bind
 * looks up the row container, the head and item text views and the selection icon by id and stores
 * each on the target. unbind sets all four back to null.
 */
package info.valmelin.dzmp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class CurriculumsAdapter$CurriculumsViewHolder$$ViewBinder<T extends CurriculumsAdapter.CurriculumsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // checks the view against the field's type, so a layout mismatch surfaces at bind time.
    view = finder.findRequiredView(source, R.id.ll_curriculums_item, "field 'll_curriculums_item'");
    target.ll_curriculums_item = finder.<LinearLayout>castView(view, R.id.ll_curriculums_item, "field 'll_curriculums_item'");
    view = finder.findRequiredView(source, R.id.tv_curriculums_head, "field 'tv_curriculums_head'");
    target.tv_curriculums_head = finder.<TextView>castView(view, R.id.tv_curriculums_head, "field 'tv_curriculums_head'");
    view = finder.findRequiredView(source, R.id.tv_curriculums_item, "field 'tv_curriculums_item'");
    target.tv_curriculums_item = finder.<TextView>castView(view, R.id.tv_curriculums_item, "field 'tv_curriculums_item'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.<ImageView>castView(view, R.id.iv_select, "field 'iv_select'");
  }

  @Override public void unbind(T target) {
    target.ll_curriculums_item = null;
    target.tv_curriculums_head = null;
    target.tv_curriculums_item = null;
    target.iv_select = null;
  }
}
