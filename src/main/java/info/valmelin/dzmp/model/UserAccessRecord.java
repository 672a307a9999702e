/*
 * Holds one access time with a list of per-user access entries; each entry is a plain bean with a
 * getter and setter per field and no logic.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class UserAccessRecord {

    /**
     * Capitalised field names are kept as they stand; renaming one changes the name that any
     * reflection-based mapping, such as Gson's default, looks for.
     */
    private String AccessTime;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * here.
     */
    private List<AccessRecordsBean> AccessRecords;

    public String getAccessTime() {
        return AccessTime;
    }

    public void setAccessTime(String AccessTime) {
        this.AccessTime = AccessTime;
    }

    public List<AccessRecordsBean> getAccessRecords() {
        return AccessRecords;
    }

    public void setAccessRecords(List<AccessRecordsBean> AccessRecords) {
        this.AccessRecords = AccessRecords;
    }

    public static class AccessRecordsBean {

        private String UserId;
        private String UserName;
        private String Portrait;
        private String AccessModel;
        /**
         * Stored as a String, so callers must parse it before counting or comparing numerically.
         */
        private String AccessCount;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPortrait() {
            return Portrait;
        }

        public void setPortrait(String Portrait) {
            this.Portrait = Portrait;
        }

        public String getAccessModel() {
            return AccessModel;
        }

        public void setAccessModel(String AccessModel) {
            this.AccessModel = AccessModel;
        }

        public String getAccessCount() {
            return AccessCount;
        }

        public void setAccessCount(String AccessCount) {
            this.AccessCount = AccessCount;
        }
    }
}
