package com.meldatra.tmyl.bean.db;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Knows every DAO of the schema; opens sessions over one database. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ChatSendGiftHintEntityDao.createTable(db, ifNotExists);
        ChatTextLengthHintEntityDao.createTable(db, ifNotExists);
        ConfigEntityDao.createTable(db, ifNotExists);
        FriendEntityDao.createTable(db, ifNotExists);
        GroupMemberBlockEntityDao.createTable(db, ifNotExists);
        OnekeyMatchHintEntityDao.createTable(db, ifNotExists);
        RemarkEntityDao.createTable(db, ifNotExists);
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
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
