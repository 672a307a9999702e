package info.valmelin.dzmp.model;

/**
 * levelName is set by the app, not by the server.
 */
public class AuthenticationCosts {
    private String level;
    private String money;
    private String levelName;

    public String getLevel() {
        return level;
    }

    public String getMoney() {
        return money;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
