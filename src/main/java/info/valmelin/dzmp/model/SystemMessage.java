package info.valmelin.dzmp.model;

/**
 * A system message row; same keys as Message.
 */
public class SystemMessage {
    private String type;
    private String content;
    private String sendTime;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }
}
