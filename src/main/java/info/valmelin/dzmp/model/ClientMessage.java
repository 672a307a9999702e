package info.valmelin.dzmp.model;

/**
 * Same keys as Conversation; updateDate is in seconds, as text.
 */
public class ClientMessage {
    private String name;
    private String recentMessageContent;
    private String updateDate;
    private String portrait;

    public String getName() {
        return name;
    }

    public String getRecentMessageContent() {
        return recentMessageContent;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getPortrait() {
        return portrait;
    }
}
