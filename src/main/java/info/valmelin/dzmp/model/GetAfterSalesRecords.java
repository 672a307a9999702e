/*
 * Summary of an after-sales case for a list. It holds the ID, type, status, handle result and
 * product rows, but not the order, remarks or times held by GetAfterSales.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class GetAfterSalesRecords {
    private String ID;
    private String afterSalesType;
    private String status;
    private String handleResult;
    /**
     * Uses the nested subclass, which adds nothing, so each row behaves exactly like a
     * GetAfterSales product row.
     */
    private List<AfterSalesProductsBean> afterSalesProducts;

    public String getID() {
        return ID;
    }

    public String getAfterSalesType() {
        return afterSalesType;
    }

    public String getStatus() {
        return status;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public List<AfterSalesProductsBean> getAfterSalesProducts() {
        return afterSalesProducts;
    }

    /** The same product row as an after-sales detail's. */
    public static class AfterSalesProductsBean extends GetAfterSales.AfterSalesProductsBean {
    }
}
