/*
 * Collects an after-sales application: the order, the kind of request, a remark and the products
 * concerned. Every value is set through a setter and held as a string or a list.
 */
package info.valmelin.dzmp.model;

import java.util.List;

/**
 * Body of AfterSales/Apply.
 */
public class AfterSalesApi {
    private String orderId;
    private String applyType;
    private String remark;
    private List<ProductsBean> products;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Each entry names one order line by orderSlaveId together with how many units of it are
     * involved, and the quantity is also kept as a string.
     */
    public static class ProductsBean {
        private String quantity;
        private String orderSlaveId;

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setOrderSlaveId(String orderSlaveId) {
            this.orderSlaveId = orderSlaveId;
        }
    }
}
