/*
 * Central table of shared constants: integer request and result codes, display labels for product
 * and mall categories, layout keys, HTTP verb names and payment channel identifiers. Callers
 * compare against these values, so changing a value changes every place that matches on it. One
 * field, APPID, is mutable and starts as null.
 */
package info.valmelin.dzmp.model;

public final class Constant {
    /**
     * The integer codes in this block and the next are meant to be told apart by value only, so
     * each new code must not reuse a number already listed here.
     */
    public static final int RESULT_DELETE_PRODUCT = 7503;
    public static final int RESULT_CHARGE_SUCCESS = 7502;
    public static final int RESULT_WITHDRAW = 7501;
    public static final int RESULT_AddAddress = 7504;
    public static final String MonopolyBuy = "MonopolyBuy";
    /**
     * USEPOINTS, HaiLiang and Hl all hold the same text, and so do POINTS, HaiXuan and JX, so an
     * equals check cannot tell these aliases apart.
     */
    public static final String USEPOINTS = "海量商品";
    public static final String NOPOINTS = "我的专卖";
    public static final String RegisterProduct = "168";
    public static final String RegisterBuy = "注册购买";
    public static final String POINTS = "精选商品";

    /**
     * The two request codes share a 550xx range that none of the result codes use.
     */
    public static final int REQUEST_MY_ACCOUNT_CHARGE = 55001;
    public static final int REQUEST_WITHDRAW = 55002;
    public static final int RESULT_ACCOUNTINFOCHANGED = 600;
    public static final int RESULT_ADD_BANK_CARD = 4301;
    public static final int RESULT_CHANGE_PORTRAIT_SUCCESS = 4300;
    public static final int RESULT_PAY_SUCCESS = 4200;
    public static final int RESULT_RECEIVE_GOOD_SUCCESS = 4100;
    public static final int RESULT_SEND_GOOD_SUCCESS = 4000;
    public static final int RESULT_PRODUCTEDITED = 700;

    /**
     * HAS_TYPE and ACTIVITY_MALL_TYPE are key names, not labels, so renaming one breaks any reader
     * that still uses the old key.
     */
    public static final String HAS_TYPE = "hasType";
    public static final String MALL1 = "商城一";
    public static final String MALL2 = "商城二";
    public static final String MALL3 = "我的特卖";
    public static final String Zm = "自贸商品";
    public static final String Hy = "会员商品";
    public static final String Tm = "换货商品";
    public static final String Tj = "特价商品";
    public static final String HaiLiang = "海量商品";
    public static final String ACTIVITY_MALL_TYPE = "mall_type";

    public static final String HEADER = "header";
    public static final String HaiXuan = "精选商品";
    public static final String Hl = "海量商品";
    public static final String JX = "精选商品";
    public static final String ITEM = "item";
    /**
     * COUNT and START are strings rather than ints, so they can go straight into string-valued
     * parameter maps.
     */
    public static final String COUNT = "30";
    public static final String START = "0";

    //请求操作
    public static final String Delete = "Delete";
    /**
     * These four verb names are compared as exact strings, and Put is lower-case while the others
     * are capitalised, so a case-sensitive comparison must use the field rather than retyping the
     * text.
     */
    public static final String GET = "Get";
    public static final String Put = "put";
    public static final String POST = "Post";

    public static final String DEVICETYPE = "Android";
    /**
     * Not final and not initialised, so it stays null until some code assigns it, and any read
     * before that sees null.
     */
    public static String APPID;
    public static final String OK = "OK";
    /**
     * The two view type ids are 3600 and 3601, which keeps them apart from the zero-based type
     * numbers a list adapter might use elsewhere.
     */
    public static final int VIEW_TYPE_EMPTY = 0xe10;
    public static final int VIEW_TYPE_NORMAL = 0xe11;
    /**
     * Payment channel names; they are matched as exact lower-case strings.
     */
    public static final String ALiPAY = "alipay";
    public static final String WXPAY = "weixinpay";
    public static final String TLPAY="tonglianpay";
    /**
     * Named zero for comparisons such as an empty count.
     */
    public static final int ZERO = 0;
    public static final String ADD_PRODUCT = "add_product";
    public static final String EDIT_PRODUCT = "edit_product";
    public static final String ADD_OR_EDIT_PRODUCT = "add_or_edit_product";
}
