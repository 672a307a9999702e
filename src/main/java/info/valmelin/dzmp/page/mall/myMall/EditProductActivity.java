package info.valmelin.dzmp.page.mall.myMall;

/**
 * 编辑商品: the seller's own product (extra "myProduct") in AddNewProduct's form, saved through
 * Product.Modify.
 */
public class EditProductActivity extends AddNewProduct {
}
