/*
 * One row of a mixed list. type decides which payload applies: the banner list, a sub-category or
 * a product are held side by side, and the other two go unused.
 */
package info.valmelin.dzmp.model;

import java.util.ArrayList;

/**
 * One cell of the category home list: type 0 banner (adListBeans), 1 sub-category, 2 product.
 */
public class CategoryHome {
    private int type;
    /**
     * Created up front with no setter, so callers add banners to the returned list instead of
     * replacing it.
     */
    private ArrayList<Category.ADListBean> adListBeans = new ArrayList<>();
    private Category.SubCategoryListBean subCategoryListBean;
    private MyProduct myProduct;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Category.ADListBean> getAdListBeans() {
        return adListBeans;
    }

    public Category.SubCategoryListBean getSubCategoryListBean() {
        return subCategoryListBean;
    }

    public void setSubCategoryListBean(Category.SubCategoryListBean subCategoryListBean) {
        this.subCategoryListBean = subCategoryListBean;
    }

    public MyProduct getMyProduct() {
        return myProduct;
    }

    public void setMyProduct(MyProduct myProduct) {
        this.myProduct = myProduct;
    }
}
