package com.meldatra.tmyl.bean.db;

public class ConfigEntity {
    private String id;

    public ConfigEntity() {
    }

    public ConfigEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
