/*
 * Course entry that adds a selection flag to Curriculum's Id and Name; the flag starts false.
 */
package info.valmelin.dzmp.model;

public class CurriculumItem extends Curriculum {
    private boolean itemSelect;

    public boolean isItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(boolean itemSelect) {
        this.itemSelect = itemSelect;
    }
}
