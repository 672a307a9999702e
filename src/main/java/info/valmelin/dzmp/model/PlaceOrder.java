/*
 * Bean for placing an order, holding refID, productID, productSpaceID, amount, shopCartID and
 * purchaseType, all as Strings.
 */
package info.valmelin.dzmp.model;

public class PlaceOrder {
    private String refID;
    private String productID;
    private String productSpaceID;
    /**
     * amount is text, so a quantity such as "2" must be parsed before any arithmetic, and nothing
     * here rejects zero or negative values.
     */
    private String amount;
    private String shopCartID;

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductSpaceID() {
        return productSpaceID;
    }

    public void setProductSpaceID(String productSpaceID) {
        this.productSpaceID = productSpaceID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShopCartID() {
        return shopCartID;
    }

    public void setShopCartID(String shopCartID) {
        this.shopCartID = shopCartID;
    }

    /**
     * Declared after the accessors above, but its position has no effect; it is set and read like
     * the other fields.
     */
    private String purchaseType;

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }
}
