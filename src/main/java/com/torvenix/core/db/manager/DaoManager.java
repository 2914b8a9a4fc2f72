package com.torvenix.core.db.manager;

import android.content.Context;

import com.torvenix.core.db.DaoMaster;
import com.torvenix.core.db.DaoSession;

/**
 * Process-wide holder of the message-centre database session; init may be called again.
 */
public class DaoManager {

    /**
     * Changing this name opens a different, empty database file.
     */
    private static final String DB_NAME = "bmsdk_message.db";
    private static DaoManager instance;
    private DaoSession daoSession;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * Opens the database once; later calls keep the open session.
     */
    public synchronized void init(Context context) {
        if (daoSession == null) {
            // Uses the application context so the helper does not hold on to the caller's
            // Activity.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    /**
     * Opens the database on first use, so callers do not need to call init beforehand.
     */
    public DaoSession getDaoSession(Context context) {
        init(context);
        return daoSession;
    }
}
