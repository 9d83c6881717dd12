package com.meldatra.tmyl.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHAT_TEXT_LENGTH_HINT_ENTITY". */
public class ChatTextLengthHintEntityDao extends AbstractDao<ChatTextLengthHintEntity, String> {

    public static final String TABLENAME = "CHAT_TEXT_LENGTH_HINT_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public ChatTextLengthHintEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_TEXT_LENGTH_HINT_ENTITY\" (\"ID\" TEXT PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_TEXT_LENGTH_HINT_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatTextLengthHintEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatTextLengthHintEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ChatTextLengthHintEntity readEntity(Cursor cursor, int offset) {
        return new ChatTextLengthHintEntity(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    public void readEntity(Cursor cursor, ChatTextLengthHintEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatTextLengthHintEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(ChatTextLengthHintEntity entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ChatTextLengthHintEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
