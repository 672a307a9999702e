package info.valmelin.dzmp.model;

/**
 * Order/PlaceOrder result: the amount still to pay and the code to pay it with.
 */
public class PlaceOrderRs {
    private String payMoney;
    private String payCode;

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayCode() {
        return payCode;
    }
}
