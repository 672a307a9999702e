/*
 * Base click listener whose onCheckClick lets subclasses ignore clicks that arrive within 500 ms
 * of the last accepted one.
 */
package info.valmelin.dzmp.model.util;

import android.view.View;

/**
 * Description: 设置按钮防止多次点击，基类监听器<br/>
 */
public class OnBanMoreClickListener implements View.OnClickListener {

    private long lastClick = -1L;

    public boolean onCheckClick() {

        long current = System.currentTimeMillis();

        // Because lastClick starts at -1, the first call always passes, and a rejected click
        // leaves lastClick unchanged.
        if (current - lastClick >= 500) {

            lastClick = current;
            return true;

        } else {

            return false;
        }
    }

    @Override
    public void onClick(View v) {}
}
