/*
 * A read-only WeChat login result. It holds the user ID, the session S, and the accid and token
 * pair as raw strings with getters only.
 */
package info.valmelin.dzmp.model;

/**
 * WeChatLogin/AppWeChatLogin result.
 */
public class WxLogin {
    private String UID;
    private String S;
    private String accid;
    private String token;

    public String getUID() {
        return UID;
    }

    public String getS() {
        return S;
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
