/*
 * Binds IdEntityDao to the GROUP_MEMBER_BLOCK_ENTITY table and its entity class.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GROUP_MEMBER_BLOCK_ENTITY". */
public class GroupMemberBlockEntityDao extends IdEntityDao<GroupMemberBlockEntity> {

    public static final String TABLENAME = "GROUP_MEMBER_BLOCK_ENTITY";

    public static class Properties {
        /**
         * Property ordinal 0, mapped to column ID and marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public GroupMemberBlockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected GroupMemberBlockEntity newEntity(String id) {
        return new GroupMemberBlockEntity(id);
    }
}
