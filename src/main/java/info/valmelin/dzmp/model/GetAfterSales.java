/*
 * Read-only after-sales case detail. It holds the linked order, a code, type, status, apply and
 * handle times, remarks and the products involved. Each product row holds an image, name,
 * quantity, spec name and price as strings. GetAfterSalesRecords reuses this row type by extending
 * it.
 */
package info.valmelin.dzmp.model;

import java.util.List;

/**
 * status is Apply, Accept or Complete; productPrice is in fen.
 */
public class GetAfterSales {
    private String ID;
    private String orderID;
    private String code;
    private String afterSalesType;
    private String status;
    private String applyTime;
    private String remark;
    private String handleResult;
    private String handleRemark;
    private String handleTime;
    /**
     * Has no default value and no setter, so it stays null unless something outside this class
     * fills it.
     */
    private List<AfterSalesProductsBean> afterSalesProducts;

    public String getID() {
        return ID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getCode() {
        return code;
    }

    public String getAfterSalesType() {
        return afterSalesType;
    }

    public String getStatus() {
        return status;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public String getHandleRemark() {
        return handleRemark;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public List<AfterSalesProductsBean> getAfterSalesProducts() {
        return afterSalesProducts;
    }

    public static class AfterSalesProductsBean {
        private String productImg;
        private String productName;
        /**
         * Quantity is text as well, so multiplying it by the price needs both parsed first.
         */
        private String quantity;
        private String productSpaceName;
        /**
         * To show the price in yuan, divide by 100; for example, "1250" gives 12.50.
         */
        private String productPrice;

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getProductSpaceName() {
            return productSpaceName;
        }

        public String getProductPrice() {
            return productPrice;
        }
    }
}
