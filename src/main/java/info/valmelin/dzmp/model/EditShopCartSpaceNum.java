/*
 * Like the plain cart quantity holder, but also carries the product id and spec id, for cart rows
 * that pick a specific spec. Every value is a string, and any field not set stays null.
 */
package info.valmelin.dzmp.model;

public class EditShopCartSpaceNum {
    private String Id;//购物车Id
    private String  Num;//商品数量
    private String UserId;
    private String ProductId;//规格商品id
    private String ProductSpaceId;//规格id

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductSpaceId() {
        return ProductSpaceId;
    }

    public void setProductSpaceId(String productSpaceId) {
        ProductSpaceId = productSpaceId;
    }
}
