/*
 * Mutable course entry with an Id and a Name; CurriculumItem extends it to add a selection flag.
 */
package info.valmelin.dzmp.model;

public class Curriculum {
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
