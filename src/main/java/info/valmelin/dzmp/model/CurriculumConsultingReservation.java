/*
 * Write-only request body carrying course IDs, a phone number and a name, all set through setters.
 */
package info.valmelin.dzmp.model;

/**
 * Body of Curriculum/CurriculumConsultingReservation; CurriculumIds is a comma list.
 */
public class CurriculumConsultingReservation {
    private String CurriculumIds;
    private String Tel;
    private String Name;

    /**
     * Takes the IDs already joined into one string; joining them is left to the caller.
     */
    public void setCurriculumIds(String curriculumIds) {
        CurriculumIds = curriculumIds;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setName(String name) {
        Name = name;
    }
}
