/*
 * Declares an empty deprecated class with no fields or methods.
 */
package info.valmelin.dzmp.page;

@Deprecated
public class PageEntry {

}
