/*
 * Maps six type constants to Chinese display labels and back.
 */
package info.valmelin.dzmp.model;

public enum Type {
    All,
    Jx,
    Hl,
    Hh,
    Tj,
    Hy;

    /**
     * Every constant has a case, so the trailing empty string is reached only if a constant is
     * added without a case here.
     */
    public static String getString(Type type){
        switch (type){
            case All: return "全部";
            case Jx: return "精选";
            case Hl: return "海量";
            case Hh: return "换货";
            case Tj: return "特价";
            case Hy: return "会员";
        }
        return "";
    }

    /**
     * Returns null for any label that does not match; a null label throws NullPointerException at
     * the switch.
     */
    public static Type getType(String str){
        switch (str){
            case "全部":return All;
            case "精选":return Jx;
            case "海量":return Hl;
            case "换货":return Hh;
            case "特价":return Tj;
            case "会员":return Hy;
        }

        return null;
    }
}
