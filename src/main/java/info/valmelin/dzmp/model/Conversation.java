/*
 * Describes one chat conversation for list display, with public string fields and no accessors, so
 * callers read and write the fields directly.
 */
package info.valmelin.dzmp.model;

public class Conversation {

	public String ID;

	public String recentMessageContent;// 最近一条消息内容

	public String updateDate;

	public String resiverID;
	public String recentMessageType;// 最近一条消息类型

	public String name;

	public String portrait;

	/**
	 * Stored as a string, so it must be parsed before it can be compared or added to.
	 */
	public String numOfUnreadMessage;// 未读消息数量

}
