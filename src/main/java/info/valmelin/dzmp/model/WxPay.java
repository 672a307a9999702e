/*
 * A read-only set of WeChat payment request fields, each exposed through a getter with no setters.
 * The values are passed on exactly as received.
 */
package info.valmelin.dzmp.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters from the server; "package" is a Java keyword, hence packageX.
 */
public class WxPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Maps the JSON key "package" onto this field; without the annotation Gson would look for a
     * key named "packageX" and leave the field null.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
