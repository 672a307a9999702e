/*
 * One selectable option that pairs a parent label with a child label. choose starts false and
 * changes only through setChoose.
 */
package info.valmelin.dzmp.model;

public class SpaceItem {
    boolean choose = false;
    String itemParent;
    String itemChild;

    public String getItemParent() {
        return itemParent;
    }

    public void setItemParent(String itemParent) {
        this.itemParent = itemParent;
    }

    public String getItemChild() {
        return itemChild;
    }

    public void setItemChild(String itemChild) {
        this.itemChild = itemChild;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
