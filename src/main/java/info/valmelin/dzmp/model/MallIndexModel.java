package info.valmelin.dzmp.model;

/**
 * An entry of MallSlideShowAD.GetDetailList shown as a mall section; category is set by the client.
 */
public class MallIndexModel {
    private String name;
    private String imageURL;
    private int category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
