/*
 * Callback contract for a card moving between groups or being deleted.
 */
package info.valmelin.dzmp.event;

public interface ClipsCallback extends ServiceCallback{

    void onChangeGroup(String cardId, String oldGroupId, String newGroupId);

    void onDeleteCard(String cardId);
}
