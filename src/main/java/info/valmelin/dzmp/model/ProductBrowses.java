/*
 * Wraps a list of viewers, each a UsersBean holding a portrait and a user name as text.
 */
package info.valmelin.dzmp.model;

import java.util.List;

/**
 * The users who viewed a product.
 */
public class ProductBrowses {
    /**
     * Has no initializer, so it is null unless something filled it.
     */
    private List<UsersBean> Users;

    public static class UsersBean {
        private String Portrait;
        private String UserName;

        public String getPortrait() {
            return Portrait;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
