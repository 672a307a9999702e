package info.valmelin.dzmp.model;

import java.util.ArrayList;

/**
 * One specification name with its values, built by the client from SpecificationDetail.space.
 */
public class SpecificationItems {
    private String name;
    private ArrayList<String> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
