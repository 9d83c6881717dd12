package com.meldatra.tmyl.bean.db;

public class RemarkEntity {
    private String id;

    public RemarkEntity() {
    }

    public RemarkEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
