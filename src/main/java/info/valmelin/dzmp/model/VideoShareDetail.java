/*
 * Data bean for one shared video with the same eight String fields as VideoShare but no play
 * state; each field has a plain getter and setter.
 */
package info.valmelin.dzmp.model;

public class VideoShareDetail {

    /**
     * Capitalised field names are kept as they stand; renaming one changes the name that
     * reflection-based mapping, such as Gson's default, matches.
     */
    private String Title;
    private String Cover;
    private String Video;
    private String Id;
    private String VideoTime;
    private String ShareUserId;
    private String ShareUserName;
    /**
     * Clikes and VideoTime are Strings, so callers parse them before any numeric use and must
     * handle null.
     */
    private String Clikes;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String Video) {
        this.Video = Video;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(String VideoTime) {
        this.VideoTime = VideoTime;
    }

    public String getShareUserId() {
        return ShareUserId;
    }

    public void setShareUserId(String ShareUserId) {
        this.ShareUserId = ShareUserId;
    }

    public String getShareUserName() {
        return ShareUserName;
    }

    public void setShareUserName(String ShareUserName) {
        this.ShareUserName = ShareUserName;
    }

    public String getClikes() {
        return Clikes;
    }

    public void setClikes(String Clikes) {
        this.Clikes = Clikes;
    }
}
