/*
 * Row of CHAT_TEXT_LENGTH_HINT_ENTITY; all its state is the inherited id.
 */
package com.meldatra.tmyl.bean.db;

public class ChatTextLengthHintEntity extends IdEntity {
    public ChatTextLengthHintEntity(String id) {
        super(id);
    }
}
