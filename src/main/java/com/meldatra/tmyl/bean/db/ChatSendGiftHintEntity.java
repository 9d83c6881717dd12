/*
 * Row of CHAT_SEND_GIFT_HINT_ENTITY; all its state is the inherited id.
 */
package com.meldatra.tmyl.bean.db;

public class ChatSendGiftHintEntity extends IdEntity {
    public ChatSendGiftHintEntity(String id) {
        super(id);
    }
}
