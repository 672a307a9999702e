/*
 * Read-only pair of an Id and a Photo string, exposed through getters.
 */
package info.valmelin.dzmp.model;

public class AlbumsPhoto {
    private String Id;
    private String Photo;

    public String getId() {
        return Id;
    }

    public String getPhoto() {
        return Photo;
    }
}
