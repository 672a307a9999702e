package info.valmelin.dzmp.model;

/**
 * /app/version.js: the newest version code and where to download it.
 */
public class Version {
    private int ID;
    private String AndroidDownloadURL;

    public int getID() {
        return ID;
    }

    public String getAndroidDownloadURL() {
        return AndroidDownloadURL;
    }
}
