/*
 * Bean holding an item's title, cover, content and other text fields, plus two lists of nested
 * beans for images and products. Every scalar, counts included, is kept as a String. Neither list
 * field has an initializer, so both stay null until a setter assigns them.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class NewsActivity {

    private String Id;
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    /**
     * Clikes, Star and IsStar are Strings rather than numbers or booleans, so callers parse or
     * compare text before using them.
     */
    private String Clikes;
    private String Star;
    private String IsStar;
    private String Publisher;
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

    public String getHeadLineTime() {
        return HeadLineTime;
    }

    public void setHeadLineTime(String headLineTime) {
        HeadLineTime = headLineTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object; it
     * is null if never set.
     */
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
     * Empty common supertype so ImgsBean and ProductsBean can sit in one List<BaseBean>; despite
     * the shared name, it is a different type from NewsActivityDetail.BaseBean.
     */
    public static class BaseBean{

    }

    public static class ImgsBean extends BaseBean {

        private String Img;
        private String Describe;
        /**
         * Order is a String, so sorting by it compares text: "10" sorts before "9" unless it is
         * parsed to a number first.
         */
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
     * Unlike NewsActivityDetail.ProductsBean, this carries no name or prices, only the image,
     * order and product id.
     */
    public static class ProductsBean extends BaseBean {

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
}
