/*
 * Static, mutable settings shared across the whole process: server addresses, plus a user portrait
 * and ID, where userID starts at 0.
 */
package info.valmelin.dzmp.model;

public class MainConfig {

    /*服务器api地址*/
    public static String BaseAddress = "https://api.example/";
    public static String ServiceAddress="https://api.example/API/";
    public static String BaseAddressNoSlash = "https://api.example";

    public static String userPortrait = "";
    public static long userID = 0;
}
