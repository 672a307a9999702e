/*
 * Maps three sort modes to and from their labels; getEnum returns Sale for any label other than
 * "综合" or "价格", and throws on null.
 */
package info.valmelin.dzmp.model;

public enum ZiMaoEnum {
    All,Price,Sale;
    public static ZiMaoEnum getEnum(String str){
        if (str.equals("综合")) return All;
        if (str.equals("价格")) return Price;
        else
        return Sale;
    }
    public static String getString(ZiMaoEnum strEnum){
        if (strEnum == All) return "综合";
        if (strEnum == Price) return "价格";
        return "销量";
    }
}
