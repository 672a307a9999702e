/*
 * Holds one product's details as fifteen strings plus two string lists, moved between screens as a
 * Parcelable. writeToParcel emits the strings in declaration order and then the two lists. The
 * Parcel constructor reads them back in that order through CREATOR. The no-argument constructor
 * and the setters for ID, picture, price and amount let the client build or adjust a product
 * locally.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A product (Product.GetDetail / Product.Search). Prices in cents; ranks is a comma list;
 * isSoldOut is "true" or "false". Parcelable only, so putExtra("product", p) stays unambiguous.
 */
public class MyProduct implements Parcelable {
    private String ID;
    private String name;
    private String picture;
    private String price;
    private String originalPrice;
    private String amount;
    private String type;
    private String ranks;
    private String sellerID;
    private String sellerName;
    private String sellerPortrait;
    private String orderCount;
    private String isSoldOut;
    private String description;
    private String shareRewardPercent;
    /**
     * Both lists start empty, so a product built with the no-argument constructor can be iterated
     * without a null check; the Parcel constructor replaces them with the lists it reads.
     */
    private List<String> detailPicture = new ArrayList<>();
    private List<String> detailPictureList = new ArrayList<>();

    public MyProduct() {
    }

    /**
     * The strings are read first and the two lists last. A field inserted out of step with
     * writeToParcel shifts every value that follows it.
     */
    protected MyProduct(Parcel in) {
        ID = in.readString();
        name = in.readString();
        picture = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        amount = in.readString();
        type = in.readString();
        ranks = in.readString();
        sellerID = in.readString();
        sellerName = in.readString();
        sellerPortrait = in.readString();
        orderCount = in.readString();
        isSoldOut = in.readString();
        description = in.readString();
        shareRewardPercent = in.readString();
        // createStringArrayList builds a new ArrayList from the Parcel, so the rebuilt product
        // holds its own lists, not the sender's.
        detailPicture = in.createStringArrayList();
        detailPictureList = in.createStringArrayList();
    }

    public static final Creator<MyProduct> CREATOR = new Creator<MyProduct>() {
        @Override
        public MyProduct createFromParcel(Parcel in) {
            return new MyProduct(in);
        }

        @Override
        public MyProduct[] newArray(int size) {
            return new MyProduct[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the raw comma list; splitting "a,b,c" on ',' gives three entries.
     */
    public String getRanks() {
        return ranks;
    }

    public String getSellerID() {
        return sellerID;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPortrait() {
        return sellerPortrait;
    }

    public String getOrderCount() {
        return orderCount;
    }

    /**
     * The value is text, so a sold-out check is "true".equals(getIsSoldOut()), which also gives
     * false for null.
     */
    public String getIsSoldOut() {
        return isSoldOut;
    }

    public String getDescription() {
        return description;
    }

    public String getShareRewardPercent() {
        return shareRewardPercent;
    }

    /**
     * Returns the held list itself, so a caller's changes show up in this product and in what
     * writeToParcel later writes.
     */
    public List<String> getDetailPicture() {
        return detailPicture;
    }

    public List<String> getDetailPictureList() {
        return detailPictureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeString(amount);
        dest.writeString(type);
        dest.writeString(ranks);
        dest.writeString(sellerID);
        dest.writeString(sellerName);
        dest.writeString(sellerPortrait);
        dest.writeString(orderCount);
        dest.writeString(isSoldOut);
        dest.writeString(description);
        dest.writeString(shareRewardPercent);
        // writeStringList writes the list size followed by each element, which the constructor's
        // createStringArrayList reads back.
        dest.writeStringList(detailPicture);
        dest.writeStringList(detailPictureList);
    }
}
