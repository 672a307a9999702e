/*
 * Account lookup result holding ID, phone, name and portrait strings. The values are read through
 * getters and passed between Android components as a Parcelable.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckAccount implements Parcelable {
    private String ID;
    private String phone;
    private String name;
    private String portrait;

    /**
     * Reads ID, phone, name, then portrait, in the order writeToParcel writes them. The two sides
     * must change together, or values land in the wrong fields.
     */
    protected CheckAccount(Parcel in) {
        ID = in.readString();
        phone = in.readString();
        name = in.readString();
        portrait = in.readString();
    }

    /**
     * Android rebuilds instances through this CREATOR, including arrays through newArray.
     */
    public static final Creator<CheckAccount> CREATOR = new Creator<CheckAccount>() {
        @Override
        public CheckAccount createFromParcel(Parcel in) {
            return new CheckAccount(in);
        }

        @Override
        public CheckAccount[] newArray(int size) {
            return new CheckAccount[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(phone);
        dest.writeString(name);
        dest.writeString(portrait);
    }
}
