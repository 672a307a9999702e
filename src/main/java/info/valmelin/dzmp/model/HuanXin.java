/*
 * Holds an ID, user name and password as plain Strings; the setters use this. because each
 * parameter shadows its same-named field.
 */
package info.valmelin.dzmp.model;

public class HuanXin {

    private String ID;
    private String UserName;
    private String Password;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
