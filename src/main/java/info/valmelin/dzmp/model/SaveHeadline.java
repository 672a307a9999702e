/*
 * Holds a headline record: title, cover, content and url, plus lists of image entries and product
 * entries, all as strings. The nested beans match the ones in SaveActive field for field but are
 * separate classes. A list from one model must therefore be rebuilt entry by entry to move into
 * the other. Getters return what was last set, and the lists stay null until set.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class SaveHeadline {
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    /**
     * Setting these lists keeps the caller's list object with no copy, so edits made elsewhere
     * stay visible here.
     */
    private List<ImgsBean> Imgs;
    private List<ProductsBean> Products;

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

    public static class ImgsBean {

        private String Img;
        private String Order;
        private String Describe;

        public String getImg() {
            return Img;
        }

        /**
         * The parameter reuses the field's name, so this. is needed to reach the field; a bare Img
         * = Img would only assign the parameter to itself.
         */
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

    public static class ProductsBean {

        private String Img;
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
}
