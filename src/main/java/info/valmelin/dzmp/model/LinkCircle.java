/*
 * Read-only slide pairing an image URL with a link string.
 */
package info.valmelin.dzmp.model;

/**
 * A slide of LinkSlideShowAD.GetDetailList.
 */
public class LinkCircle {
    private String imageURL;
    private String link;

    public String getImageURL() {
        return imageURL;
    }

    public String getLink() {
        return link;
    }
}
