/*
 * Picker entry pairing an image string with a selection flag that starts false.
 */
package info.valmelin.dzmp.model;

/**
 * image is a local file path.
 */
public class ImageSelect {
    private String image;
    private boolean select;

    public String getImage() {
        return image;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Performs no check on the path, so null or empty values are stored as given.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
