/*
 * Immutable phone contact with a name, a phone number and a sort key, all fixed at construction.
 */
package info.valmelin.dzmp.model;

/**
 * sort is the pinyin initial of the name, "@" or "#".
 */
public class Contacts {
    private String name;
    private String phone;
    private String sort;

    public Contacts(String name, String phone, String sort) {
        this.name = name;
        this.phone = phone;
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the grouping key exactly as passed to the constructor; no format is enforced here.
     */
    public String getSort() {
        return sort;
    }
}
