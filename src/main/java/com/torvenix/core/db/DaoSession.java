/*
 * Builds one DAO per message-centre table from the configs DaoMaster registered, all over the same
 * database. Each DAO gets its own copy of its config with an identity scope of the requested type,
 * so entities cached through this session are kept apart from the master's shared config.
 * registerDao maps each entity class to its DAO so the session's generic entity calls reach the
 * right table, and the getters return the same DAO instances for the session's whole life.
 */
package com.torvenix.core.db;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementRefPosiBean;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementTypeBean;
import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;
import com.torvenix.sdk.http.bean.MessageCenter.SyncConfigurationBean;
import com.torvenix.sdk.http.bean.MessageCenter.SyncTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the message-centre database, holding a DAO for each table.
 */
public class DaoSession extends AbstractDaoSession {

    private final AnnouncementBeanDao announcementBeanDao;
    private final AnnouncementTypeBeanDao announcementTypeBeanDao;
    private final AnnouncementRefPosiBeanDao announcementRefPosiBeanDao;
    private final BamenAppIdBeanDao bamenAppIdBeanDao;
    private final SyncTimeBeanDao syncTimeBeanDao;
    private final SyncConfigurationBeanDao syncConfigurationBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the six DAO classes; a missing one makes config
     * throw NullPointerException on the clone.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        announcementBeanDao = new AnnouncementBeanDao(config(daoConfigMap, AnnouncementBeanDao.class, type), this);
        announcementTypeBeanDao = new AnnouncementTypeBeanDao(config(daoConfigMap, AnnouncementTypeBeanDao.class, type), this);
        announcementRefPosiBeanDao = new AnnouncementRefPosiBeanDao(config(daoConfigMap, AnnouncementRefPosiBeanDao.class, type), this);
        bamenAppIdBeanDao = new BamenAppIdBeanDao(config(daoConfigMap, BamenAppIdBeanDao.class, type), this);
        syncTimeBeanDao = new SyncTimeBeanDao(config(daoConfigMap, SyncTimeBeanDao.class, type), this);
        syncConfigurationBeanDao = new SyncConfigurationBeanDao(config(daoConfigMap, SyncConfigurationBeanDao.class, type), this);

        // Mapping entity classes to DAOs lets session calls that take only an entity, such as
        // insert(entity), find the DAO from the entity's class.
        registerDao(AnnouncementBean.class, announcementBeanDao);
        registerDao(AnnouncementTypeBean.class, announcementTypeBeanDao);
        registerDao(AnnouncementRefPosiBean.class, announcementRefPosiBeanDao);
        registerDao(BamenAppIdBean.class, bamenAppIdBeanDao);
        registerDao(SyncTimeBean.class, syncTimeBeanDao);
        registerDao(SyncConfigurationBean.class, syncConfigurationBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's config untouched, so the identity scope set up next belongs
        // to this session's copy only.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public AnnouncementBeanDao getAnnouncementBeanDao() {
        return announcementBeanDao;
    }

    public AnnouncementTypeBeanDao getAnnouncementTypeBeanDao() {
        return announcementTypeBeanDao;
    }

    public AnnouncementRefPosiBeanDao getAnnouncementRefPosiBeanDao() {
        return announcementRefPosiBeanDao;
    }

    public BamenAppIdBeanDao getBamenAppIdBeanDao() {
        return bamenAppIdBeanDao;
    }

    public SyncTimeBeanDao getSyncTimeBeanDao() {
        return syncTimeBeanDao;
    }

    public SyncConfigurationBeanDao getSyncConfigurationBeanDao() {
        return syncConfigurationBeanDao;
    }
}
