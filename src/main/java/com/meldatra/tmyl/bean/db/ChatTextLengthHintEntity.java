package com.meldatra.tmyl.bean.db;

public class ChatTextLengthHintEntity {
    private String id;

    public ChatTextLengthHintEntity() {
    }

    public ChatTextLengthHintEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
