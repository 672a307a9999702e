/*
 * Describes one specification group: a name, a selected flag and a list of SubSpace options. Each
 * option has a name, a picture and an image file path. Both levels are Parcelable. The outer
 * writeToParcel passes the option list to writeTypedList, which calls each SubSpace's
 * writeToParcel in turn. The Parcel constructors read everything back in write order.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SpecificationSpace implements Parcelable {

    String name;
    /**
     * The no-argument and name-only constructors both leave this flag false and the option list
     * empty.
     */
    boolean isSelect = false;
    ArrayList<SubSpace> subSpace = new ArrayList<>();

    public SpecificationSpace() {
    }

    protected SpecificationSpace(Parcel in) {
        name = in.readString();
        // The flag travels as one byte. writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
        // Reads the options with SubSpace.CREATOR. A list written as null comes back null and
        // replaces the empty default.
        subSpace = in.createTypedArrayList(SubSpace.CREATOR);
    }

    /**
     * Sets only the name; isSelect stays false and subSpace stays the empty list from the field
     * initializer.
     */
    public SpecificationSpace(String name) {
        this.name = name;
    }

    public static final Creator<SpecificationSpace> CREATOR = new Creator<SpecificationSpace>() {
        @Override
        public SpecificationSpace createFromParcel(Parcel in) {
            return new SpecificationSpace(in);
        }

        @Override
        public SpecificationSpace[] newArray(int size) {
            return new SpecificationSpace[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ArrayList<SubSpace> getSubSpace() {
        return subSpace;
    }

    public void setSubSpace(ArrayList<SubSpace> subSpace) {
        this.subSpace = subSpace;
    }

    /**
     * One option in the group. Its three strings are written and read in the order name, picture,
     * imgFilePath, so both sides must change together.
     */
    public static class SubSpace implements Parcelable {
        private String name;
        private String picture;
        private String imgFilePath;

        public SubSpace() {
        }

        protected SubSpace(Parcel in) {
            name = in.readString();
            picture = in.readString();
            imgFilePath = in.readString();
        }

        public static final Creator<SubSpace> CREATOR = new Creator<SubSpace>() {
            @Override
            public SubSpace createFromParcel(Parcel in) {
                return new SubSpace(in);
            }

            @Override
            public SubSpace[] newArray(int size) {
                return new SubSpace[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getImgFilePath() {
            return imgFilePath;
        }

        public void setImgFilePath(String imgFilePath) {
            this.imgFilePath = imgFilePath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(picture);
            dest.writeString(imgFilePath);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeTypedList(subSpace);
    }

}
