/*
 * A greenDAO data-access class for the ONEKEY_MATCH_HINT_ENTITY table, where each row is only a
 * string id. Its newEntity override gives the generic IdEntityDao base the concrete type to
 * create, OnekeyMatchHintEntity.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ONEKEY_MATCH_HINT_ENTITY". */
public class OnekeyMatchHintEntityDao extends IdEntityDao<OnekeyMatchHintEntity> {

    public static final String TABLENAME = "ONEKEY_MATCH_HINT_ENTITY";

    public static class Properties {
        /**
         * Column 0 holds a String named "id", mapped to the ID column and marked as the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public OnekeyMatchHintEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected OnekeyMatchHintEntity newEntity(String id) {
        return new OnekeyMatchHintEntity(id);
    }
}
