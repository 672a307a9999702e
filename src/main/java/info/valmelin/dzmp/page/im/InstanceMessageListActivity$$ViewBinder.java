/*
 * Copies view references from the inflated layout into the eight annotated fields of
 * InstanceMessageListActivity, and clears them again. bind runs once the activity has set its
 * content view. It looks up each view by id with findRequiredView and casts it to the field's
 * type. The quoted field name only feeds the error message raised when an id is missing. unbind
 * nulls the same fields, which is why the activity's callbacks test messageList and
 * swipeToLoadLayout for null before using them.
 */
package info.valmelin.dzmp.page.im;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.widget.TopBar;

import info.valmelin.dzmp.R;

public class InstanceMessageListActivity$$ViewBinder<T extends InstanceMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The RecyclerView is looked up under swipe_target, not an id matching the field name, so
    // renaming the layout id means changing it here and in the annotation.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.swipe_target, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.emotion, "field 'emotion'");
    target.emotion = finder.castView(view, R.id.emotion, "field 'emotion'");
    view = finder.findRequiredView(source, R.id.input_text, "field 'input_text'");
    target.input_text = finder.castView(view, R.id.input_text, "field 'input_text'");
    view = finder.findRequiredView(source, R.id.ll_facechoose, "field 'll_facechoose'");
    target.ll_facechoose = finder.castView(view, R.id.ll_facechoose, "field 'll_facechoose'");
    view = finder.findRequiredView(source, R.id.vp_face, "field 'vp_face'");
    target.vp_face = finder.castView(view, R.id.vp_face, "field 'vp_face'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'layout_point'");
    target.layout_point = finder.castView(view, R.id.layout_point, "field 'layout_point'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; any network callback arriving
   * afterwards sees these fields as null.
   */
  @Override public void unbind(T target) {
    target.messageList = null;
    target.swipeToLoadLayout = null;
    target.topBar = null;
    target.emotion = null;
    target.input_text = null;
    target.ll_facechoose = null;
    target.vp_face = null;
    target.layout_point = null;
  }
}
