/*
 * Binds IdEntityDao to the CONFIG_ENTITY table and its entity class.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CONFIG_ENTITY". */
public class ConfigEntityDao extends IdEntityDao<ConfigEntity> {

    public static final String TABLENAME = "CONFIG_ENTITY";

    public static class Properties {
        /**
         * Property ordinal 0, mapped to column ID and marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public ConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected ConfigEntity newEntity(String id) {
        return new ConfigEntity(id);
    }
}
