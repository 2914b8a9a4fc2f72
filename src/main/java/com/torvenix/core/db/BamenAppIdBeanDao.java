/*
 * Maps BamenAppIdBean to the one-column BAMEN_APP_ID_BEAN table, which has no primary key, so the
 * DAO's key type is Void. Every key method returns null or false, and readEntity builds the bean
 * straight from the single NOT NULL integer column, so no row can be looked up by key through this
 * DAO.
 */
package com.torvenix.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BAMEN_APP_ID_BEAN": the platform app id of the game, one row without a key.
 */
public class BamenAppIdBeanDao extends AbstractDao<BamenAppIdBean, Void> {

    public static final String TABLENAME = "BAMEN_APP_ID_BEAN";

    public static class Properties {
        public final static Property BamenAppId = new Property(0, long.class, "bamenAppId", false, "BAMEN_APP_ID");
    }

    public BamenAppIdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BAMEN_APP_ID_BEAN\" (" +
                "\"BAMEN_APP_ID\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BamenAppIdBean entity) {
        stmt.clearBindings();
        // The only parameter; the value is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(1, entity.getBamenAppId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BamenAppIdBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the cursor is ignored.
        return null;
    }

    @Override
    public BamenAppIdBean readEntity(Cursor cursor, int offset) {
        // Builds the bean through its one-argument constructor from the single column at offset.
        return new BamenAppIdBean(cursor.getLong(offset));
    }

    @Override
    public void readEntity(Cursor cursor, BamenAppIdBean entity, int offset) {
        entity.setBamenAppId(cursor.getLong(offset));
    }

    @Override
    protected final Void updateKeyAfterInsert(BamenAppIdBean entity, long rowId) {
        // The row id SQLite assigns is not kept, since the entity has no key field to hold it.
        return null;
    }

    @Override
    public Void getKey(BamenAppIdBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BamenAppIdBean entity) {
        // False for every entity, so each one counts as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
