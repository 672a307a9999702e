package info.valmelin.dzmp.model;

/**
 * User/GetNumOfUnreadMessage: num holds an integer as text.
 */
public class MessageNum {
    private String num;

    public String getNum() {
        return num;
    }
}
