/*
 * Owns the schema of the six message-centre tables: createAllTables builds them, the constructor
 * registers each DAO class so the base class prepares its DaoConfig, and newSession passes those
 * configs to a DaoSession. OpenHelper ties schema version 1 to an Android database file and
 * creates the tables when the file is first made.
 */
package com.torvenix.core.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Creates the message-centre tables and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Given both to the master and to the open helper, which compares it with the version stored
     * in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AnnouncementBeanDao.createTable(db, ifNotExists);
        AnnouncementTypeBeanDao.createTable(db, ifNotExists);
        AnnouncementRefPosiBeanDao.createTable(db, ifNotExists);
        BamenAppIdBeanDao.createTable(db, ifNotExists);
        SyncTimeBeanDao.createTable(db, ifNotExists);
        SyncConfigurationBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnnouncementBeanDao.class);
        registerDaoClass(AnnouncementTypeBeanDao.class);
        registerDaoClass(AnnouncementRefPosiBeanDao.class);
        registerDaoClass(BamenAppIdBeanDao.class);
        registerDaoClass(SyncTimeBeanDao.class);
        registerDaoClass(SyncConfigurationBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope gives each DaoSession its own cache of loaded entities keyed by
        // id.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database, so no table exists yet and the statements are
            // issued without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }
}
