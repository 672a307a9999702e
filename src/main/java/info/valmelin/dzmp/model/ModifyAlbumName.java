package info.valmelin.dzmp.model;

/**
 * Mutable bean carrying an album Id and a new Name string; both stay null until set.
 */
public class ModifyAlbumName {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
