package info.valmelin.dzmp.model;

/**
 * Read-only course group entry exposing an ID and a Name.
 */
public class CurriculumBigClass {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
