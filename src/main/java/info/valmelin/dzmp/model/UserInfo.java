/*
 * Carries one login's credentials and session values. The no-argument constructor leaves every
 * String null and remember false, for filling through setters. The eight-argument constructor sets
 * all fields at once, in declaration order. Among the methods here, only that constructor can set
 * portrait, because portrait has no setter.
 */
package info.valmelin.dzmp.model;

/**
 * The stored login: UID and session S come from User.Login / User.LoginOrRegisterWithCode,
 * phone, password and remember are set by the client.
 */
public class UserInfo {
    private String UID;
    private String phone;
    private String password;
    private String S;
    private String accid;
    private String token;
    private String portrait;
    /**
     * A primitive boolean, so it defaults to false rather than null when no value is given.
     */
    private boolean remember;

    public UserInfo() {
    }

    /**
     * All seven String arguments are positional, so swapping two of them, for example phone and
     * password, still compiles and silently stores the wrong values.
     */
    public UserInfo(String UID, String phone, String password, String S, String accid, String token, String portrait, boolean remember) {
        this.UID = UID;
        this.phone = phone;
        this.password = password;
        this.S = S;
        this.accid = accid;
        this.token = token;
        this.portrait = portrait;
        this.remember = remember;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }
}
