/*
 * Holds a shop's display data: portrait, background image and name. Each is a string returned
 * exactly as last set, or null if it was never set.
 */
package info.valmelin.dzmp.model;

public class ShopInfo {
    private String shopPortrait;
    private String bgImg;
    private String shopName;

    public String getShopPortrait() {
        return shopPortrait;
    }

    public void setShopPortrait(String shopPortrait) {
        this.shopPortrait = shopPortrait;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
