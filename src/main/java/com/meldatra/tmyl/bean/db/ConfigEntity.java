/*
 * Row of CONFIG_ENTITY; all its state is the inherited id.
 */
package com.meldatra.tmyl.bean.db;

public class ConfigEntity extends IdEntity {
    public ConfigEntity(String id) {
        super(id);
    }
}
