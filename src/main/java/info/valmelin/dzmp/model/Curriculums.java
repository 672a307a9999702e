/*
 * Course group with an ID, a Name and a nested list of courses, each an ID and Name pair; all of
 * it is read-only.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class Curriculums {
    private String ID;
    private String Name;
    private List<CurriculumsBean> Curriculums;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    /**
     * Can return null, since the list has no default value.
     */
    public List<CurriculumsBean> getCurriculums() {
        return Curriculums;
    }

    public static class CurriculumsBean {
        private String ID;
        private String Name;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }
    }
}
