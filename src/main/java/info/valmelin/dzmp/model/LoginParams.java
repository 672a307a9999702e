/*
 * A Parcelable holder for a HashMap of parameters. writeToParcel writes the map and the Parcel
 * constructor reads it back, so both must keep the same single-map layout. Every map value must be
 * a type Parcel can write and read back.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**登录参数*/
public class LoginParams implements Parcelable {

    /**参数*/
    private HashMap<String, Object> params;

    public LoginParams() {
    }

    protected LoginParams(Parcel in) {
        params = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Creator<LoginParams> CREATOR = new Creator<LoginParams>() {
        @Override
        public LoginParams createFromParcel(Parcel in) {
            return new LoginParams(in);
        }

        @Override
        public LoginParams[] newArray(int size) {
            return new LoginParams[size];
        }
    };

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Takes a HashMap because the parcel code reads and writes that type; the getter exposes it
     * only as a Map.
     */
    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(params);
    }
}
