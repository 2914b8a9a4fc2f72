/*
 * Maps SyncConfigurationBean to SYNC_CONFIGURATION_BEAN, a table holding an optional _id key and
 * two NOT NULL integers, announcementTopLimit and interval. bindValues writes them at parameter
 * indexes two and three after the optional id, and readEntity reads them at cursor offset plus one
 * and plus two. Each insert without an id adds a row whose key SQLite assigns and
 * updateKeyAfterInsert copies back.
 */
package com.torvenix.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.sdk.http.bean.MessageCenter.SyncConfigurationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYNC_CONFIGURATION_BEAN": the single row of message-centre settings.
 */
public class SyncConfigurationBeanDao extends AbstractDao<SyncConfigurationBean, Long> {

    public static final String TABLENAME = "SYNC_CONFIGURATION_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AnnouncementTopLimit = new Property(1, int.class, "announcementTopLimit", false, "ANNOUNCEMENT_TOP_LIMIT");
        public final static Property Interval = new Property(2, int.class, "interval", false, "INTERVAL");
    }

    public SyncConfigurationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table exists. _id as INTEGER PRIMARY KEY aliases the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_CONFIGURATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ANNOUNCEMENT_TOP_LIMIT\" INTEGER NOT NULL ," +
                "\"INTERVAL\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncConfigurationBean entity) {
        // Clearing first makes a null id bind as NULL instead of the previous entity's id, so
        // SQLite assigns a new key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAnnouncementTopLimit());
        // Both int settings are widened to long and always bound, matching the NOT NULL columns.
        stmt.bindLong(3, entity.getInterval());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncConfigurationBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SyncConfigurationBean readEntity(Cursor cursor, int offset) {
        SyncConfigurationBean entity = new SyncConfigurationBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncConfigurationBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // The columns are NOT NULL, so they are read without isNull; an interval bound as 30 reads
        // back as 30.
        entity.setAnnouncementTopLimit(cursor.getInt(offset + 1));
        entity.setInterval(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SyncConfigurationBean entity, long rowId) {
        // The row id from the insert is the _id value, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncConfigurationBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SyncConfigurationBean entity) {
        // Dereferences the entity, so a null entity throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
