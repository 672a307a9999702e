package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.Intent;

import info.valmelin.dzmp.model.BusinessCardInfo;

/**
 * A card opened from my card clip. It is the card screen of BusinessCardActivity, started with the
 * card alone.
 */
public class BusinessCardDetailActivity extends BusinessCardActivity {

    public static void startIntent(Activity activity, BusinessCardInfo info) {
        Intent intent = new Intent(activity, BusinessCardDetailActivity.class);
        intent.putExtra("businessCardInfo", info);
        activity.startActivity(intent);
    }
}
