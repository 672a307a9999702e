/*
 * Describes one purchased order as nested plain objects: the order fields, a SellerBean for the
 * shop and a list of ProductsBean lines. Every value is text, so numeric fields such as
 * actualTotal and freight must be parsed by the caller; for example, an actualTotal of "1250"
 * cents is 12.50. Only status has a setter, so it is the one value that can change after the
 * object exists.
 */
package info.valmelin.dzmp.model;

import java.util.List;

/**
 * An order I bought (Order/GetMyOrders). Amounts in cents; isComment is "true" or "false".
 */
public class MyBuyProductsModel {
    private String ID;
    private String status;
    private String actualTotal;
    private String freight;
    private String payCode;
    private String shipType;
    private String isComment;
    private String afterSaleState;
    private String afterSaleStateName;
    private SellerBean seller;
    /**
     * Has no initializer, so it is null unless something filled it; callers iterating it need a
     * null check.
     */
    private List<ProductsBean> products;

    public String getID() {
        return ID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActualTotal() {
        return actualTotal;
    }

    public String getFreight() {
        return freight;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getShipType() {
        return shipType;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getAfterSaleState() {
        return afterSaleState;
    }

    public String getAfterSaleStateName() {
        return afterSaleStateName;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class SellerBean {
        private String ID;
        private String name;
        private String portrait;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * One bought line. price and count are separate text values, so the line amount is price times
     * count after parsing; for example, "300" and "2" give 600 cents.
     */
    public static class ProductsBean {
        private String productID;
        private String name;
        private String picture;
        private String price;
        private String count;
        private String space;

        public String getProductID() {
            return productID;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getSpace() {
            return space;
        }
    }
}
