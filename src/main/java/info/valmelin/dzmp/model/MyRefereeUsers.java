package info.valmelin.dzmp.model;

/**
 * A user I referred, with the number of users they referred in turn.
 */
public class MyRefereeUsers {
    private String Portrait;
    private String Name;
    private String RefereeCount;

    public String getPortrait() {
        return Portrait;
    }

    public String getName() {
        return Name;
    }

    public String getRefereeCount() {
        return RefereeCount;
    }
}
