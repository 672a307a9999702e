package info.valmelin.dzmp.model;

/**
 * Empty class with no fields or methods; it carries no data of its own.
 */
public class Card {
}
