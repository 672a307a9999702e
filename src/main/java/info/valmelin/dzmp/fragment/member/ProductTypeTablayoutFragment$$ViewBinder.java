/*
 * Connects ProductTypeTablayoutFragment's view fields and tab clicks to its inflated layout. bind
 * looks up each view by id in source, casts it where the field is narrower than View, and stores
 * it on the target. The four tab containers get debouncing listeners that forward to the target's
 * onClick. unbind nulls the same twelve fields so the fragment keeps no views once its view is
 * gone.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class ProductTypeTablayoutFragment$$ViewBinder<T extends ProductTypeTablayoutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent, so a layout missing any
    // of these views stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_zhonghe, "field 'tv_zhonghe'");
    target.tv_zhonghe = finder.castView(view, R.id.tv_zhonghe, "field 'tv_zhonghe'");
    // The underline views are held as plain View, so no cast is needed before storing them.
    view = finder.findRequiredView(source, R.id.line_zhonghe, "field 'line_zhonghe'");
    target.line_zhonghe = view;
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tv_jiage'");
    target.tv_jiage = finder.castView(view, R.id.tv_jiage, "field 'tv_jiage'");
    view = finder.findRequiredView(source, R.id.v_jiage, "field 'v_jiage'");
    target.v_jiage = finder.castView(view, R.id.v_jiage, "field 'v_jiage'");
    view = finder.findRequiredView(source, R.id.line_jiage, "field 'line_jiage'");
    target.line_jiage = view;
    view = finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'");
    target.tv_xiaoliang = finder.castView(view, R.id.tv_xiaoliang, "field 'tv_xiaoliang'");
    view = finder.findRequiredView(source, R.id.v_xiaoliang, "field 'v_xiaoliang'");
    target.v_xiaoliang = finder.castView(view, R.id.v_xiaoliang, "field 'v_xiaoliang'");
    view = finder.findRequiredView(source, R.id.line_xiaoliang, "field 'line_xiaoliang'");
    target.line_xiaoliang = view;
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
    view = finder.findRequiredView(source, R.id.v_leixing, "field 'v_leixing'");
    target.v_leixing = finder.castView(view, R.id.v_leixing, "field 'v_leixing'");
    view = finder.findRequiredView(source, R.id.line_leixing, "field 'line_leixing'");
    target.line_leixing = view;
    view = finder.findRequiredView(source, R.id.ll_type_layout, "field 'll_type_layout'");
    target.ll_type_layout = finder.castView(view, R.id.ll_type_layout, "field 'll_type_layout'");
    // The description changes to the method because these containers are bound only for their
    // clicks; no field receives them.
    view = finder.findRequiredView(source, R.id.ll_zonghe, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoliang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_leixing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are released here; the click listeners set in bind stay on their views until those
   * views are discarded.
   */
  @Override public void unbind(T target) {
    target.tv_zhonghe = null;
    target.line_zhonghe = null;
    target.tv_jiage = null;
    target.v_jiage = null;
    target.line_jiage = null;
    target.tv_xiaoliang = null;
    target.v_xiaoliang = null;
    target.line_xiaoliang = null;
    target.tv_leixing = null;
    target.v_leixing = null;
    target.line_leixing = null;
    target.ll_type_layout = null;
  }
}
