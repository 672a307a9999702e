package info.valmelin.dzmp.model;

/**
 * Common type of the rows in the account record list (charges and the like).
 */
public interface AccountRecord {
}
