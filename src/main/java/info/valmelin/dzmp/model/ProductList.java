/*
 * Parcelable holder of an id and a list of MyProduct, so the pair can be carried in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductList implements Parcelable{
    private String id;
    /**
     * Starts as an empty list for the no-argument constructor. The Parcel constructor replaces it,
     * and a null list written to the parcel comes back as null.
     */
    private ArrayList<MyProduct> myProducts= new ArrayList<>();

    public ProductList(){}

    protected ProductList(Parcel in) {
        id = in.readString();
        myProducts = in.createTypedArrayList(MyProduct.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(myProducts);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<MyProduct> getMyProducts() {
        return myProducts;
    }

    public void setMyProducts(ArrayList<MyProduct> myProducts) {
        this.myProducts = myProducts;
    }

    public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
        @Override
        public ProductList createFromParcel(Parcel in) {
            return new ProductList(in);
        }

        @Override
        public ProductList[] newArray(int size) {
            return new ProductList[size];
        }
    };


    /**
     * Returns 0 because neither field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
