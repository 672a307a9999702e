/*
 * Carries only a cart row id, a new quantity and the user id, as strings, for changing how many of
 * an item are in a cart.
 */
package info.valmelin.dzmp.model;

public class EditShopCartNum {
    private String Id;//购物车Id
    private String  Num;//商品数量
    private String UserId;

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
}
