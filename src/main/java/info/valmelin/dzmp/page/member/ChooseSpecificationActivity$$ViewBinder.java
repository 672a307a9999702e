/*
 * Connects the activity's toolbar and rv_specification fields to views in its layout, and clears
 * them again. bind looks up each id as required, casts the view to the field's type and assigns
 * it. unbind nulls both fields, and the activity triggers it from onDestroy.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class ChooseSpecificationActivity$$ViewBinder<T extends ChooseSpecificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.rv_specification, "field 'rv_specification'");
        target.rv_specification = (RecyclerView) finder.castView(view, R.id.rv_specification, "field 'rv_specification'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.rv_specification = null;
    }
}
