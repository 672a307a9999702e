/*
 * Callback set for a card list: each of four tap targets reports the row position and its
 * CardDetail.
 */
package info.valmelin.dzmp.model;

public interface OnClipsItemClickListener {
    void onItemContainerClick(int position, CardDetail card);
    void onItemPhoneClick(int position, CardDetail card);
    void onItemMsgClick(int position, CardDetail card);
    void onItemMoreClick(int position, CardDetail card);
}
