/*
 * Holds one activity record as plain strings, with three lists attached: text points, product
 * entries and image entries. The two nested bean classes describe list entries. Each entry has an
 * image, an order value, and either a product id or a description. Nothing here validates, parses
 * or sorts the data. Every getter returns exactly what was last set, or null if it was never set.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class SaveActive {
    private String ActivityTime;
    private String Address;
    private String Cost;
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    /**
     * Kept as a String rather than a boolean, so no true/false conversion happens here; the text
     * that is set comes back unchanged.
     */
    private String IsSignUp;
    /**
     * All three lists start as null, not empty, until their setters run.
     */
    private List<String> Point;
    private List<ProductsBean> Products;
    private List<ImgsBean> Imgs;

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        IsSignUp = isSignUp;
    }

    public List<String> getPoint() {
        return Point;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPoint; setProducts and setImgs behave the same way.
     */
    public void setPoint(List<String> point) {
        Point = point;
    }

    public List<ProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductsBean> products) {
        Products = products;
    }

    public List<ImgsBean> getImgs() {
        return Imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        Imgs = imgs;
    }

    /**
     * Product entry whose Order is held as text. It is a separate class from
     * SaveHeadline.ProductsBean even though the fields match, so an entry of one type cannot go
     * into the other's list.
     */
    public static class ProductsBean {

        private String Img;
        private String Order;
        private String ProductId;

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

    }

    /**
     * Image entry that pairs an image with an Order value and a Describe text. It is its own type,
     * separate from SaveHeadline.ImgsBean.
     */
    public static class ImgsBean {

        private String Img;
        private String Order;
        private String Describe;

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

    }
}
