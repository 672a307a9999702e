/*
 * Maps a keypad character to one of twelve constants, and each constant to its raw DTMF tone
 * resource. To play a dialed string key by key, call getNumberSoundEnum first, then getRawID.
 */
package info.valmelin.dzmp.model;

import info.valmelin.dzmp.R;

public enum  NumberSoundEnum {
    /**
     * Declaration order puts num_0 after num_9, so ordinal() is not the digit: num_1 has ordinal 0
     * and num_0 has ordinal 9.
     */
    num_1,
    num_2,
    num_3,
    num_4,
    num_5,
    num_6,
    num_7,
    num_8,
    num_9,
    num_0,
    pound,//#
    star;//*

    /**
     * Matches the whole string exactly; anything else, such as "12" or "a", falls back to num_0,
     * and a null argument throws NullPointerException from the String switch.
     */
    public static NumberSoundEnum getNumberSoundEnum(String number){
        switch (number){
            case "1":
                return num_1;
            case  "2":
                return  num_2;
            case  "3":
                return num_3;
            case  "4":
                return  num_4;
            case  "5":
                return  num_5;
            case  "6":
                return  num_6;
            case "7":
                return num_7;
            case "8":
                return num_8;
            case "9":
                return num_9;
            case "0":
                return num_0;
            case "#":
                return  pound;
            case "*":
                return star;
        }
        return num_0;
    }

    /**
     * Every current constant has a case, so the trailing return is reached only by a constant that
     * lacks one; a null sound throws NullPointerException.
     */
    public static int getRawID(NumberSoundEnum sound) {
        switch (sound) {
            case num_1:
                return R.raw.dtmf_1;
            case num_2:
                return R.raw.dtmf_2;
            case num_3:
                return R.raw.dtmf_3;
            case num_4:
                return R.raw.dtmf_4;
            case num_5:
                return R.raw.dtmf_5;
            case num_6:
                return R.raw.dtmf_6;
            case num_7:
                return R.raw.dtmf_7;
            case num_8:
                return R.raw.dtmf_8;
            case num_9:
                return R.raw.dtmf_9;
            case num_0:
                return R.raw.dtmf_0;
            case pound:
                return R.raw.dtmf_pound;
            case star:
                return R.raw.dtmf_star;
        }
        return R.raw.dtmf_0;
    }
}
