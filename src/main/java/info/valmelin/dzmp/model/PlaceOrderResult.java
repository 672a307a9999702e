/*
 * Bean holding an order result's ID and price, both Strings that stay null until set.
 */
package info.valmelin.dzmp.model;

public class PlaceOrderResult {
    private String ID;
    private String price;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
