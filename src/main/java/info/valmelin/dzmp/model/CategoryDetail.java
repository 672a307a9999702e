package info.valmelin.dzmp.model;

/**
 * Sort order of a category's product list.
 */
public enum CategoryDetail {
    All, Price, Sales
}
