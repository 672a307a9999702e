// Robolectric shadow (host side, registered in robolectric.properties): Robolectric's ViewAnimator shadow, except that an empty flipper's showNext does nothing instead of dividing by zero.
package info.valmelin.dzmp.backend;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

@Implements(ViewAnimator.class)
public class ShadowEmptyViewAnimator extends ShadowViewAnimator {

    @Implementation
    @Override
    protected void showNext() {
        if (((ViewGroup) realView).getChildCount() > 0) super.showNext();
    }
}
