/*
 * Chat message built by callers through setters. It holds conversation, sender and receiver IDs,
 * the content, type, send date and read flag as strings, plus an attached product.
 */
package info.valmelin.dzmp.model;

/**
 * Same keys as InstanceMessage; myProduct is filled in by the app.
 */
public class Chat {
    /**
     * ID has a getter but no setter, while every other field has a setter but no getter.
     */
    private String ID;
    private String conversationID;
    private String senderID;
    private String resiverID;
    private String messageContent;
    private String messageType;
    private String sendDate;
    private String isRead;
    private MyProduct myProduct;

    public String getID() {
        return ID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setResiverID(String resiverID) {
        this.resiverID = resiverID;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMyProduct(MyProduct myProduct) {
        this.myProduct = myProduct;
    }
}
