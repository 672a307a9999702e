/*
 * Bean for a payment request holding a seller id, order amount, coupon and remark.
 */
package info.valmelin.dzmp.model;

public class PaymentRequestBody {
    private String SellerId;
    /**
     * OrderMoney is a String, so the amount keeps exactly the text that was set: "10.5" stays
     * "10.5", with no rounding or formatting applied here.
     */
    private String OrderMoney;
    private String Coupon;
    private String Remark;

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }

    public String getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        OrderMoney = orderMoney;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String coupon) {
        Coupon = coupon;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
