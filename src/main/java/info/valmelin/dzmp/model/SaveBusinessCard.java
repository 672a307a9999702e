/*
 * Holds the ids that link a business card to a card clip, plus a remark. All three are strings
 * stored as given, with no checks.
 */
package info.valmelin.dzmp.model;

public class SaveBusinessCard {
    private String businessCardID;

    private String businessCardClipID;

    /**
     * Optional free text that stays null unless setRemark is called.
     */
    private String remark;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
