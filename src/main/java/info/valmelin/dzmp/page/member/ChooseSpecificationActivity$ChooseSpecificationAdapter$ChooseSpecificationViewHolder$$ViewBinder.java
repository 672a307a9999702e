/*
 * Connects one list row's tv_name, tv_confirm and ll_container fields to views inside that row,
 * and clears them again. bind takes the row's item view as its source, looks up each id as
 * required, casts the view and stores it. The holder's constructor runs it once for each inflated
 * row, and unbind nulls all three fields.
 */
package info.valmelin.dzmp.page.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ChooseSpecificationActivity$ChooseSpecificationAdapter$ChooseSpecificationViewHolder$$ViewBinder<T extends ChooseSpecificationActivity.ChooseSpecificationAdapter.ChooseSpecificationViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        // ll_container is the box the holder empties and refills with sub-entry rows on every
        // bind.
        view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_confirm = null;
        target.ll_container = null;
    }
}
