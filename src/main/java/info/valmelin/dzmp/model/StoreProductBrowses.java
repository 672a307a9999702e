/*
 * Holds browse statistics for one store product as strings: its id, name, picture and browse
 * total. The class is Parcelable. writeToParcel and the Parcel constructor both use the order
 * ProductId, ProductName, ProductPicture, BrowseTotal. Changing only one side would shift every
 * value into the wrong field.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreProductBrowses implements Parcelable {
    private String ProductId;
    private String ProductName;
    private String ProductPicture;
    /**
     * BrowseTotal is text and is passed through without parsing, so any numeric use needs a
     * conversion first.
     */
    private String BrowseTotal;

    /**
     * This is the only constructor, and it takes a Parcel, so objects come from CREATOR or an
     * existing Parcel; there is no no-argument form.
     */
    protected StoreProductBrowses(Parcel in) {
        ProductId = in.readString();
        ProductName = in.readString();
        ProductPicture = in.readString();
        BrowseTotal = in.readString();
    }

    public static final Creator<StoreProductBrowses> CREATOR = new Creator<StoreProductBrowses>() {
        @Override
        public StoreProductBrowses createFromParcel(Parcel in) {
            return new StoreProductBrowses(in);
        }

        @Override
        public StoreProductBrowses[] newArray(int size) {
            return new StoreProductBrowses[size];
        }
    };

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductPicture() {
        return ProductPicture;
    }

    public void setProductPicture(String productPicture) {
        ProductPicture = productPicture;
    }

    public String getBrowseTotal() {
        return BrowseTotal;
    }

    public void setBrowseTotal(String browseTotal) {
        BrowseTotal = browseTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProductId);
        dest.writeString(ProductName);
        dest.writeString(ProductPicture);
        dest.writeString(BrowseTotal);
    }
}
