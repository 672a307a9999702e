/*
 * A read-only withdrawal record. amount, status and requestDate stay raw strings, so callers
 * convert them themselves.
 */
package info.valmelin.dzmp.model;

/**
 * A withdrawal record (User.GetWithdrawList); requestDate in seconds.
 */
public class Withdraw {
    private String amount;
    private String status;
    private String requestDate;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestDate() {
        return requestDate;
    }
}
