/*
 * Holds a title, a cover and a video value as strings; getters return exactly what was last set,
 * or null if it was never set.
 */
package info.valmelin.dzmp.model;

public class SaveKsl {
    private String Title;
    private String Cover;
    private String Video;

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

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }
}
