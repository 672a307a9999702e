package info.valmelin.dzmp.model;

/**
 * A special-offer product (Product/Search, type 特价商品); price in cents.
 */
public class TeJia {
    private String ID;
    private String picture;
    private String price;
    private String amount;

    public String getID() {
        return ID;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }
}
