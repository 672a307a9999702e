/*
 * Saves and reads app state in several private SharedPreferences files: login fields and a cookie
 * string in "user_cache", a JSON user profile in "user_info", a default address in "user_address",
 * a registration ID in "reg_id" and a login flag in "isl". Every setter writes through an editor
 * and apply(), so the write to disk is queued rather than finished on return. Getters read with
 * defaults and turn missing or empty data into null or an empty string. getCookie returns a
 * UserInfo only while both "session" and "UID" are non-empty, so clear() or setCookie(null) makes
 * it return null.
 */
package info.valmelin.dzmp.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import info.valmelin.dzmp.model.Address;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.UserInfo;

/**
 * ClassName: PersistenceUtil<br/>
 * Description: bean缓存工具类<br/>
 */
public class PersistenceUtil {

    /**
     * 积分类型
     */
    private static final int POINTS_INT_VAL = 0;
    private static final int NOPOINTS_INT_VAL = 1;
    private static final int USEPOINTS_INT_VAL = 2;

    /**
     * Maps one of three fixed labels to 0, 1 or 2, and any other string to -1; a null label throws
     * NullPointerException, since a String switch calls hashCode.
     */
    private static int getMailTypeIntVal(String mailType) {

        switch (mailType) {

            case "精选商品" :

                return POINTS_INT_VAL;

            case "我的专卖" :

                return NOPOINTS_INT_VAL;

            case "海量商品" :

                return USEPOINTS_INT_VAL;

            default :

                return -1;
        }
    }

    /**
     * Inverse of getMailTypeIntVal: 0, 1 and 2 map back to their labels and anything else gives
     * null, so the two methods round-trip for those three values.
     */
    private static String getMailTypeStringVal(int mail) {

        switch (mail) {

            case POINTS_INT_VAL :

                return "精选商品";

            case NOPOINTS_INT_VAL :

                return "我的专卖";

            case USEPOINTS_INT_VAL :

                return "海量商品";

            default :

                return null;
        }
    }

    /**
     * 存储cookie
     */
    public static void setSession(Context context, String cookie) {

        // The "cookie" key shares the "user_cache" file with the login fields; clear() resets it
        // too, but getCookie never reads it.
        SharedPreferences sp = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("cookie", cookie);
        //提交
        editor.apply();
    }

    /**
     * 获取cookie
     */
    public static String getSession(Context context) {

        SharedPreferences sp = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
        String cookie = sp.getString("cookie", null);

        // Both a never-stored value (null) and a cleared one ("") come back as "", so callers
        // cannot tell the two apart.
        if (TextUtils.isEmpty(cookie)) {

            return "";

        } else {

            return cookie;
        }
    }

    /**
     * 获取登陆信息
     */
    public static UserInfo getCookie(Context context) {

        SharedPreferences sp = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
        String uid = sp.getString("UID", null);
        String phone = sp.getString("phone", null);
        String password = sp.getString("password", null);
        String session = sp.getString("session", null);
        String accid = sp.getString("accid", null);
        String token = sp.getString("token", null);
        String portrait = sp.getString("portrait", null);
        boolean isRemember = sp.getBoolean("remember", false);

        //未登录或者缓存中的cookie被清理的情况下
        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(uid)) {

            // With either session or UID empty there is no usable login, for example after clear()
            // writes "" to both; phone, password and the other fields are not checked.
            return null;
        }

        return new UserInfo(uid, phone, password, session, accid, token, portrait, isRemember);
    }

    /**
     * 保存登录信息
     */
    public static void setCookie(Context context, UserInfo userInfo) {

        SharedPreferences sp = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A null userInfo writes "" to every string field and false to remember, after which
        // getCookie returns null.
        editor.putString("UID", userInfo != null ? userInfo.getUID() : "");
        editor.putString("phone", userInfo != null ? userInfo.getPhone() : "");
        editor.putString("password", userInfo != null ? userInfo.getPassword() : "");
        editor.putString("session", userInfo != null ? userInfo.getS() : "");
        editor.putString("accid", userInfo != null ? userInfo.getAccid() : "");
        editor.putString("token", userInfo != null ? userInfo.getToken() : "");
        editor.putString("portrait", userInfo != null ? userInfo.getPortrait() : "");
        editor.putBoolean("remember", userInfo != null && userInfo.isRemember());

        //提交
        editor.apply();
    }

    /**
     * 清除登陆缓存
     */
    public static void clear(Context context) {

        SharedPreferences sp = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Keys are overwritten with "" rather than removed; the getters treat "" the same as a
        // missing value.
        editor.putString("UID", "");
        editor.putString("phone", "");
        editor.putString("password", "");
        editor.putString("session", "");
        editor.putString("accid", "");
        editor.putString("token", "");
        editor.putString("cookie", "");

        //不记住密码
        editor.putBoolean("remember", false);

        //提交
        editor.apply();
    }

    /**
     * 存放用户信息
     */
    public static void saveUserDetailInfo(Context context, String info) {

        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // info is expected to be JSON that getUserDetailInfo later parses into a UserDetailInfo.
        editor.putString("userinfo", info);

        editor.apply();
    }

    /**
     * 取出用户信息
     */

    public static UserDetailInfo getUserDetailInfo(Context context) {

        if (context == null) {

            return null;
        }

        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Defaults to "" when nothing was saved or after clearUserDetailInfo; Gson parses an empty
        // string to JsonNull and fromJson then returns null, while malformed text throws
        // JsonSyntaxException.
        String uInfo = sp.getString("userinfo", "");

        JsonElement jsonElement = new JsonParser().parse(uInfo);

        return new Gson().fromJson(jsonElement, UserDetailInfo.class);
    }

    /**
     * 清空用户信息
     */
    public static void clearUserDetailInfo(Context context) {

        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Writing "" makes the next getUserDetailInfo call return null through the empty-input
        // path.
        editor.putString("userinfo", "");

        editor.apply();
    }

    /**
     * 存放默认地址
     */
    public static void saveAddress(Context context, String name, String phone, String address) {

        SharedPreferences sp = context.getSharedPreferences("user_address", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("name", name);
        editor.putString("phone", phone);
        editor.putString("address", address);

        editor.apply();
    }

    public static Address getAddress(Context context) {

        SharedPreferences sp = context.getSharedPreferences("user_address", Context.MODE_PRIVATE);
        String name = sp.getString("name", "");
        String phone = sp.getString("phone", "");
        String addre = sp.getString("address", "");

        // All three values must be non-empty; if any one is missing the caller gets null instead
        // of a partly filled Address.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(addre)) {

            Address address = new Address();

            address.setName(name);
            address.setPhone(phone);
            address.setAddress(addre);

            return address;

        } else {

            return null;
        }
    }

    //put registrationID
    public static void saveRegID(Context context, String regID) {

        // The registration ID has its own "reg_id" file, separate from "user_cache", so clear()
        // leaves it in place.
        SharedPreferences sp = context.getSharedPreferences("reg_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("reg_id", regID);
        editor.apply();
    }

    //get registrationID
    public static String getRegID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("reg_id", Context.MODE_PRIVATE);
        // Returns "" when no ID was saved.
        return sp.getString("reg_id", "");
    }

    /**
     * @param isLogin 是否登录
     */
    public static void setIsLogin(boolean isLogin, Context con) {

        // The login flag lives in its own "isl" file, apart from the session data, and clear()
        // does not change it.
        SharedPreferences sp = con.getSharedPreferences("isl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isl", isLogin);
        editor.apply();
    }

    public static boolean getIsLogin(Context con) {
        SharedPreferences sp = con.getSharedPreferences("isl", Context.MODE_PRIVATE);
        // Returns false if the flag was never set.
        return sp.getBoolean("isl", false);
    }
}
