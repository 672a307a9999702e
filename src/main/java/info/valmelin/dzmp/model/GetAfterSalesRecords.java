package info.valmelin.dzmp.model;

import java.util.List;

public class GetAfterSalesRecords {
    private String ID;
    private String afterSalesType;
    private String status;
    private String handleResult;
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

    public static class AfterSalesProductsBean {
        private String productImg;
        private String productName;
        private String quantity;
        private String productSpaceName;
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
