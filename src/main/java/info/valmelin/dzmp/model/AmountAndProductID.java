/*
 * Mutable pair of an amount and a product ID, both strings. Callers fill it through setters and
 * pass it between components either parcelled or serialized.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Travels both in a Parcelable list (fragment arguments) and in a Serializable list (intent extra).
 */
public class AmountAndProductID implements Parcelable, Serializable {
    /**
     * Both fields are plain Strings, which are themselves Serializable, so the Serializable path
     * needs no extra handling.
     */
    private String amount;
    private String productId;

    /**
     * The no-argument constructor lets callers create an empty instance and then fill it with the
     * setters.
     */
    public AmountAndProductID() {
    }

    /**
     * Reads amount then productId, matching the write order in writeToParcel; a mismatch would
     * swap the two values.
     */
    protected AmountAndProductID(Parcel in) {
        amount = in.readString();
        productId = in.readString();
    }

    public static final Creator<AmountAndProductID> CREATOR = new Creator<AmountAndProductID>() {
        @Override
        public AmountAndProductID createFromParcel(Parcel in) {
            return new AmountAndProductID(in);
        }

        @Override
        public AmountAndProductID[] newArray(int size) {
            return new AmountAndProductID[size];
        }
    };

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(productId);
    }
}
