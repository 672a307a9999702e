/*
 * Read-only pair of an id and a product ID, exposed through getters.
 */
package info.valmelin.dzmp.model;

public class IdAndProductID {
    private String id;
    private String productID;

    public String getId() {
        return id;
    }

    public String getProductID() {
        return productID;
    }
}
