/*
 * Plain record of one specification combination of a product, with its own price, stock and
 * picture, all as text.
 */
package info.valmelin.dzmp.model;

/**
 * A product specification (ProductSpace/GetSpaces). space is "name-value,name-value"; price in cents.
 */
public class SpecificationDetail {
    private String ID;
    private String productID;
    private String space;
    private String price;
    private String stock;
    private String picture;

    public String getID() {
        return ID;
    }

    public String getProductID() {
        return productID;
    }

    /**
     * For example, "Color-Red,Size-L" splits on ',' into two pairs, and each pair splits on '-'
     * into a name and a value.
     */
    public String getSpace() {
        return space;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getPicture() {
        return picture;
    }
}
