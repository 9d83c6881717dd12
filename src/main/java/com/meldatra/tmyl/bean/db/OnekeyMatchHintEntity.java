package com.meldatra.tmyl.bean.db;

public class OnekeyMatchHintEntity {
    private String id;

    public OnekeyMatchHintEntity() {
    }

    public OnekeyMatchHintEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
