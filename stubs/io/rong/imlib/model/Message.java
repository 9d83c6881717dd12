// Stand-in for RongCloud IM's message envelope: where it goes, who sent it, its tag and its content.
package io.rong.imlib.model;

public class Message {
    /**
     * Only these fields exist here; RongCloud's Message also has message ids, sent and received
     * times, direction and status, none of which this stub sets.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private String objectName;
    private MessageContent content;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    /** A copy of this message carrying another content (the hub rebuilds the content per receiver). */
    public Message withContent(MessageContent content) {
        Message copy = obtain(targetId, conversationType, content);
        copy.senderUserId = senderUserId;
        copy.objectName = objectName;
        return copy;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }
}
