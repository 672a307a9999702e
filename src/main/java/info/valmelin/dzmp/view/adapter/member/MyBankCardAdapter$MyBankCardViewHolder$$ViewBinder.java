/*
 * Binds the three TextViews of a bank-card row into a MyBankCardAdapter.MyBankCardViewHolder
 * through ButterKnife.ViewBinder, and clears them on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MyBankCardAdapter$MyBankCardViewHolder$$ViewBinder<T extends MyBankCardAdapter.MyBankCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required in the source and then cast to TextView; the quoted
        // field name tells which field was being bound if the view is missing or has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tv_card_name'");
        target.tv_card_name = (TextView) finder.castView(view, R.id.tv_card_name, "field 'tv_card_name'");
        view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tv_card_num'");
        target.tv_card_num = (TextView) finder.castView(view, R.id.tv_card_num, "field 'tv_card_num'");
        view = finder.findRequiredView(source, R.id.tv_logo, "field 'tv_logo'");
        target.tv_logo = (TextView) finder.castView(view, R.id.tv_logo, "field 'tv_logo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field that bind set leaves the holder with no references to the row's
        // views.
        target.tv_card_name = null;
        target.tv_card_num = null;
        target.tv_logo = null;
    }
}
