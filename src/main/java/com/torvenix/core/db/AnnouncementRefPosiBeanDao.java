/*
 * Maps AnnouncementRefPosiBean objects to the three-column ANNOUNCEMENT_REF_POSI_BEAN table, which
 * pairs an announcement id with a position string. Binding and reading follow the Properties
 * ordinals: _id is the optional key that SQLite fills in on insert and updateKeyAfterInsert copies
 * back, ANNOUNCEMENT_ID is NOT NULL and always bound, and POSITION may be NULL.
 */
package com.torvenix.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementRefPosiBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANNOUNCEMENT_REF_POSI_BEAN": where each announcement is placed.
 */
public class AnnouncementRefPosiBeanDao extends AbstractDao<AnnouncementRefPosiBean, Long> {

    public static final String TABLENAME = "ANNOUNCEMENT_REF_POSI_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AnnouncementId = new Property(1, long.class, "announcementId", false, "ANNOUNCEMENT_ID");
        public final static Property Position = new Property(2, String.class, "position", false, "POSITION");
    }

    public AnnouncementRefPosiBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the IF NOT EXISTS clause makes a repeat call do nothing; _id as
        // INTEGER PRIMARY KEY aliases the SQLite row id, so a NULL key on insert gets the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCEMENT_REF_POSI_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ANNOUNCEMENT_ID\" INTEGER NOT NULL ," +
                "\"POSITION\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnnouncementRefPosiBean entity) {
        // Clearing first keeps a null id or position NULL rather than leaving a value bound for
        // the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAnnouncementId());
        // A null position stays unbound and is stored as NULL, which readEntity turns back into
        // null.
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnnouncementRefPosiBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AnnouncementRefPosiBean readEntity(Cursor cursor, int offset) {
        AnnouncementRefPosiBean entity = new AnnouncementRefPosiBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnnouncementRefPosiBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // No isNull check is needed because the column is NOT NULL.
        entity.setAnnouncementId(cursor.getLong(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AnnouncementRefPosiBean entity, long rowId) {
        // The insert's row id is the _id, so it becomes the entity's key; row id 5 from the insert
        // sets id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnnouncementRefPosiBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AnnouncementRefPosiBean entity) {
        // Dereferences the entity, so a null entity throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
