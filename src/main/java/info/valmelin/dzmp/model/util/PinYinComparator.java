/*
 * Orders contacts by their sort key, putting "@" first and "#" last and comparing other keys with
 * String.compareTo; equal keys rank the same, and a null key throws.
 */
package info.valmelin.dzmp.model.util;

import info.valmelin.dzmp.model.Contacts;

import java.util.Comparator;

public class PinYinComparator implements Comparator<Contacts> {

    @Override
    public int compare(Contacts o1, Contacts o2) {
        if (o1.getSort().equals(o2.getSort())) {
            return 0;
        } else if (o1.getSort().equals("@") || o2.getSort().equals("#")) {
            return -1;
        } else if (o1.getSort().equals("#") || o2.getSort().equals("@")) {
            return 1;
        } else {
            return o1.getSort().compareTo(o2.getSort());
        }
    }
}
