/*
 * Wires the two image views of a pick-image row into its holder. bind looks each one up by id in
 * the source view, casts it to the field's type and stores it. unbind nulls both fields so the
 * holder no longer references the row's views.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class PickImageAdapter$PickImageViewHolder$$ViewBinder<T extends info.valmelin.dzmp.view.adapter.mall.PickImageAdapter.PickImageViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.iv_choose, "field 'iv_choose'");
        target.iv_choose = finder.castView(view, R.id.iv_choose, "field 'iv_choose'");
    }

    @Override public void unbind(T target) {
        target.iv = null;
        target.iv_choose = null;
    }
}
