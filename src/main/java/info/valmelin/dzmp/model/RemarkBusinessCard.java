/*
 * Bean pairing a remark string with a BusinessCardClipId and a BusinessCardId.
 */
package info.valmelin.dzmp.model;

public class RemarkBusinessCard {
    /**
     * All three fields are Strings that stay null until set; nothing here requires both ids to be
     * present.
     */
    private String Remark;
    private String BusinessCardClipId;
    private String BusinessCardId;

    public String getBusinessCardClipId() {
        return BusinessCardClipId;
    }

    public void setBusinessCardClipId(String businessCardClipId) {
        BusinessCardClipId = businessCardClipId;
    }

    public String getBusinessCardId() {
        return BusinessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        BusinessCardId = businessCardId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
