package com.meldatra.tmyl.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHAT_SEND_GIFT_HINT_ENTITY". */
public class ChatSendGiftHintEntityDao extends AbstractDao<ChatSendGiftHintEntity, String> {

    public static final String TABLENAME = "CHAT_SEND_GIFT_HINT_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public ChatSendGiftHintEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_SEND_GIFT_HINT_ENTITY\" (\"ID\" TEXT PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_SEND_GIFT_HINT_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatSendGiftHintEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatSendGiftHintEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ChatSendGiftHintEntity readEntity(Cursor cursor, int offset) {
        return new ChatSendGiftHintEntity(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    public void readEntity(Cursor cursor, ChatSendGiftHintEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatSendGiftHintEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(ChatSendGiftHintEntity entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ChatSendGiftHintEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
