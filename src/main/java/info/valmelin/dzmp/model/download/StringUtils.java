/*
 * Static helpers that turn a URL into its scheme-plus-host prefix and a byte count into a short
 * display string.
 */
package info.valmelin.dzmp.model.download;

import java.text.DecimalFormat;

public class StringUtils {

    public static String getHostName(String url) {
        String head = "";
        int index = url.indexOf("://");
        if (index != -1) {
            head = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return head + url;
    }
    public static String getDataSize(long size){
        // The pattern always prints two decimals, so 1536 bytes gives 1.5 and then "1.50KB".
        DecimalFormat format = new DecimalFormat("###.00");
        if (size<1024){
            return size+"bytes";
        }else if (size<1024*1024){
            float f = (float) size/1024;
            return format.format(f)+"KB";
        }else if (size<1024*1024*1024){
            float f = (float) size/1024/1024;
            return format.format(f)+"MB";
        }else if (size<1024L*1024*1024*1024){
            float f= (float) size/1024/1024/1024;
            return format.format(f)+"GB";
        }
        return "error";
    }

}
