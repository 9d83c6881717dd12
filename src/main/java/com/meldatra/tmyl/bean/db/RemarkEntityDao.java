/*
 * A greenDAO data-access class for the REMARK_ENTITY table, where each row is only a string id.
 * Its newEntity override gives the IdEntityDao base the RemarkEntity type to create.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "REMARK_ENTITY". */
public class RemarkEntityDao extends IdEntityDao<RemarkEntity> {

    public static final String TABLENAME = "REMARK_ENTITY";

    public static class Properties {
        /**
         * Column 0 is the String "id", mapped to ID and marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public RemarkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected RemarkEntity newEntity(String id) {
        return new RemarkEntity(id);
    }
}
