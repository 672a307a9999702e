/*
 * Carrier entry with a name and a code plus a checked flag. It is passed between Android
 * components as a Parcelable, so the flag travels with it.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * checked is set by the app, not by the server.
 */
public class Express implements Parcelable {
    private String name;
    private String code;
    private boolean checked;

    /**
     * Reads name, code, then checked, in the order writeToParcel writes them.
     */
    protected Express(Parcel in) {
        name = in.readString();
        code = in.readString();
        // The write side stores 1 or 0, and any nonzero byte reads back as true.
        checked = in.readByte() != 0;
    }

    public static final Creator<Express> CREATOR = new Creator<Express>() {
        @Override
        public Express createFromParcel(Parcel in) {
            return new Express(in);
        }

        @Override
        public Express[] newArray(int size) {
            return new Express[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
