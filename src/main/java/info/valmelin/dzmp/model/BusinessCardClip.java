/*
 * Read-only clip entry with an ID and a Name, exposed through getters.
 */
package info.valmelin.dzmp.model;

public class BusinessCardClip {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
