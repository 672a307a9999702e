/*
 * Maps the three status constants to Chinese display labels and back; unknown labels map to null.
 */
package info.valmelin.dzmp.model;

public enum  Status {
    All,
    Sj,
    Xj;

    public static String getStatus(Status status){
        switch (status){
            case All:return "全部";
            case Sj:return "上架";
            case Xj:return "下架";
        }
        return "";
    }

    public static Status getStatus(String status){
        // A null label makes this switch throw NullPointerException instead of returning null.
        switch (status){
            case "全部":return All;
            case "上架":return Sj;
            case "下架":return Xj;
        }
        return null;
    }
}
