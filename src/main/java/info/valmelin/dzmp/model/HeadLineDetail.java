/*
 * Holds a full headline: text fields, a list of images and a list of linked products, each stored
 * exactly as set. Both nested bean types extend the empty BaseBean, so a single List<BaseBean> can
 * hold images and products together. Code that needs their fields must then check the type and
 * cast. Lists are kept by reference and stay null until their setters run.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class HeadLineDetail {

    private String Id;
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    /**
     * Clikes, Star and IsStar are all Strings, so any count or yes/no logic on them has to parse
     * the text first.
     */
    private String Clikes;
    private String Star;
    private String IsStar;
    private String Publisher;
    /**
     * Compared with Headline, this detail type adds ReleaseUserId, Products and a BaseBean parent
     * for its images, and it types Content and Url as String rather than Object.
     */
    private String ReleaseUserId;
    private String HeadLineTime;
    private List<ImgsBean> Imgs;
    private List<ProductsBean> Products;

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

    public String getReleaseUserId() {
        return ReleaseUserId;
    }

    public void setReleaseUserId(String releaseUserId) {
        ReleaseUserId = releaseUserId;
    }

    public String getHeadLineTime() {
        return HeadLineTime;
    }

    public void setHeadLineTime(String headLineTime) {
        HeadLineTime = headLineTime;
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
     * Has the same three fields as Headline.ImgsBean, but this one extends BaseBean, so the two
     * are different, non-interchangeable types.
     */
    public static class ImgsBean extends BaseBean{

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
     * Prices are Strings, so OriginalPrice and Price must both be parsed before comparing them; as
     * text, "9.00" sorts after "10.00".
     */
    public static class ProductsBean extends BaseBean{

        private String Order;
        private String ProductId;
        private String Name;
        private String Img;
        private String OriginalPrice;
        private String Price;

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

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }
    }

    /**
     * Declares no members. In this file it serves only as the common supertype of ImgsBean and
     * ProductsBean, so casting a BaseBean to the wrong subtype throws ClassCastException.
     */
    public static class BaseBean{

    }
}
