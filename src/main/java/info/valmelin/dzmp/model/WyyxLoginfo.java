/*
 * Declares an empty model class with no fields or methods.
 */
package info.valmelin.dzmp.model;

public class WyyxLoginfo {
}
