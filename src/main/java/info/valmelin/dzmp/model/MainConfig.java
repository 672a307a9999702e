package info.valmelin.dzmp.model;

public class MainConfig {

    /*服务器api地址*/
    public static String BaseAddress = "http://api.example:80/";
    public static String ServiceAddress="http://api.example:80/API/";
    public static String BaseAddressNoSlash = "http://api.example:80";

    public static String userPortrait = "";
    public static long userID = 0;
}
