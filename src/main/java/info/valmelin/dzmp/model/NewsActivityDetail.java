/*
 * Bean for a detailed item view that repeats every field of NewsActivity and adds sign-up fields,
 * activity time, address, cost and a list of Double values named Point. It neither extends nor
 * converts from NewsActivity, so data moves between the two only by copying field by field. Its
 * nested ImgsBean and ProductsBean are separate types from those in NewsActivity, and this
 * ProductsBean also carries a name and two prices.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class NewsActivityDetail {


    private String Id;
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    private String Clikes;
    private String Star;
    private String IsStar;
    private String Publisher;
    private String HeadLineTime;
    /**
     * IsSignUp and SignUpStatus are both Strings, so callers read sign-up state by comparing text;
     * nothing here ties the two together.
     */
    private String IsSignUp;
    private String SignUpStatus;
    private String ActivityTime;
    private String Address;
    /**
     * Cost is text, so a value such as "12.50" must be parsed before any arithmetic, and any
     * formatting in it passes through unchanged.
     */
    private String Cost;
    private List<ImgsBean> Imgs;
    private List<ProductsBean> Products;
    /**
     * Point is the only field holding numbers; its length is not checked here, so readers should
     * test its size before indexing.
     */
    private List<Double>Point;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getClikes() {
        return Clikes;
    }

    public void setClikes(String clikes) {
        Clikes = clikes;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public String getIsStar() {
        return IsStar;
    }

    public void setIsStar(String isStar) {
        IsStar = isStar;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public String getHeadLineTime() {
        return HeadLineTime;
    }

    public void setHeadLineTime(String headLineTime) {
        HeadLineTime = headLineTime;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        IsSignUp = isSignUp;
    }

    public String getSignUpStatus() {
        return SignUpStatus;
    }

    public void setSignUpStatus(String signUpStatus) {
        SignUpStatus = signUpStatus;
    }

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

    public List<ImgsBean> getImgs() {
        return Imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        Imgs = imgs;
    }

    public List<ProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductsBean> products) {
        Products = products;
    }

    /**
     * Returns the live list, so edits made through the result change this object; it is null until
     * setPoint assigns it.
     */
    public List<Double> getPoint() {
        return Point;
    }

    public void setPoint(List<Double> point) {
        Point=point;
    }

    /**
     * Empty supertype letting image and product beans share one List<BaseBean>; it is distinct
     * from NewsActivity.BaseBean, so neither is assignable to the other.
     */
    public static class BaseBean{

    }

    public static class ImgsBean extends BaseBean {

        private String Img;
        private String Describe;
        private String Order;

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }
    }

    /**
     * Price and OriginalPrice are both Strings, so comparing them needs parsing first: as text,
     * "9.9" sorts after "12" because '9' is greater than '1'.
     */
    public static class ProductsBean extends BaseBean {

        private String Img;
        private String Name;
        private String OriginalPrice;
        /**
         * Order is text as well, so "10" sorts ahead of "2" unless it is parsed.
         */
        private String Order;
        private String Price;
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

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            OriginalPrice = originalPrice;
        }
    }
}
