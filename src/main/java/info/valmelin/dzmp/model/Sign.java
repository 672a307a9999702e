/*
 * Holds one sign-up entry for a group notice: the notice id and the person's name, phone, company,
 * position and portrait, all strings. No field is checked or formatted here, so an empty or
 * malformed phone number is stored as given.
 */
package info.valmelin.dzmp.model;

public class Sign {
    /**
     * Links this entry to its notice by id; nothing here checks that the notice exists.
     */
    private String GroupNoticeId;
    private String Name;
    private String Phone;
    private String Company;
    private String Position;
    private String Portrait;

    public String getGroupNoticeId() {
        return GroupNoticeId;
    }

    public void setGroupNoticeId(String groupNoticeId) {
        GroupNoticeId = groupNoticeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }
}
