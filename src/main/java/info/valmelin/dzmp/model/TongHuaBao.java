/*
 * Pairs an id with a phone number, both strings held exactly as set with no validation.
 */
package info.valmelin.dzmp.model;

public class TongHuaBao {
    private String ID;
    private String phone;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
