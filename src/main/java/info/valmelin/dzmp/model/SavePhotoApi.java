/*
 * Carries an album id, a photo encoded as Base64 text and a name.
 */
package info.valmelin.dzmp.model;

public class SavePhotoApi {
    private String AlbumId;
    /**
     * Kept as the encoded string; nothing here decodes or checks it.
     */
    private String PhotoBase64;
    private String Name;

    public String getAlbumId() {
        return AlbumId;
    }

    public void setAlbumId(String albumId) {
        AlbumId = albumId;
    }

    public String getPhotoBase64() {
        return PhotoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        PhotoBase64 = photoBase64;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
