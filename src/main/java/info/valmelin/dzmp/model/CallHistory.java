/*
 * Immutable call log row with a name, number, date and duration, all strings set once by the
 * constructor.
 */
package info.valmelin.dzmp.model;

public class CallHistory {
    private String name;
    private String number;
    private String date;
    private String duration;

    /**
     * Stores the arguments as given, with no checks, so null or empty values pass straight through
     * to the getters.
     */
    public CallHistory(String name, String number, String date, String duration) {
        this.name = name;
        this.number = number;
        this.date = date;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }
}
