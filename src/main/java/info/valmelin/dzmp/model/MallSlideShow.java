/*
 * Mutable slide entry pairing an image URL with a product ID. Its ID can be set but has no getter
 * to read it back.
 */
package info.valmelin.dzmp.model;

public class MallSlideShow {
    private String ID;
    private String imageURL;
    private String productID;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
