/*
 * Wraps the list of store viewers; each UsersBean holds a viewer's user ID, name and portrait as
 * text.
 */
package info.valmelin.dzmp.model;

import java.util.List;

/**
 * StoreBrowseRecord/GetStoreBrowses: the users who viewed a store.
 */
public class StoreBrowses {
    /**
     * Has no initializer, so getUsers returns null when nothing filled the field.
     */
    private List<UsersBean> Users;

    public List<UsersBean> getUsers() {
        return Users;
    }

    public static class UsersBean {
        private String UserID;
        private String UserName;
        private String Portrait;

        public String getUserID() {
            return UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPortrait() {
            return Portrait;
        }
    }
}
