/*
 * Holds a group notice being edited: id, title, cover image, content, signature, sign-up flag and
 * a list of notice images. The image entries use GroupNotify's nested type, so any change to that
 * type changes the shape of this one too. Each value is a string except the list, which is stored
 * and returned by reference.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class EditGroupNotify {

    private String Id;
    private String Title;
    private String CoverImg;
    private String Content;
    private String Signature;
    /**
     * A string flag, so its accepted values are set by whatever produces and reads it, not by this
     * class.
     */
    private String IsSignUp;
    /**
     * Null until set, and the getter returns the same list instance.
     */
    private List<GroupNotify.GroupNoticeImgsBean> GroupNoticeImgs;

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

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String CoverImg) {
        this.CoverImg = CoverImg;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String IsSignUp) {
        this.IsSignUp = IsSignUp;
    }

    public List<GroupNotify.GroupNoticeImgsBean> getGroupNoticeImgs() {
        return GroupNoticeImgs;
    }

    public void setGroupNoticeImgs(List<GroupNotify.GroupNoticeImgsBean> GroupNoticeImgs) {
        this.GroupNoticeImgs = GroupNoticeImgs;
    }
}
