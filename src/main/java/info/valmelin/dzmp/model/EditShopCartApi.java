/*
 * Carries the ids and quantity for a cart entry change: the cart row, user, product and product
 * spec. It keeps them as strings through accessors and has an explicit no-argument constructor.
 */
package info.valmelin.dzmp.model;

public class EditShopCartApi {

    /**
     * These fields have no access modifier, so other classes in the same package can read and
     * write them directly, not only through the accessors.
     */
    String Id;
    String UserId;
    /**
     * The quantity is text; convert it before doing arithmetic on it or checking that it is
     * positive.
     */
    String Num;//数量
    String ProductId;//商品id
    String ProductSpaceId; //商品规格Id

    /**
     * Leaves every field null, so a caller must set the fields it needs before use.
     */
    public EditShopCartApi() {
    }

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
