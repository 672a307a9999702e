/*
 * Plain record of one payment; every value is text, and the class has no setters.
 */
package info.valmelin.dzmp.model;

/**
 * A payment record (User.GetPaymentList). Amounts in cents, createDate in seconds, isPaid "1" when paid.
 */
public class Payment {
    private String ID;
    private String price;
    private String getPoint;
    private String point;
    private String payMoney;
    private String fee;
    private String createDate;
    private String isPaid;

    public String getID() {
        return ID;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the field named getPoint; the getPoint() method below returns the separate point
     * field.
     */
    public String getGetPoint() {
        return getPoint;
    }

    public String getPoint() {
        return point;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getFee() {
        return fee;
    }

    /**
     * The value is in seconds, so multiply it by 1000 before using it as a Java millisecond time.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getIsPaid() {
        return isPaid;
    }
}
