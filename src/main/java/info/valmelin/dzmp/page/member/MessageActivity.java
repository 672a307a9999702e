package info.valmelin.dzmp.page.member;

/**
 * The message screen behind the mall home's message icon: the message centre (which reads the same
 * "theme" extra) under the name its caller uses.
 */
public class MessageActivity extends MessageCenterActivity {
}
