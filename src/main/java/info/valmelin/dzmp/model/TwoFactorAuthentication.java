package info.valmelin.dzmp.model;

import android.text.TextUtils;

public class TwoFactorAuthentication {

    public static boolean verify(String code) {
        if (TextUtils.equals(code, "000000")) return false;

        // No PIN is held here to compare with (the server checks it, User.SecondaryLogin), so no
        // code passes a local check.
        return false;
    }

    public enum Result {
        PASS, DENY, CANCEL
    }

    public interface OnResultListener {
        void onResult(Result result);
    }

}
