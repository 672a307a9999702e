/*
 * Seller record with an id, name, coupon settings and portrait, all strings, made Parcelable so it
 * can pass between Android components. writeToParcel and the Parcel constructor must handle the
 * five fields in the same order: Id, Name, AllowUseCoupon, UseCouponPercent, Portrait. Reordering
 * only one side would put each value into the wrong field on the receiving end.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScavengingSeller implements Parcelable {

    private String Id;
    private String Name;
    private String AllowUseCoupon;
    private String UseCouponPercent;
    private String Portrait;

    /**
     * This is the only constructor, and it takes a Parcel, so there is no no-argument form;
     * instances come from CREATOR or from a Parcel.
     */
    protected ScavengingSeller(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        AllowUseCoupon = in.readString();
        UseCouponPercent = in.readString();
        Portrait = in.readString();
    }

    public static final Creator<ScavengingSeller> CREATOR = new Creator<ScavengingSeller>() {
        @Override
        public ScavengingSeller createFromParcel(Parcel in) {
            return new ScavengingSeller(in);
        }

        @Override
        public ScavengingSeller[] newArray(int size) {
            return new ScavengingSeller[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAllowUseCoupon() {
        return AllowUseCoupon;
    }

    public void setAllowUseCoupon(String AllowUseCoupon) {
        this.AllowUseCoupon = AllowUseCoupon;
    }

    public String getUseCouponPercent() {
        return UseCouponPercent;
    }

    public void setUseCouponPercent(String UseCouponPercent) {
        this.UseCouponPercent = UseCouponPercent;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(AllowUseCoupon);
        dest.writeString(UseCouponPercent);
        dest.writeString(Portrait);
    }
}
