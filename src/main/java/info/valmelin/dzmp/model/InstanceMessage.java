package info.valmelin.dzmp.model;

/**
 * 即时消息bean类型
 */

public class InstanceMessage {
    /** 消息表ID*/
    public String ID;
    /** 消息表会话ID*/
    public String conversationID;
    /** 发送ID*/
    public String senderID;
    /** 接收ID*/
    public String resiverID;
    /** 消息内容*/
    public String messageContent;
    /** 消息类型*/
    public String messageType;
    /** 发送日期*/
    public String sendDate;
    /** 是否已读*/
    public String isRead;

}
