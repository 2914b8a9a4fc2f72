/*
 * Maps the message-centre sync time to a one-column SQLite table through greenDAO. The table has
 * no primary key, so each key hook returns null or false. bindValues clears the statement before
 * binding, so a null sync time leaves column 1 as SQL NULL rather than a value left over from an
 * earlier row. readEntity turns a NULL column back into a null string.
 */
package com.torvenix.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.sdk.http.bean.MessageCenter.SyncTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYNC_TIME_BEAN": the time of the last message sync, one row without a key.
 */
public class SyncTimeBeanDao extends AbstractDao<SyncTimeBean, Void> {

    /**
     * This must match the name written out in the CREATE TABLE statement below, which does not use
     * this constant.
     */
    public static final String TABLENAME = "SYNC_TIME_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 lines up with bind index 1 and with cursor column offset + 0 in the methods
         * below. The false marks the column as not a primary key.
         */
        public final static Property SyncTime = new Property(0, String.class, "syncTime", false, "SYNC_TIME");
    }

    public SyncTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_TIME_BEAN\" (" +
                "\"SYNC_TIME\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncTimeBean entity) {
        stmt.clearBindings();
        String syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindString(1, syncTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncTimeBean entity) {
        // The raw SQLite overload wraps its statement, so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SyncTimeBean readEntity(Cursor cursor, int offset) {
        // The sync time is the only column, so it is read at the offset itself, with no added
        // index.
        return new SyncTimeBean(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    public void readEntity(Cursor cursor, SyncTimeBean entity, int offset) {
        entity.setSyncTime(cursor.isNull(offset) ? null : cursor.getString(offset));
    }

    @Override
    protected final Void updateKeyAfterInsert(SyncTimeBean entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(SyncTimeBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(SyncTimeBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
