/*
 * Connects a VipAuthActivity instance to its layout. bind looks up each required view by id, casts
 * it to the field's declared type and stores it on the target. It then gives ten views a click
 * listener that forwards every tap to the target's single onClick, which branches on the view id.
 * unbind later clears the seven view fields so the activity no longer holds those views. bind must
 * run after the layout is set, since findRequiredView searches the given source for each id.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

/**
 * The type parameter lets the same binder serve VipAuthActivity or any subclass of it, reaching
 * the fields and onClick through that target.
 */
public class VipAuthActivity$$ViewBinder<T extends VipAuthActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because each anonymous listener below captures it. The description string
     * passed with each id is used only in the error raised when a view is missing or has the wrong
     * type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is independent, but a missing id stops bind at that point with an exception,
        // and the fields after it stay unset.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.iv_select_real = finder.castView(finder.findRequiredView(source, R.id.iv_select_real, "field 'iv_select_real'"),
                R.id.iv_select_real, "field 'iv_select_real'");
        target.iv_select_share = finder.castView(finder.findRequiredView(source, R.id.iv_select_share, "field 'iv_select_share'"),
                R.id.iv_select_share, "field 'iv_select_share'");
        target.iv_select_xueyuan = finder.castView(finder.findRequiredView(source, R.id.iv_select_xueyuan, "field 'iv_select_xueyuan'"),
                R.id.iv_select_xueyuan, "field 'iv_select_xueyuan'");
        target.iv_select_fudao = finder.castView(finder.findRequiredView(source, R.id.iv_select_fudao, "field 'iv_select_fudao'"),
                R.id.iv_select_fudao, "field 'iv_select_fudao'");
        target.iv_select_jxs = finder.castView(finder.findRequiredView(source, R.id.iv_select_jxs, "field 'iv_select_jxs'"),
                R.id.iv_select_jxs, "field 'iv_select_jxs'");
        target.tv_vip_type = finder.castView(finder.findRequiredView(source, R.id.tv_vip_type, "field 'tv_vip_type'"),
                R.id.tv_vip_type, "field 'tv_vip_type'");
        ((View) finder.findRequiredView(source, R.id.ll_huiyuan, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener passes only the first of several rapid taps to
                    // doClick, so a quick double tap does not run onClick twice.
                    @Override
                    public void doClick(View p0) {
                        // p0 is the tapped view; onClick uses its id to tell the ten sources
                        // apart.
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_share, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_fudao, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_xueyuan, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_jxs, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_detail_share, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_detail_fudao, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_detail_xueyuan, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_detail_jxs, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_next, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // For tv_next, onClick runs next(), which can open another screen or build
                        // a cost request; the debounce keeps one tap from doing that twice.
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the seven fields set in bind; the listeners attached to the views are not removed
     * here.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.iv_select_real = null;
        target.iv_select_share = null;
        target.iv_select_xueyuan = null;
        target.iv_select_fudao = null;
        target.iv_select_jxs = null;
        target.tv_vip_type = null;
    }
}
