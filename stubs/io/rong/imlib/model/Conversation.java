// Stand-in for RongCloud IM's conversation kinds (the in-process hub in RongIMClient delivers CHATROOM ones).
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        GROUP, CHATROOM
    }
}
