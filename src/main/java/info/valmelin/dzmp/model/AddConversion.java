/*
 * Carries a single public ID string and nothing else.
 */
package info.valmelin.dzmp.model;

public class AddConversion {
    public String ID;
}
