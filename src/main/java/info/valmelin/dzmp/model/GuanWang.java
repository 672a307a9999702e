/*
 * Stores one sign-up entry: a person's name, phone, company, position, portrait, user ID and
 * sign-up time. All are Strings, passed through unchanged by plain getters and setters.
 */
package info.valmelin.dzmp.model;

public class GuanWang {

    private String Id;
    private String Name;
    /**
     * Kept as a String, which keeps leading zeros and a leading plus sign that a numeric type
     * would drop.
     */
    private String Phone;
    private String Company;
    private String Position;
    private String Portrait;
    /**
     * Spelled with a capital ID, unlike the Id field above; the two are separate Strings.
     */
    private String UserID;
    private String SignUpTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getSignUpTime() {
        return SignUpTime;
    }

    public void setSignUpTime(String signUpTime) {
        SignUpTime = signUpTime;
    }
}
