/*
 * Mutable holder with exactly the same nine string fields and accessors as EnterPriseInfo but no
 * shared supertype.
 */
package info.valmelin.dzmp.model.enterprise;

public class EnterPriseInfos {

    /**
     * Every field starts as null until its setter runs.
     */
    private String Id;
    private String Name;
    private String Address;
    private String Phone;
    private String Contacts;
    private String ClassId;
    private String ClassName;
    private String Img;
    private String UserId;

    public String getId() {
        return Id;
    }

    /**
     * Setters store values as given with no checks, and converting to or from EnterPriseInfo has
     * to be done field by field.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
