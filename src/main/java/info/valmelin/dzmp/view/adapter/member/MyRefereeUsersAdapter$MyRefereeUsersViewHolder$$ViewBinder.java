/*
 * Binds the portrait RoundedImageView and the tv_name and tv_fans TextViews of a referee row into
 * a MyRefereeUsersAdapter.MyRefereeUsersViewHolder through ButterKnife.ViewBinder, and clears them
 * on unbind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class MyRefereeUsersAdapter$MyRefereeUsersViewHolder$$ViewBinder<T extends MyRefereeUsersAdapter.MyRefereeUsersViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and is followed by a cast to the field's type; the quoted name
        // identifies the field if the view is absent or of another type.
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
        target.iv_portrait = (RoundedImageView) finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
        target.tv_fans = (TextView) finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all three fields drops the holder's references to the row's views.
        target.iv_portrait = null;
        target.tv_name = null;
        target.tv_fans = null;
    }
}
