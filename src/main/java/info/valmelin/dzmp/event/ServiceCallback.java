/*
 * Empty marker type that ClipsCallback extends to share a common supertype.
 */
package info.valmelin.dzmp.event;

public interface ServiceCallback {
}
