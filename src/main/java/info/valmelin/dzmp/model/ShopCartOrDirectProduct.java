/*
 * Groups a seller id with a list of ShopCart entries and makes the pair Parcelable for passing
 * between Android components. The seller id is written first and the list second, and the Parcel
 * constructor reads them back in that order.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopCartOrDirectProduct implements Parcelable {
    String sellerID;
    /**
     * Starts as an empty list, but the Parcel constructor and setShopCart replace it.
     * createTypedArrayList yields null when a null list was written.
     */
    ArrayList<ShopCart> shopCart = new ArrayList<>();

    public ShopCartOrDirectProduct() {
    }

    protected ShopCartOrDirectProduct(Parcel in) {
        sellerID = in.readString();
        shopCart = in.createTypedArrayList(ShopCart.CREATOR);
    }

    public static final Creator<ShopCartOrDirectProduct> CREATOR = new Creator<ShopCartOrDirectProduct>() {
        @Override
        public ShopCartOrDirectProduct createFromParcel(Parcel in) {
            return new ShopCartOrDirectProduct(in);
        }

        @Override
        public ShopCartOrDirectProduct[] newArray(int size) {
            return new ShopCartOrDirectProduct[size];
        }
    };

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public ArrayList<ShopCart> getShopCart() {
        return shopCart;
    }

    public void setShopCart(ArrayList<ShopCart> shopCart) {
        this.shopCart = shopCart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sellerID);
        dest.writeTypedList(shopCart);
    }
}
