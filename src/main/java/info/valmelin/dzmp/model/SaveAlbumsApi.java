/*
 * Carries an album's name and cover as strings, each returned exactly as last set.
 */
package info.valmelin.dzmp.model;

public class SaveAlbumsApi {
    private String Name;
    private String Cover;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }
}
