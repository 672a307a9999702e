/*
 * Holds a headline being edited: id, title, cover, content, link, and lists of images and
 * products. Both list element types come from SaveHeadline, so the edit and save shapes share the
 * same entry types and change together. The lists are kept by reference and start as null.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class EditHeadline {

    private String Id;
    private String Title;
    private String Cover;
    private String Content;
    private String Url;
    /**
     * The getter returns this same reference, so a caller that adds to it also changes this
     * headline.
     */
    private List<SaveHeadline.ImgsBean> Imgs;
    private List<SaveHeadline.ProductsBean> Products;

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

    public List<SaveHeadline.ImgsBean> getImgs() {
        return Imgs;
    }

    public void setImgs(List<SaveHeadline.ImgsBean> Imgs) {
        this.Imgs = Imgs;
    }

    public List<SaveHeadline.ProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<SaveHeadline.ProductsBean> Products) {
        this.Products = Products;
    }


}
