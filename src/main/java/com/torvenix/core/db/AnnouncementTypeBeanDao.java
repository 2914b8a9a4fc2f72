/*
 * Maps AnnouncementTypeBean objects to the ANNOUNCEMENT_TYPE_BEAN table, whose rows hold a code
 * and an icon under an optional _id key. bindValues binds each property at its ordinal plus one
 * and readEntity reads it at cursor offset plus ordinal. Both non-key columns are nullable TEXT,
 * so a bean with neither code nor icon is stored as a row of NULLs apart from its id.
 */
package com.torvenix.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANNOUNCEMENT_TYPE_BEAN": announcement types keyed by their server id.
 */
public class AnnouncementTypeBeanDao extends AbstractDao<AnnouncementTypeBean, Long> {

    public static final String TABLENAME = "ANNOUNCEMENT_TYPE_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }

    public AnnouncementTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table exists. _id as INTEGER PRIMARY KEY is the row id SQLite assigns when
        // none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCEMENT_TYPE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CODE\" TEXT," +
                "\"ICON\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnnouncementTypeBean entity) {
        // Clearing first makes any parameter skipped below bind as NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null code is left unbound and stored as NULL; the icon is handled the same way.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnnouncementTypeBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AnnouncementTypeBean readEntity(Cursor cursor, int offset) {
        AnnouncementTypeBean entity = new AnnouncementTypeBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnnouncementTypeBean entity, int offset) {
        // With offset 4, id is read from column 4, code from 5 and icon from 6; each NULL comes
        // back as null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AnnouncementTypeBean entity, long rowId) {
        // The row id SQLite returns for the insert is the _id value, so it becomes the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnnouncementTypeBean entity) {
        // Returns null for a null entity as well as for one not yet saved.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AnnouncementTypeBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
