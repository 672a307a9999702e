/*
 * Fills the five view fields of a ChatAdapter.ChatProductViewHolder from its row layout and clears
 * them again. bind must run before the holder's fields are read, and unbind returns every one of
 * them to null.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

public class ChatAdapter$ChatProductViewHolder$$ViewBinder<T extends ChatAdapter.ChatProductViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of steps finds the view by id and then casts it to the field's declared type. If
    // the layout lacks the id, the lookup fails with an error quoting the field name.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
  }

  @Override public void unbind(T target) {
    target.iv_product = null;
    target.title = null;
    target.time = null;
    target.price = null;
    target.iv_portrait = null;
  }
}
