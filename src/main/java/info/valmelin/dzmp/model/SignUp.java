package info.valmelin.dzmp.model;

/**
 * A user who viewed a group notice (GroupNotice/GetBrowseUsers).
 */
public class SignUp {
    private String Portrait;
    private String Name;
    private String BrowseTime;

    public String getPortrait() {
        return Portrait;
    }

    public String getName() {
        return Name;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }
}
