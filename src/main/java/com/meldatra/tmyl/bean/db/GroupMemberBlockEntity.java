package com.meldatra.tmyl.bean.db;

public class GroupMemberBlockEntity {
    private String id;

    public GroupMemberBlockEntity() {
    }

    public GroupMemberBlockEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
