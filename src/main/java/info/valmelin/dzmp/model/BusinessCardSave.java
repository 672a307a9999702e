/*
 * Request body for a new business card, with a getter and a setter for each field. It holds a
 * name, phone, company, email, two profile texts and a portrait string. Unlike BusinessCardEdit it
 * carries no ID, so it cannot name an existing card.
 */
package info.valmelin.dzmp.model;

/**
 * Body for creating the first business card.
 */
public class BusinessCardSave {
    private String Name;
    private String Phone;
    private String Company;
    private String Email;
    private String UserProfile;
    private String CompanyProfile;
    /**
     * The portrait goes out in a field named PortraitBase64, while BusinessCardInfo reads it back
     * in a field named Portrait.
     */
    private String PortraitBase64;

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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getUserProfile() {
        return UserProfile;
    }

    public void setUserProfile(String userProfile) {
        UserProfile = userProfile;
    }

    public String getCompanyProfile() {
        return CompanyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        CompanyProfile = companyProfile;
    }

    public String getPortraitBase64() {
        return PortraitBase64;
    }

    public void setPortraitBase64(String portraitBase64) {
        PortraitBase64 = portraitBase64;
    }
}
