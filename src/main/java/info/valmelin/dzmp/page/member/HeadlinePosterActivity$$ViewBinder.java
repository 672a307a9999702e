/*
 * Binds the poster activity's views: each id is looked up in the source, cast, and stored in the
 * matching target field, and clicks on the save button are routed to the activity's onClick
 * through a debouncing listener. Binding must happen before the activity touches those fields, and
 * unbind clears them afterwards.
 */
package info.valmelin.dzmp.page.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class HeadlinePosterActivity$$ViewBinder<T extends HeadlinePosterActivity>
   implements ButterKnife.ViewBinder<T> {

   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView throws if the source has no view with the id, so a layout missing any of
      // these ids fails here rather than later with a null field.
      target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
      target.ll_card = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_card, "field 'll_card'"), R.id.ll_card, "field 'll_card'");
      target.iv_img = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'"), R.id.iv_img, "field 'iv_img'");
      target.tv_name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
      target.iv_small_qrcode = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode'"), R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
      ((View)finder.findRequiredView(source, R.id.tv_save, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onClick(view);
         }
      });
   }

   @Override
   public void unbind(T target) {
      // Only the stored view fields are nulled, so the activity must not use them after unbind.
      target.toolbar = null;
      target.ll_card = null;
      target.iv_img = null;
      target.tv_name = null;
      target.iv_small_qrcode = null;
   }
}
