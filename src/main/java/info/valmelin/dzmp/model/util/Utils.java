/*
 * Stateless static helpers: a response-status check, conversion between cent and yuan amount
 * strings via BigDecimal, formatting of second-based timestamps, Base64 and MD5 encoding, pinyin
 * initials, and small UI and network helpers. Each date method builds its own SimpleDateFormat, so
 * no formatter is shared between calls. The amount and time methods throw on null or non-numeric
 * input instead of returning a default.
 */
package info.valmelin.dzmp.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import info.valmelin.dzmp.model.HttpCall;
import okhttp3.MediaType;

/**
 * 通用工具类: 接口状态、金额(分/元)、时间、编码等静态方法
 */
public class Utils {

    /**
     * 接口返回的status为"OK"时成功
     */
    public static boolean checkStatus(String status) {
        // Calling equals on the constant means a null status returns false instead of throwing.
        return "OK".equals(status);
    }

    /**
     * 分 → 元, 保留两位小数, 例如 "1999" → "19.99"
     */
    public static String parseMoney(String amount) {
        // Dividing by 100 always gives a terminating decimal, so divide without a rounding mode
        // can't throw here. Example: "5" → 0.05 → "0.05".
        return new BigDecimal(amount).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * 元 → 分(整数), 例如 "19.99" → "1999"
     */
    public static String formatMoney(String yuan) {
        // HALF_EVEN decides a fractional cent: "0.125" → 12.5 → "12", while "0.135" → 13.5 → "14".
        return new BigDecimal(yuan).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * 去掉小数部分, 例如 "1234.00" → "1234"
     */
    public static String removeTwoDecimal(String n) {
        // DOWN truncates toward zero: "1234.99" → "1234", "-1.9" → "-1".
        return new BigDecimal(n).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 保留两位小数
     */
    public static String saveTwoScale(String n) {
        // Half-even rounding: "2.345" → "2.34", "2.355" → "2.36".
        return new BigDecimal(n).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    public static void stopRefresh(SwipeToLoadLayout swipeToLoadLayout) {
        // The two states are checked separately, so both are ended when both are active.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 取消上一次还未结束的请求
     */
    public static void checkHttpCall(HttpCall httpCall) {
        // A null call means nothing is pending, so nothing is cancelled.
        if (httpCall != null) {
            httpCall.cancel();
        }
    }

    /**
     * JSON请求体的MediaType
     */
    public static MediaType createUtf8MediaType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * URL编码, 使带有?和&的小程序路径成为一个参数值
     */
    public static String transference(String s) {
        // Example: "a?b=1&c=2" → "a%3Fb%3D1%26c%3D2"; spaces become '+'. UTF-8 is always
        // supported, so the fallback that returns the input unchanged is not expected to run.
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name and returns 0 when the platform does not define it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 屏幕密度, 例如 xxhdpi 为 3
     */
    public static int getDensity(Context context) {
        // The cast truncates, so a density of 2.625 gives 2 and 1.5 gives 1.
        return (int) context.getResources().getDisplayMetrics().density;
    }

    /**
     * 文件内容的Base64, 读取失败返回null
     */
    public static String fileToBase64(File file) {
        // try-with-resources closes the stream even on failure. The whole file is held in memory
        // before encoding, and NO_WRAP keeps the output free of line breaks.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bitmap压缩成JPEG后的Base64
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG output; JPEG has no alpha channel, so transparency is
        // lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 每个字的拼音首字母, 非汉字原样保留, 例如 "张a" → "za"
     */
    public static String getFirstSpell(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            // Returns null for characters that are not Chinese. For a character with several
            // readings, the first listed reading is used.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            // Both branches are char, so the ternary yields a char and appends a single character
            // rather than a number.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }

    /**
     * 32位MD5(大写十六进制), 用作通联支付的signMsg
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives the unsigned value 0–255 so each byte prints as two hex digits.
                // 16 bytes make 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The Java platform requires both MD5 and UTF-8, so this branch is not expected to
            // run.
            throw new RuntimeException(e);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 毫秒, 无法解析时为0
     */
    public static long parseTime(String dateTime) {
        try {
            // Parsed in the device's default time zone; an unparseable string returns 0 through
            // the catch.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 秒 → "yyyy-MM-dd HH:mm"
     */
    public static String formatMinuteTime(String seconds) {
        // Seconds times 1000 gives Date's milliseconds, formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 减8小时后的 formatMinuteTime
     */
    public static String formatMinuteTimeTime_8(String seconds) {
        // 28800 seconds is 8 × 3600, i.e. eight hours, subtracted before formatting.
        return formatMinuteTime(String.valueOf(Long.parseLong(seconds) - 28800L));
    }

    /**
     * 秒 → "yyyy-MM-dd"
     */
    public static String formatDayTime(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 秒 → 聊天列表时间: 一天以内 "HH:mm", 更早 "yyyy-MM-dd"
     */
    public static String formatChatTime(String seconds) {
        long time = Long.parseLong(seconds) * 1000;
        // Example: a message from 3 hours ago shows "HH:mm", one from 25 hours ago shows the date.
        // A time just before midnight yesterday, still inside the 24 hours, shows only the clock
        // time, and future times also show "HH:mm".
        String pattern = System.currentTimeMillis() - time > 24 * 60 * 60 * 1000 ? "yyyy-MM-dd" : "HH:mm";
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
