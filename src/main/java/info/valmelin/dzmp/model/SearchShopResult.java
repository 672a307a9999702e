/*
 * Holds one shop search result: id, store name, portrait and product count, all as strings.
 */
package info.valmelin.dzmp.model;

public class SearchShopResult {
    /**
     * The count is a String, so displaying it needs no conversion, but comparing counts as numbers
     * needs parsing first.
     */
    private String productCount;
    private String portrait;
    private String storeName;
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }
}
