/*
 * Adds no members to Curriculum, so its instances can be told apart from plain Curriculum objects
 * by type alone.
 */
package info.valmelin.dzmp.model;

public class CurriculumsHead extends Curriculum {
}
