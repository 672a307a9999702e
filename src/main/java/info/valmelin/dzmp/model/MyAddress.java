/*
 * Holds one delivery address as nine strings, moved between screens as a Parcelable. Code can
 * build an address field by field through the no-argument constructor and the setters, or rebuild
 * one from a Parcel via CREATOR. writeToParcel and the Parcel constructor walk the fields in the
 * same fixed order.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address (Address/GetDefaultAddress). isDefault is "true" or "false".
 */
public class MyAddress implements Parcelable {
    private String ID;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String isDefault;
    private String userID;

    /**
     * Lets the client create an empty address and fill it through the setters; every field stays
     * null until it is set.
     */
    public MyAddress() {
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. A new field must go
     * in at the same position in both methods, or every later value shifts.
     */
    protected MyAddress(Parcel in) {
        ID = in.readString();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        isDefault = in.readString();
        userID = in.readString();
    }

    public static final Creator<MyAddress> CREATOR = new Creator<MyAddress>() {
        @Override
        public MyAddress createFromParcel(Parcel in) {
            return new MyAddress(in);
        }

        @Override
        public MyAddress[] newArray(int size) {
            return new MyAddress[size];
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

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Takes the text form, so callers pass "true" or "false" rather than a boolean.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * userID is set only here and by the Parcel constructor, and it travels as the last string of
     * the Parcel.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; a null field is written as a null string and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(isDefault);
        dest.writeString(userID);
    }
}
