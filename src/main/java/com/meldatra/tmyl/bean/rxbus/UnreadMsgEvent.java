/*
 * Immutable event holding a single message count, fixed at construction and read back through its
 * getter.
 */
package com.meldatra.tmyl.bean.rxbus;

public class UnreadMsgEvent {
    private final int messageCount;

    public UnreadMsgEvent(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
