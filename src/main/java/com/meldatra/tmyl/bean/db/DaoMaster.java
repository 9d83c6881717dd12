/*
 * Entry to the greenDAO schema: it creates the seven single-column tables and registers their DAO
 * classes, and each new session builds its DAOs from the configs those registrations produce.
 */
package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Knows every DAO of the schema; opens sessions over one database. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class as the schema version of this database.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every table gets the same shape, one ID TEXT primary key; with ifNotExists false, an
        // existing table makes the statement fail.
        IdEntityDao.createTable(db, ifNotExists, ChatSendGiftHintEntityDao.TABLENAME);
        IdEntityDao.createTable(db, ifNotExists, ChatTextLengthHintEntityDao.TABLENAME);
        IdEntityDao.createTable(db, ifNotExists, ConfigEntityDao.TABLENAME);
        IdEntityDao.createTable(db, ifNotExists, FriendEntityDao.TABLENAME);
        IdEntityDao.createTable(db, ifNotExists, GroupMemberBlockEntityDao.TABLENAME);
        IdEntityDao.createTable(db, ifNotExists, OnekeyMatchHintEntityDao.TABLENAME);
        IdEntityDao.createTable(db, ifNotExists, RemarkEntityDao.TABLENAME);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatSendGiftHintEntityDao.class);
        registerDaoClass(ChatTextLengthHintEntityDao.class);
        registerDaoClass(ConfigEntityDao.class);
        registerDaoClass(FriendEntityDao.class);
        registerDaoClass(GroupMemberBlockEntityDao.class);
        registerDaoClass(OnekeyMatchHintEntityDao.class);
        registerDaoClass(RemarkEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to session identity scope, so within one session a key maps to one cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
