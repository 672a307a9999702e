/*
 * Business card for display, holding nine strings: IDs, contact details, a portrait and two
 * profiles. The values are read through getters and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must list the fields in the same order,
 * since a Parcel stores values by position, not by name.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessCardInfo implements Parcelable {
    private String ID;
    private String UserID;
    private String Name;
    private String Phone;
    private String Company;
    private String Email;
    private String Portrait;
    private String UserProfile;
    private String CompanyProfile;

    /**
     * Reads in the order ID, UserID, Name, Phone, Company, Email, Portrait, UserProfile,
     * CompanyProfile, which must match writeToParcel exactly. A new field has to go in at the same
     * position on both sides.
     */
    protected BusinessCardInfo(Parcel in) {
        ID = in.readString();
        UserID = in.readString();
        Name = in.readString();
        Phone = in.readString();
        Company = in.readString();
        Email = in.readString();
        Portrait = in.readString();
        UserProfile = in.readString();
        CompanyProfile = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances, and arrays of
     * them, from a parcel.
     */
    public static final Creator<BusinessCardInfo> CREATOR = new Creator<BusinessCardInfo>() {
        @Override
        public BusinessCardInfo createFromParcel(Parcel in) {
            return new BusinessCardInfo(in);
        }

        @Override
        public BusinessCardInfo[] newArray(int size) {
            return new BusinessCardInfo[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getCompany() {
        return Company;
    }

    public String getEmail() {
        return Email;
    }

    public String getPortrait() {
        return Portrait;
    }

    public String getUserProfile() {
        return UserProfile;
    }

    public String getCompanyProfile() {
        return CompanyProfile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(UserID);
        dest.writeString(Name);
        dest.writeString(Phone);
        dest.writeString(Company);
        dest.writeString(Email);
        dest.writeString(Portrait);
        dest.writeString(UserProfile);
        dest.writeString(CompanyProfile);
    }
}
