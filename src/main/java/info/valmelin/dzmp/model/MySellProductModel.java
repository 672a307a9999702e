/*
 * Describes one sold order as nested plain objects: the order fields, the buyer as a BuyerBean and
 * the sold lines as a list of ProductsBean. Every value is text. status is the only field with a
 * setter, so it can be updated in place after the object is created.
 */
package info.valmelin.dzmp.model;

import java.util.List;

/**
 * An order I sold (Order/GetOrders). Amounts in cents; afterSaleID above 0 when an after-sale exists.
 */
public class MySellProductModel {
    private String ID;
    private String status;
    private String actualTotal;
    private String freight;
    private String shipType;
    /**
     * The value is text, so testing for an after-sale means parsing it and comparing with 0; for
     * example, "12" passes and "0" does not.
     */
    private String afterSaleID;
    private BuyerBean buyer;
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

    public String getShipType() {
        return shipType;
    }

    public String getAfterSaleID() {
        return afterSaleID;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class BuyerBean {
        private String name;
        private String portrait;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * One sold line. price times count after parsing gives the line amount; for example, "250"
     * times "3" is 750 cents.
     */
    public static class ProductsBean {
        private String name;
        private String picture;
        private String price;
        private String count;
        private String space;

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
