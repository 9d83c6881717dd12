// Stand-in for RongCloud IM's conversation kinds (the in-process hub in RongIMClient delivers CHATROOM ones and keeps PRIVATE ones unread).
package io.rong.imlib.model;

public class Conversation {
    /**
     * RongCloud's enum has more kinds, such as SYSTEM and CUSTOMER_SERVICE.
     */
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM
    }
}
