/*
 * Holds the Allinpay order parameters in private fields with no constructor, each read through a
 * getter. Only orderAmount and signMsg have setters, so they are the only values the client can
 * change once the object is filled. Nothing here checks that either has been set before the
 * getters are used.
 */
package info.valmelin.dzmp.model;

/**
 * Allinpay (TongLian) order parameters from the server; the client rounds orderAmount and fills signMsg.
 */
public class TongLianPay {
    private String inputCharset;
    private String receiveUrl;
    private String version;
    private String language;
    private String signType;
    private String merchantId;
    private String orderNo;
    /**
     * Kept as a String and replaced wholesale by setOrderAmount, with no parsing or range check in
     * this class.
     */
    private String orderAmount;
    private String orderCurrency;
    private String orderDatetime;
    private String orderExpireDatetime;
    private String productName;
    private String ext1;
    private String payType;
    /**
     * Null until setSignMsg is called; the getter returns whatever value was set last.
     */
    private String signMsg;

    public String getInputCharset() {
        return inputCharset;
    }

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getLanguage() {
        return language;
    }

    public String getSignType() {
        return signType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * Stores the given string as-is, so any rounding has to be done by the caller first.
     */
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public String getOrderExpireDatetime() {
        return orderExpireDatetime;
    }

    public String getProductName() {
        return productName;
    }

    public String getExt1() {
        return ext1;
    }

    public String getPayType() {
        return payType;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }
}
