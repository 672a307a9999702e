/*
 * Connects PhoneNumberFragment's layout to its fields by view id and sends clicks on the delete
 * button and the single-call frame to the fragment's onClick. Unbind clears the same five fields.
 * Bind has to run after the layout is inflated, which the fragment does through ButterKnife.bind
 * in onCreateView.
 */
package info.valmelin.dzmp.fragment.phone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

public class PhoneNumberFragment$$ViewBinder<T extends PhoneNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to be in the source layout; the quoted text names the field
    // in the error it reports.
    view = finder.findRequiredView(source, R.id.vp_event, "field 'mVpEvent'");
    target.mVpEvent = finder.castView(view, R.id.vp_event, "field 'mVpEvent'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.rv_number, "field 'rv_number'");
    target.rv_number = finder.castView(view, R.id.rv_number, "field 'rv_number'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
    // The debouncing listener drops clicks that come right after another one, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The single-call frame only gets a listener and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.fl_phone_single_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the field references are cleared; the fragment must not touch these views after this
   * runs.
   */
  @Override public void unbind(T target) {
    target.mVpEvent = null;
    target.mIndicator = null;
    target.rv_number = null;
    target.tv_phone_number = null;
    target.btn_delete = null;
  }
}
