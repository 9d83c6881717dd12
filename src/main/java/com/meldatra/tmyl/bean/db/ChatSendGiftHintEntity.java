package com.meldatra.tmyl.bean.db;

public class ChatSendGiftHintEntity {
    private String id;

    public ChatSendGiftHintEntity() {
    }

    public ChatSendGiftHintEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
