/*
 * Write-only request body for a business card. Callers set the card ID plus the contact, profile
 * and portrait fields through setters, and nothing in this class reads them back.
 */
package info.valmelin.dzmp.model;

/**
 * Body for changing an existing business card, named by ID.
 */
public class BusinessCardEdit {
    private String ID;
    private String Name;
    private String Phone;
    private String Company;
    private String Email;
    private String UserProfile;
    private String CompanyProfile;
    private String PortraitBase64;

    /**
     * ID picks the card the changes apply to; BusinessCardSave has no such field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setUserProfile(String userProfile) {
        UserProfile = userProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        CompanyProfile = companyProfile;
    }

    public void setPortraitBase64(String portraitBase64) {
        PortraitBase64 = portraitBase64;
    }
}
