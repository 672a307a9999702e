/*
 * A plain data holder for one group notice. Every scalar field is a String, including counts and
 * flags, and the images come as a list of nested GroupNoticeImgsBean entries. Getters and setters
 * read and write the fields directly, with no checks and no copying, so a list passed to the
 * setter stays shared with the caller. Field names keep their capitalized spelling, so anything
 * that binds by field name must use exactly these names.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class GroupNotify {

    private String Id;
    private String Title;
    private String Cover;
    private String Content;
    private String Signature;
    private String IsSignUp;
    /**
     * Held as text, so click counts must be parsed before comparing them; as strings, "9" sorts
     * after "10".
     */
    private String Clicks;
    private String NoticeTime;
    private String SignUpStatus;
    private String ReleaseUserId;
    private List<GroupNoticeImgsBean> GroupNoticeImgs;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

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

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        IsSignUp = isSignUp;
    }

    public String getClicks() {
        return Clicks;
    }

    public void setClicks(String clicks) {
        Clicks = clicks;
    }

    public String getNoticeTime() {
        return NoticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        NoticeTime = noticeTime;
    }

    public String getSignUpStatus() {
        return SignUpStatus;
    }

    public void setSignUpStatus(String signUpStatus) {
        SignUpStatus = signUpStatus;
    }

    public String getReleaseUserId() {
        return ReleaseUserId;
    }

    public void setReleaseUserId(String releaseUserId) {
        ReleaseUserId = releaseUserId;
    }

    public List<GroupNoticeImgsBean> getGroupNoticeImgs() {
        return GroupNoticeImgs;
    }

    public void setGroupNoticeImgs(List<GroupNoticeImgsBean> groupNoticeImgs) {
        GroupNoticeImgs = groupNoticeImgs;
    }

    /**
     * Order is a String too, so sorting images by it is lexical unless it is parsed first: "2"
     * comes after "10".
     */
    public static class GroupNoticeImgsBean {

        private String Order;
        private String Img;

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }
    }
}
