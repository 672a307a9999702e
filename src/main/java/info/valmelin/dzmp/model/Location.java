/*
 * Holds longitude and latitude as Strings with no range check, so callers must parse them before
 * any arithmetic.
 */
package info.valmelin.dzmp.model;

public class Location {
    private String Longitude;//	经度
    private String Latitude; //	纬度

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
}
