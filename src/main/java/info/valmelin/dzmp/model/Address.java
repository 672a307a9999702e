/*
 * Holds a name, a phone number and address text; the class declares only setters, no getters.
 */
package info.valmelin.dzmp.model;

public class Address {
    private String name;
    private String phone;
    private String address;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
