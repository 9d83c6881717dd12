/*
 * Implements every greenDAO mapping hook once for a single-column table; subclasses only name
 * their table and supply newEntity to build the right entity type.
 */
package com.meldatra.tmyl.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO body shared by the tables of one "ID" TEXT key column. */
public abstract class IdEntityDao<T extends IdEntity> extends AbstractDao<T, String> {

    IdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db, boolean ifNotExists, String table) {
        // Example: FRIEND_ENTITY with ifNotExists true gives CREATE TABLE IF NOT EXISTS
        // "FRIEND_ENTITY" ("ID" TEXT PRIMARY KEY NOT NULL);.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (\"ID\" TEXT PRIMARY KEY NOT NULL);");
    }

    protected abstract T newEntity(String id);

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        // Clearing first drops values left in a reused statement; the id binds at parameter 1,
        // since SQLite parameters are 1-based.
        stmt.bindString(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL column gives a null key instead of a string.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        return newEntity(readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final String updateKeyAfterInsert(T entity, long rowId) {
        // The key is the text id, not the SQLite row id, so it stays unchanged after insert.
        return entity.getId();
    }

    @Override
    public String getKey(T entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(T entity) {
        // A null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
