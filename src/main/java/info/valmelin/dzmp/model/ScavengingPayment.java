/*
 * Holds one payment record for a seller. It covers ids and codes, the seller's name, order amount,
 * coupon, amount paid, remark, order and pay times, and a pay status with its display text. Every
 * field is a String, so amounts and times are kept exactly as set, with no parsing, rounding or
 * arithmetic. Getters return the last value set, or null.
 */
package info.valmelin.dzmp.model;

public class ScavengingPayment {

    private String ID;
    private String Code;
    private String SellerID;
    private String SellerName;
    /**
     * OrderMoney, Coupon and PayMoney are independent of each other. Setting one never recomputes
     * another, so the caller must keep them consistent.
     */
    private String OrderMoney;
    private String Coupon;
    private String PayMoney;
    private String Remark;
    private String OrderTime;
    /**
     * PayStatus and PayStatusText are also separate values; updating the status does not change
     * its text.
     */
    private String PayStatus;
    private String PayStatusText;
    private String PayTime;
    private String PaymentCode;

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so this. is required here and in every setter below.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getSellerID() {
        return SellerID;
    }

    public void setSellerID(String SellerID) {
        this.SellerID = SellerID;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public String getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(String OrderMoney) {
        this.OrderMoney = OrderMoney;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String Coupon) {
        this.Coupon = Coupon;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String PayMoney) {
        this.PayMoney = PayMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String PayStatus) {
        this.PayStatus = PayStatus;
    }

    public String getPayStatusText() {
        return PayStatusText;
    }

    public void setPayStatusText(String PayStatusText) {
        this.PayStatusText = PayStatusText;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String PaymentCode) {
        this.PaymentCode = PaymentCode;
    }
}
