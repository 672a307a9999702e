/*
 * Album record holding an ID, a name and a cover string. The values are read through getters and
 * passed between Android components as a Parcelable.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Albums implements Parcelable {
    private String ID;
    private String Name;
    private String Cover;

    /**
     * Reads the three strings in the same order writeToParcel writes them: ID, Name, then Cover.
     * Reordering either side would swap values after unparcelling.
     */
    protected Albums(Parcel in) {
        ID = in.readString();
        Name = in.readString();
        Cover = in.readString();
    }

    public static final Creator<Albums> CREATOR = new Creator<Albums>() {
        @Override
        public Albums createFromParcel(Parcel in) {
            return new Albums(in);
        }

        @Override
        public Albums[] newArray(int size) {
            return new Albums[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getCover() {
        return Cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Name);
        dest.writeString(Cover);
    }
}
