/*
 * Holds an activity being edited: its time, address, cost, title, cover, content, link, sign-up
 * flag and point strings, plus two nested lists of products and images. Every scalar is a string,
 * and the lists are stored and returned as the same references, with no copying. The fields are
 * private, start with capitals and are reached through accessors. A serializer that works from
 * field names, such as Gson, would use those capitalised names as keys.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class EditActive {

    private String ActivityTime;
    private String Address;
    private String Cost;
    private String Id;
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    /**
     * IsSignUp is a string flag, not a boolean, so callers must agree on its text values.
     */
    private String IsSignUp;
    /**
     * The list stays null until it is set; getters return the stored reference, so code that edits
     * the returned list edits this object's list.
     */
    private List<String> Point;
    private List<ProductsBean> Products;
    private List<ImgsBean> Imgs;

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String ActivityTime) {
        this.ActivityTime = ActivityTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String IsSignUp) {
        this.IsSignUp = IsSignUp;
    }

    public List<String> getPoint() {
        return Point;
    }

    public void setPoint(List<String> Point) {
        this.Point = Point;
    }

    public List<ProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductsBean> Products) {
        this.Products = Products;
    }

    public List<ImgsBean> getImgs() {
        return Imgs;
    }

    public void setImgs(List<ImgsBean> Imgs) {
        this.Imgs = Imgs;
    }

    /**
     * One linked product: its image, its position in the list as a string in Order, and its id.
     */
    public static class ProductsBean {

        private String Img;
        /**
         * Order is text, so sorting these entries by it compares strings, not numbers, and "10"
         * sorts before "2".
         */
        private String Order;
        private String ProductId;

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String Order) {
            this.Order = Order;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }
    }

    /**
     * One image block of the activity: image, string order key and a description shown with it.
     */
    public static class ImgsBean {

        private String Img;
        private String Order;
        private String Describe;

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String Order) {
            this.Order = Order;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }
    }
}
