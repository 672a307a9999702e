/*
 * Bean of nine String fields: contact, phone, address, two commission percentages, coupon settings
 * and two license values, each with a getter and setter.
 */
package info.valmelin.dzmp.model;

public class OpenApply {
    private String Contact;
    private String Phone;
    private String Address;
    /**
     * Both commission percentages are Strings with no range or format check here, so "5" and "5%"
     * are each stored exactly as given.
     */
    private String PlatformCommissionPercent;
    private String PaymentCommissionPercent;
    /**
     * AllowUseCoupon is a String, not a boolean, so readers compare its text; CouponUsePercent is
     * stored unchecked, like the commission fields.
     */
    private String AllowUseCoupon;
    private String CouponUsePercent;
    /**
     * BusinessLicense and HygieneLicense are plain Strings; this class neither loads nor checks
     * what they refer to.
     */
    private String BusinessLicense;
    private String HygieneLicense;

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPlatformCommissionPercent() {
        return PlatformCommissionPercent;
    }

    public void setPlatformCommissionPercent(String platformCommissionPercent) {
        PlatformCommissionPercent = platformCommissionPercent;
    }

    public String getPaymentCommissionPercent() {
        return PaymentCommissionPercent;
    }

    public void setPaymentCommissionPercent(String paymentCommissionPercent) {
        PaymentCommissionPercent = paymentCommissionPercent;
    }

    public String getAllowUseCoupon() {
        return AllowUseCoupon;
    }

    public void setAllowUseCoupon(String allowUseCoupon) {
        AllowUseCoupon = allowUseCoupon;
    }

    public String getCouponUsePercent() {
        return CouponUsePercent;
    }

    public void setCouponUsePercent(String couponUsePercent) {
        CouponUsePercent = couponUsePercent;
    }

    public String getBusinessLicense() {
        return BusinessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        BusinessLicense = businessLicense;
    }

    public String getHygieneLicense() {
        return HygieneLicense;
    }

    public void setHygieneLicense(String hygieneLicense) {
        HygieneLicense = hygieneLicense;
    }
}
