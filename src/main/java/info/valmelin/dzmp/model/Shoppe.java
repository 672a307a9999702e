package info.valmelin.dzmp.model;

/**
 * A shoppe entry (Shoppe.GetDetailList) that opens its category.
 */
public class Shoppe {
    private String name;
    private String icon;
    private String categoryID;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategoryID() {
        return categoryID;
    }
}
