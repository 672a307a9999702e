package info.valmelin.dzmp.model;

/**
 * Read-only bank card entry exposing an ID and a display name.
 */
public class BankCard {
    private String ID;
    private String name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }
}
