/*
 * Binds IdEntityDao to the FRIEND_ENTITY table and its entity class.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FRIEND_ENTITY". */
public class FriendEntityDao extends IdEntityDao<FriendEntity> {

    public static final String TABLENAME = "FRIEND_ENTITY";

    public static class Properties {
        /**
         * Property ordinal 0, mapped to column ID and marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected FriendEntity newEntity(String id) {
        return new FriendEntity(id);
    }
}
