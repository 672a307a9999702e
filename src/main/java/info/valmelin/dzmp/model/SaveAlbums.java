/*
 * Empty model class with no fields or methods, so it carries no data.
 */
package info.valmelin.dzmp.model;

public class SaveAlbums {
}
