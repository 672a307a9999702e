package info.valmelin.dzmp.model;

import android.text.TextUtils;

public class TwoFactorAuthentication {

    public static boolean verify(String code) {
        if (TextUtils.equals(code, "000000")) return false;

        return true;
    }

    public enum Result {
        PASS, DENY, CANCEL
    }

    public interface OnResultListener {
        void onResult(Result result);
    }

}
