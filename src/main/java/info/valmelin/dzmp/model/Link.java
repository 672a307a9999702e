/*
 * Read-only web link entry with a name, URL, icon and two string IDs that place it in a group and
 * a category.
 */
package info.valmelin.dzmp.model;

/**
 * A web link (Link.GetDetailList). parentLinkID "1" is convenience, "2" company; categoryID "0" when none.
 */
public class Link {
    private String ID;
    private String name;
    private String url;
    private String icon;
    private String categoryID;
    private String parentLinkID;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategoryID() {
        return categoryID;
    }

    /**
     * Kept as text, so the group values described above are string codes, not numbers.
     */
    public String getParentLinkID() {
        return parentLinkID;
    }
}
