package com.meldatra.tmyl.bean.db;

import java.util.Map;

import org.b.a.c.d_2;
import org.b.a.c_2;
import org.b.a.d.a_2;

/**
 * Holds the configuration and instance of every DAO.
*/
public class DaoSession extends c_2 {

    private final a_2 chatSendGiftHintEntityDaoConfig;
    private final a_2 chatTextLengthHintEntityDaoConfig;
    private final a_2 configEntityDaoConfig;
    private final a_2 friendEntityDaoConfig;
    private final a_2 groupMemberBlockEntityDaoConfig;
    private final a_2 onekeyMatchHintEntityDaoConfig;
    private final a_2 remarkEntityDaoConfig;

    private final ChatSendGiftHintEntityDao chatSendGiftHintEntityDao;
    private final ChatTextLengthHintEntityDao chatTextLengthHintEntityDao;
    private final ConfigEntityDao configEntityDao;
    private final FriendEntityDao friendEntityDao;
    private final GroupMemberBlockEntityDao groupMemberBlockEntityDao;
    private final OnekeyMatchHintEntityDao onekeyMatchHintEntityDao;
    private final RemarkEntityDao remarkEntityDao;

    /**
     * Every DAO class must have an entry in daoConfigMap; a missing key makes get() return null
     * and the chained call throws NullPointerException.
     */
    public DaoSession(org.b.a.b.a_2 db, d_2 type,
            Map<Class<? extends org.b.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Each config is taken from the map and given the type before any DAO is built, so every
        // DAO receives a prepared config.
        chatSendGiftHintEntityDaoConfig = daoConfigMap.get(ChatSendGiftHintEntityDao.class).bdu();
        chatSendGiftHintEntityDaoConfig.a(type);

        chatTextLengthHintEntityDaoConfig = daoConfigMap.get(ChatTextLengthHintEntityDao.class).bdu();
        chatTextLengthHintEntityDaoConfig.a(type);

        configEntityDaoConfig = daoConfigMap.get(ConfigEntityDao.class).bdu();
        configEntityDaoConfig.a(type);

        friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).bdu();
        friendEntityDaoConfig.a(type);

        groupMemberBlockEntityDaoConfig = daoConfigMap.get(GroupMemberBlockEntityDao.class).bdu();
        groupMemberBlockEntityDaoConfig.a(type);

        onekeyMatchHintEntityDaoConfig = daoConfigMap.get(OnekeyMatchHintEntityDao.class).bdu();
        onekeyMatchHintEntityDaoConfig.a(type);

        remarkEntityDaoConfig = daoConfigMap.get(RemarkEntityDao.class).bdu();
        remarkEntityDaoConfig.a(type);

        // Each DAO is given this session, so it is built after super(db) and the config setup
        // above.
        chatSendGiftHintEntityDao = new ChatSendGiftHintEntityDao(chatSendGiftHintEntityDaoConfig, this);
        chatTextLengthHintEntityDao = new ChatTextLengthHintEntityDao(chatTextLengthHintEntityDaoConfig, this);
        configEntityDao = new ConfigEntityDao(configEntityDaoConfig, this);
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        groupMemberBlockEntityDao = new GroupMemberBlockEntityDao(groupMemberBlockEntityDaoConfig, this);
        onekeyMatchHintEntityDao = new OnekeyMatchHintEntityDao(onekeyMatchHintEntityDaoConfig, this);
        remarkEntityDao = new RemarkEntityDao(remarkEntityDaoConfig, this);

        // Registration is keyed by entity class, so each entity class maps to exactly one DAO.
        registerDao(ChatSendGiftHintEntity.class, chatSendGiftHintEntityDao);
        registerDao(ChatTextLengthHintEntity.class, chatTextLengthHintEntityDao);
        registerDao(ConfigEntity.class, configEntityDao);
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(GroupMemberBlockEntity.class, groupMemberBlockEntityDao);
        registerDao(OnekeyMatchHintEntity.class, onekeyMatchHintEntityDao);
        registerDao(RemarkEntity.class, remarkEntityDao);
    }
    
    /**
     * Calls bdw() on every config. A config added to the session but left out here is skipped.
     */
    public void clear() {
        chatSendGiftHintEntityDaoConfig.bdw();
        chatTextLengthHintEntityDaoConfig.bdw();
        configEntityDaoConfig.bdw();
        friendEntityDaoConfig.bdw();
        groupMemberBlockEntityDaoConfig.bdw();
        onekeyMatchHintEntityDaoConfig.bdw();
        remarkEntityDaoConfig.bdw();
    }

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
