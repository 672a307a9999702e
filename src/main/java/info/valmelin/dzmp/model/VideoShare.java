/*
 * Data bean for one shared video plus a client-side play state; the eight String fields have plain
 * getters and setters, and isPlaying holds one of three int constants.
 */
package info.valmelin.dzmp.model;

public class VideoShare {

    /**
     * Play-state values: PLAYING is 1, Stop is 0 and IDEA is -1, the starting state before any
     * setPlaying call.
     */
    public static final int Stop = 0;
    public static final int PLAYING = 1;
    public static final int IDEA = -1;

    private String Title;
    private String Cover;
    private String Video;
    private String Id;
    private String VideoTime;
    private String ShareUserId;
    private String ShareUserName;
    /**
     * Clikes is a String, so a count needs parsing before arithmetic.
     */
    private String Clikes;

    //自定义 播放状态
    private int isPlaying = IDEA;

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

    /**
     * Returns an int, not a boolean; compare it to Stop, PLAYING or IDEA rather than using it as a
     * truth value.
     */
    public int isPlaying() {
        return isPlaying;
    }

    /**
     * Accepts any int without checking it against the three constants.
     */
    public void setPlaying(int playing) {
        isPlaying = playing;
    }

}
