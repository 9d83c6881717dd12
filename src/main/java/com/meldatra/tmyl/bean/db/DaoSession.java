/*
 * Builds one session over a greenDAO Database that holds a DAO for each of seven entity types. The
 * constructor clones each DAO's config from the given map, gives each clone an identity scope of
 * the requested type, builds the DAO from that config and this session, and registers it under its
 * entity class. Callers reach the DAOs through the getters. clear() empties every identity scope
 * at once, which drops cached entity objects while the stored rows stay.
 */
package com.meldatra.tmyl.bean.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the configuration and instance of every DAO.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Each holds a clone of the matching entry in the constructor's map. The identity scope is set
     * up on that clone, and clear() empties it there.
     */
    private final DaoConfig chatSendGiftHintEntityDaoConfig;
    private final DaoConfig chatTextLengthHintEntityDaoConfig;
    private final DaoConfig configEntityDaoConfig;
    private final DaoConfig friendEntityDaoConfig;
    private final DaoConfig groupMemberBlockEntityDaoConfig;
    private final DaoConfig onekeyMatchHintEntityDaoConfig;
    private final DaoConfig remarkEntityDaoConfig;

    /**
     * Built once in the constructor; the getters return the same instance on every call.
     */
    private final ChatSendGiftHintEntityDao chatSendGiftHintEntityDao;
    private final ChatTextLengthHintEntityDao chatTextLengthHintEntityDao;
    private final ConfigEntityDao configEntityDao;
    private final FriendEntityDao friendEntityDao;
    private final GroupMemberBlockEntityDao groupMemberBlockEntityDao;
    private final OnekeyMatchHintEntityDao onekeyMatchHintEntityDao;
    private final RemarkEntityDao remarkEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes; a missing key makes get
     * return null, and the clone call then throws NullPointerException. The one type is applied to
     * all seven configs, so they all share the same kind of identity scope.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base class keeps db, and every DAO built below works through this session.
        super(db);

        // The scope is set up on the clone, so another session built from the same map gets its
        // own scope rather than sharing this one.
        chatSendGiftHintEntityDaoConfig = daoConfigMap.get(ChatSendGiftHintEntityDao.class).clone();
        chatSendGiftHintEntityDaoConfig.initIdentityScope(type);

        chatTextLengthHintEntityDaoConfig = daoConfigMap.get(ChatTextLengthHintEntityDao.class).clone();
        chatTextLengthHintEntityDaoConfig.initIdentityScope(type);

        configEntityDaoConfig = daoConfigMap.get(ConfigEntityDao.class).clone();
        configEntityDaoConfig.initIdentityScope(type);

        friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        friendEntityDaoConfig.initIdentityScope(type);

        groupMemberBlockEntityDaoConfig = daoConfigMap.get(GroupMemberBlockEntityDao.class).clone();
        groupMemberBlockEntityDaoConfig.initIdentityScope(type);

        onekeyMatchHintEntityDaoConfig = daoConfigMap.get(OnekeyMatchHintEntityDao.class).clone();
        onekeyMatchHintEntityDaoConfig.initIdentityScope(type);

        remarkEntityDaoConfig = daoConfigMap.get(RemarkEntityDao.class).clone();
        remarkEntityDaoConfig.initIdentityScope(type);

        // Each DAO is handed the config whose identity scope the steps above already set up.
        chatSendGiftHintEntityDao = new ChatSendGiftHintEntityDao(chatSendGiftHintEntityDaoConfig, this);
        chatTextLengthHintEntityDao = new ChatTextLengthHintEntityDao(chatTextLengthHintEntityDaoConfig, this);
        configEntityDao = new ConfigEntityDao(configEntityDaoConfig, this);
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        groupMemberBlockEntityDao = new GroupMemberBlockEntityDao(groupMemberBlockEntityDaoConfig, this);
        onekeyMatchHintEntityDao = new OnekeyMatchHintEntityDao(onekeyMatchHintEntityDaoConfig, this);
        remarkEntityDao = new RemarkEntityDao(remarkEntityDaoConfig, this);

        // Registration maps each entity class to its DAO, so the session's generic insert, update,
        // delete and load calls can find the right DAO; an entity class left out here cannot be
        // used through those calls.
        registerDao(ChatSendGiftHintEntity.class, chatSendGiftHintEntityDao);
        registerDao(ChatTextLengthHintEntity.class, chatTextLengthHintEntityDao);
        registerDao(ConfigEntity.class, configEntityDao);
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(GroupMemberBlockEntity.class, groupMemberBlockEntityDao);
        registerDao(OnekeyMatchHintEntity.class, onekeyMatchHintEntityDao);
        registerDao(RemarkEntity.class, remarkEntityDao);
    }
    
    /**
     * Calls clearIdentityScope() on every config. A config added to the session but left out here is skipped.
     */
    public void clear() {
        // Only cached objects are dropped; rows in the database are not touched.
        chatSendGiftHintEntityDaoConfig.clearIdentityScope();
        chatTextLengthHintEntityDaoConfig.clearIdentityScope();
        configEntityDaoConfig.clearIdentityScope();
        friendEntityDaoConfig.clearIdentityScope();
        groupMemberBlockEntityDaoConfig.clearIdentityScope();
        onekeyMatchHintEntityDaoConfig.clearIdentityScope();
        remarkEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter below works the same way and returns the DAO the constructor built, never null
     * once construction has finished.
     */
    public ChatSendGiftHintEntityDao getChatSendGiftHintEntityDao() {
        return chatSendGiftHintEntityDao;
    }

    public ChatTextLengthHintEntityDao getChatTextLengthHintEntityDao() {
        return chatTextLengthHintEntityDao;
    }

    public ConfigEntityDao getConfigEntityDao() {
        return configEntityDao;
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public GroupMemberBlockEntityDao getGroupMemberBlockEntityDao() {
        return groupMemberBlockEntityDao;
    }

    public OnekeyMatchHintEntityDao getOnekeyMatchHintEntityDao() {
        return onekeyMatchHintEntityDao;
    }

    public RemarkEntityDao getRemarkEntityDao() {
        return remarkEntityDao;
    }

}
