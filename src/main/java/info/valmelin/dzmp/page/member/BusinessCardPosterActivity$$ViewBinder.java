/*
 * Wires the business card poster screen's views into the activity's fields by id, and sends taps
 * on the save button to the activity's onClick. bind looks up each required view in source, casts
 * it to the field's type and assigns it. unbind later clears the eight view fields. The click
 * listener stays on the view.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardPosterActivity$$ViewBinder<T extends BusinessCardPosterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field in the error, so the layout must contain every bound id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
        target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
        view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
        target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
        target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
        target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'");
        // The save view is looked up only to attach its listener and is never stored. The listener
        // captures target and passes the clicked view, whose id onClick switches on.
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs when the activity calls ButterKnife.unbind in onDestroy. Any use of these fields after
     * that throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.iv_portrait = null;
        target.iv_small_qrcode = null;
        target.tv_name = null;
        target.tv_position = null;
        target.tv_phone = null;
        target.tv_company = null;
        target.ll_card = null;
    }
}
