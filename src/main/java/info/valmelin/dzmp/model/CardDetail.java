/*
 * Card entry tied to a clip, holding card, clip and user IDs, contact fields, a portrait and a
 * join time as strings. It is read through getters and moved between Android components as a
 * Parcelable. Its eight fields are written and read by position, in one fixed order.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDetail implements Parcelable {
    private String BusinessCardID;
    private String BusinessCardClipID;
    private String UserID;
    private String Name;
    private String Company;
    private String Phone;
    private String Portrait;
    private String JoinTime;

    /**
     * The order here mirrors writeToParcel: BusinessCardID, BusinessCardClipID, UserID, Name,
     * Company, Phone, Portrait, JoinTime. Company comes before Phone, unlike in BusinessCardInfo,
     * so copying that class's order would swap the two.
     */
    protected CardDetail(Parcel in) {
        BusinessCardID = in.readString();
        BusinessCardClipID = in.readString();
        UserID = in.readString();
        Name = in.readString();
        Company = in.readString();
        Phone = in.readString();
        Portrait = in.readString();
        JoinTime = in.readString();
    }

    public static final Creator<CardDetail> CREATOR = new Creator<CardDetail>() {
        @Override
        public CardDetail createFromParcel(Parcel in) {
            return new CardDetail(in);
        }

        @Override
        public CardDetail[] newArray(int size) {
            return new CardDetail[size];
        }
    };

    public String getBusinessCardID() {
        return BusinessCardID;
    }

    public String getBusinessCardClipID() {
        return BusinessCardClipID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getName() {
        return Name;
    }

    public String getCompany() {
        return Company;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPortrait() {
        return Portrait;
    }

    public String getJoinTime() {
        return JoinTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BusinessCardID);
        dest.writeString(BusinessCardClipID);
        dest.writeString(UserID);
        dest.writeString(Name);
        dest.writeString(Company);
        dest.writeString(Phone);
        dest.writeString(Portrait);
        dest.writeString(JoinTime);
    }
}
