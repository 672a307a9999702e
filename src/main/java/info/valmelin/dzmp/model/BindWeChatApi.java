/*
 * Write-only request body holding a phone number, a verification code, a password, two user IDs
 * and a union ID. Callers fill it through setters, and the class exposes no getters.
 */
package info.valmelin.dzmp.model;

/**
 * Body of WeChatLogin/BindWeChat.
 */
public class BindWeChatApi {
    private String phone;
    private String verificationCode;
    private String password;
    private String userID;
    private String removeUserID;
    private String unionId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setRemoveUserID(String removeUserID) {
        this.removeUserID = removeUserID;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
