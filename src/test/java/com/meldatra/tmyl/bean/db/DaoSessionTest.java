/*
 * Checks that the greenDAO session wires one DAO per entity and that its identity cache hands back
 * the same object until it is cleared. All tables are created in a throwaway in-memory database,
 * and a session is opened on it. Rows are then written and read through both the DAOs and the
 * session.
 */
package com.meldatra.tmyl.bean.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void everyDaoIsRegisteredForItsEntityAndStoresIt() {
        // create(null) opens an in-memory SQLite database, so nothing outlives db.close().
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(db, false);
        DaoSession session = new DaoMaster(db).newSession();

        // The two arrays are parallel: daos[i] must be the DAO the session returns for
        // entities[i].
        AbstractDao<?, ?>[] daos = {session.getChatSendGiftHintEntityDao(), session.getChatTextLengthHintEntityDao(),
                session.getConfigEntityDao(), session.getFriendEntityDao(), session.getGroupMemberBlockEntityDao(),
                session.getOnekeyMatchHintEntityDao(), session.getRemarkEntityDao()};
        Class<?>[] entities = {ChatSendGiftHintEntity.class, ChatTextLengthHintEntity.class, ConfigEntity.class,
                FriendEntity.class, GroupMemberBlockEntity.class, OnekeyMatchHintEntity.class, RemarkEntity.class};
        // Seven DAOs in all, so any extra registration breaks this count.
        assertEquals(daos.length, session.getAllDaos().size());
        for (int i = 0; i < daos.length; i++) {
            assertSame(daos[i], session.getDao(entities[i]));
            assertSame(session, daos[i].getSession());
        }

        session.getRemarkEntityDao().insert(new RemarkEntity("u1"));
        session.insert(new FriendEntity("f1"));
        assertEquals(1, session.getFriendEntityDao().count());
        assertNull(session.getRemarkEntityDao().load("u2"));
        RemarkEntity loaded = session.getRemarkEntityDao().load("u1");
        assertEquals("u1", loaded.getId());
        // A second load of the same key returns the cached instance, while clear() empties that
        // cache so the next load builds a new object from the row.
        assertSame(loaded, session.getRemarkEntityDao().load("u1"));

        session.clear();
        RemarkEntity reloaded = session.getRemarkEntityDao().load("u1");
        assertNotSame(loaded, reloaded);
        assertEquals("u1", reloaded.getId());
        db.close();
    }
}
