/*
 * Plain data bean for a user's identity, portrait, rank and card references; every member is a
 * field with a matching getter and setter, and nothing is validated.
 */
package info.valmelin.dzmp.model;

public class UserDetail {

    /**
     * Every identifier here is a String, so IDs compare as text, not as numbers.
     */
    private String ID;
    private String portrait;
    private String name;
    private String refID;
    /**
     * rank is a single String while ranks is untyped; the two are set independently and nothing
     * keeps them consistent.
     */
    private String rank;
    /**
     * Typed as Object, so it holds whatever was assigned and callers must check and cast the
     * actual type before use.
     */
    private Object ranks;
    private String source;
    private String businessCardID;
    private String businessCardClipID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Object getRanks() {
        return ranks;
    }

    public void setRanks(Object ranks) {
        this.ranks = ranks;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBusinessCardID() {
        return businessCardID;
    }

    public void setBusinessCardID(String businessCardID) {
        this.businessCardID = businessCardID;
    }

    public String getBusinessCardClipID() {
        return businessCardClipID;
    }

    public void setBusinessCardClipID(String businessCardClipID) {
        this.businessCardClipID = businessCardClipID;
    }
}
