/*
 * Binds IdEntityDao to the CHAT_TEXT_LENGTH_HINT_ENTITY table and its entity class.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHAT_TEXT_LENGTH_HINT_ENTITY". */
public class ChatTextLengthHintEntityDao extends IdEntityDao<ChatTextLengthHintEntity> {

    public static final String TABLENAME = "CHAT_TEXT_LENGTH_HINT_ENTITY";

    public static class Properties {
        /**
         * Property ordinal 0, mapped to column ID and marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public ChatTextLengthHintEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected ChatTextLengthHintEntity newEntity(String id) {
        return new ChatTextLengthHintEntity(id);
    }
}
