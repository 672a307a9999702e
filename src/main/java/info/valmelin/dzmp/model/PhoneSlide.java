/*
 * Holds one slide's image address, product ID and link as text; the class has no setters.
 */
package info.valmelin.dzmp.model;

/**
 * A slide of PhoneSlideShowAD.GetDetailList.
 */
public class PhoneSlide {
    private String imageURL;
    private String productID;
    private String link;

    public String getImageURL() {
        return imageURL;
    }

    public String getProductID() {
        return productID;
    }

    public String getLink() {
        return link;
    }
}
