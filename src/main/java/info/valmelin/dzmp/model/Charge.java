package info.valmelin.dzmp.model;

/**
 * paidDate is in seconds, as text.
 */
public class Charge implements AccountRecord {
    private String amount;
    private String paidDate;

    public String getAmount() {
        return amount;
    }

    public String getPaidDate() {
        return paidDate;
    }
}
