/*
 * Mutable bean carrying an album Id and a Cover string; both stay null until their setters run.
 */
package info.valmelin.dzmp.model;

public class ModifyAlbumCover {
    private String Id;
    private String Cover;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }
}
