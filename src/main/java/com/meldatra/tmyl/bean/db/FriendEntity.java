package com.meldatra.tmyl.bean.db;

public class FriendEntity {
    private String id;

    public FriendEntity() {
    }

    public FriendEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
