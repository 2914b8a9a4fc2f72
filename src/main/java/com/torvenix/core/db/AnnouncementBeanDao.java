/*
 * Maps AnnouncementBean objects to and from the nineteen-column ANNOUNCEMENT_BEAN SQLite table for
 * greenDAO. createTable lays the columns out in the order of the Properties ordinals. bindValues
 * writes an entity into a prepared statement at each ordinal plus one, and readEntity reads it
 * back from a cursor at the query's offset plus the ordinal. The _id column is the key: an entity
 * saved without one gets the row id SQLite assigns, which updateKeyAfterInsert copies back so
 * later updates and loads by key find the row. Text columns round-trip null, while the long, int
 * and boolean columns are NOT NULL and always bound.
 */
package com.torvenix.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANNOUNCEMENT_BEAN": announcements keyed by their server id.
 */
public class AnnouncementBeanDao extends AbstractDao<AnnouncementBean, Long> {

    public static final String TABLENAME = "ANNOUNCEMENT_BEAN";

    /**
     * Properties of entity AnnouncementBean; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * Id is the key property on _id and is a boxed Long so an unsaved bean can carry null; the
         * primitive properties below match the NOT NULL columns, the String ones the nullable TEXT
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, long.class, "appId", false, "APP_ID");
        public final static Property Classification = new Property(2, String.class, "classification", false, "CLASSIFICATION");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property DisplayWay = new Property(4, String.class, "displayWay", false, "DISPLAY_WAY");
        public final static Property PublicationTime = new Property(5, String.class, "publicationTime", false, "PUBLICATION_TIME");
        public final static Property PublicationTimeStr = new Property(6, String.class, "publicationTimeStr", false, "PUBLICATION_TIME_STR");
        public final static Property LastModifiedTime = new Property(7, String.class, "lastModifiedTime", false, "LAST_MODIFIED_TIME");
        public final static Property SysFlag = new Property(8, int.class, "sysFlag", false, "SYS_FLAG");
        public final static Property Tag = new Property(9, String.class, "tag", false, "TAG");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Icon = new Property(11, String.class, "icon", false, "ICON");
        public final static Property TypeId = new Property(12, long.class, "typeId", false, "TYPE_ID");
        public final static Property Url = new Property(13, String.class, "url", false, "URL");
        public final static Property ValidEndTime = new Property(14, String.class, "validEndTime", false, "VALID_END_TIME");
        public final static Property ValidEndTimeNum = new Property(15, long.class, "validEndTimeNum", false, "VALID_END_TIME_NUM");
        public final static Property ValidStartTime = new Property(16, String.class, "validStartTime", false, "VALID_START_TIME");
        public final static Property ValidTimeStr = new Property(17, String.class, "validTimeStr", false, "VALID_TIME_STR");
        public final static Property IsRead = new Property(18, boolean.class, "isRead", false, "IS_READ");
    }

    public AnnouncementBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing on an
     * existing table; with false it fails if the table is already there. Since _id is INTEGER
     * PRIMARY KEY it aliases SQLite's row id, so a NULL there makes SQLite pick the next id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCEMENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"APP_ID\" INTEGER NOT NULL ," +
                "\"CLASSIFICATION\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"DISPLAY_WAY\" TEXT," +
                "\"PUBLICATION_TIME\" TEXT," +
                "\"PUBLICATION_TIME_STR\" TEXT," +
                "\"LAST_MODIFIED_TIME\" TEXT," +
                "\"SYS_FLAG\" INTEGER NOT NULL ," +
                "\"TAG\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"ICON\" TEXT," +
                "\"TYPE_ID\" INTEGER NOT NULL ," +
                "\"URL\" TEXT," +
                "\"VALID_END_TIME\" TEXT," +
                "\"VALID_END_TIME_NUM\" INTEGER NOT NULL ," +
                "\"VALID_START_TIME\" TEXT," +
                "\"VALID_TIME_STR\" TEXT," +
                "\"IS_READ\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnnouncementBean entity) {
        // Statements are reused between entities, so clearing first makes every parameter skipped
        // below, such as a null id or null text, bind as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert lets SQLite choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppId());
        bindString(stmt, 3, entity.getClassification());
        bindString(stmt, 4, entity.getContent());
        bindString(stmt, 5, entity.getDisplayWay());
        bindString(stmt, 6, entity.getPublicationTime());
        bindString(stmt, 7, entity.getPublicationTimeStr());
        bindString(stmt, 8, entity.getLastModifiedTime());
        stmt.bindLong(9, entity.getSysFlag());
        bindString(stmt, 10, entity.getTag());
        bindString(stmt, 11, entity.getTitle());
        bindString(stmt, 12, entity.getIcon());
        stmt.bindLong(13, entity.getTypeId());
        bindString(stmt, 14, entity.getUrl());
        bindString(stmt, 15, entity.getValidEndTime());
        stmt.bindLong(16, entity.getValidEndTimeNum());
        bindString(stmt, 17, entity.getValidStartTime());
        bindString(stmt, 18, entity.getValidTimeStr());
        // Stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(19, entity.getIsRead() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnnouncementBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Skipping the bind for null leaves the parameter NULL after clearBindings, so null text is
     * stored as SQL NULL, not as an empty string.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column at offset; a NULL _id gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AnnouncementBean readEntity(Cursor cursor, int offset) {
        AnnouncementBean entity = new AnnouncementBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnnouncementBean entity, int offset) {
        // The offset is added to each ordinal because this entity's columns may not start at index
        // 0; with offset 4, _id is read from 4 and APP_ID from 5. Text columns go through isNull
        // so NULL returns as null; the NOT NULL numeric columns are read directly.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAppId(cursor.getLong(offset + 1));
        entity.setClassification(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayWay(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublicationTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublicationTimeStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifiedTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSysFlag(cursor.getInt(offset + 8));
        entity.setTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIcon(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTypeId(cursor.getLong(offset + 12));
        entity.setUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setValidEndTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setValidEndTimeNum(cursor.getLong(offset + 15));
        entity.setValidStartTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setValidTimeStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Any non-zero stored value reads as true.
        entity.setIsRead(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AnnouncementBean entity, long rowId) {
        // After an insert the row id is the _id value, so it becomes the key; an insert returning
        // row id 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnnouncementBean entity) {
        // Returns null both for a null entity and for an unsaved one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AnnouncementBean entity) {
        // Unlike getKey this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this table.
        return true;
    }
}
