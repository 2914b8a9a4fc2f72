/*
 * Keeps one saved login for the SDK, passing each stored value through AesUtils.encrypt on write
 * and AesUtils.decrypt on read. There are two independent stores: a SharedPreferences file behind
 * the deprecated loadAccount and saveAccount, and an SQLite "user" table behind initDatabase,
 * queryAccount and saveUser. Each store sits in a shared external directory when hasPermissions
 * reports the write-storage permission, and in an app-private location otherwise. The static
 * database field is set only by initDatabase, so that call must come first; queryAccount reads,
 * and updateUser rewrites, only the row whose _id is 1.
 */
package com.torvenix.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;

public class AccountStore {
    /**
     * Null until initDatabase assigns it; the SQL methods below use it without a null check.
     */
    private static SQLiteDatabase database;

    private static final String prefsName = "account_save";
    /**
     * Computed once when the class loads: the external storage directory if it is mounted at that
     * moment, otherwise the fixed path "/mnt/sdcard".
     */
    private static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String accountDir;
    private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String userTable = "user";
    /**
     * username, password and channel are declared NOT NULL here; the token column is not part of
     * this statement and is added by initDatabase through ALTER TABLE.
     */
    private static String createTableSql = "create table if not exists user ( _id integer primary key autoincrement, username text not null, password text not null, channel text not null)";

    /**
     * Reads from the location saveAccount writes to under the same permission state; the two
     * locations hold separate copies, so a value saved before the permission was granted is not
     * found afterwards, and the external path can return null.
     */
    @Deprecated
    public static SimpleUserLocalRecord loadAccount(Context context) {
        return hasPermissions(context, storagePermissions) ? loadAccountFromExternal(context) : loadAccountFromInternal(context);
    }

    /**
     * Only username and password are written, so a channel read back by loadAccount is whatever
     * the file already held, or the decrypted "" default.
     */
    @Deprecated
    public static void saveAccount(Context context, String username, String password) {
        if (hasPermissions(context, storagePermissions)) {
            saveAccountToExternal(context, username, password);
        } else {
            saveAccountToInternal(context, username, password);
        }

    }

    /**
     * The context must be a ContextWrapper such as an Activity or Application; otherwise the
     * reflective get throws, the exception is swallowed and nothing is saved, with no error
     * reaching the caller.
     */
    private static void saveAccountToExternal(Context context, String username, String password) {
        try {
            Field baseField = ContextWrapper.class.getDeclaredField("mBase");
            baseField.setAccessible(true);
            Object mBase = baseField.get(context);
            // redirect the shared preferences directory of the base context to the external account dir while the file is opened, then restore it
            Field prefsDirField = mBase.getClass().getDeclaredField("mPreferencesDir");

            prefsDirField.setAccessible(true);
            File dir = new File(accountDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Object oldDir = prefsDirField.get(mBase);
            prefsDirField.set(mBase, dir);
            // The preferences object is obtained while the field points at the external directory,
            // and the field is restored straight away so later lookups on this context use its
            // usual directory again.
            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_APPEND).edit();
            prefsDirField.set(mBase, oldDir);
            editor.putString("username", AesUtils.encrypt(username));
            editor.putString("password", AesUtils.encrypt(password));
            editor.commit();
        } catch (Exception ignored) {
        }

    }

    /**
     * Same redirection as saveAccountToExternal; missing keys default to "" before decryption, and
     * any exception thrown in the block, including one from a context that is not a
     * ContextWrapper, makes the method return null.
     */
    private static SimpleUserLocalRecord loadAccountFromExternal(Context context) {
        try {
            Field baseField = ContextWrapper.class.getDeclaredField("mBase");
            baseField.setAccessible(true);
            Object mBase = baseField.get(context);
            // redirect the shared preferences directory of the base context to the external account dir while the file is opened, then restore it
            Field prefsDirField = mBase.getClass().getDeclaredField("mPreferencesDir");

            prefsDirField.setAccessible(true);
            File dir = new File(accountDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Object oldDir = prefsDirField.get(mBase);
            prefsDirField.set(mBase, dir);
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_APPEND);
            prefsDirField.set(mBase, oldDir);
            String username = prefs.getString("username", "");
            String password = prefs.getString("password", "");
            String channel = prefs.getString("channel", "");
            return new SimpleUserLocalRecord(AesUtils.decrypt(username), AesUtils.decrypt(password), AesUtils.decrypt(channel));
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void saveAccountToInternal(Context context, String username, String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_APPEND).edit();
        editor.putString("username", AesUtils.encrypt(username));
        editor.putString("password", AesUtils.encrypt(password));
        editor.commit();
    }

    /**
     * Nothing is caught here, so on this path loadAccount can throw, while the external path
     * returns null instead.
     */
    private static SimpleUserLocalRecord loadAccountFromInternal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_APPEND);
        String username = prefs.getString("username", "");
        String password = prefs.getString("password", "");
        String channel = prefs.getString("channel", "");
        return new SimpleUserLocalRecord(AesUtils.decrypt(username), AesUtils.decrypt(password), AesUtils.decrypt(channel));
    }

    /**
     * Opens or creates the database that openDatabase picks and makes sure the user table exists,
     * then adds the channel and token columns when tableHasColumn does not find them, so a table
     * created without them gains them. Failures in that column step are swallowed, while failures
     * opening the database or creating the table reach the caller.
     */
    public static void initDatabase(Context context) {
        database = openDatabase(context);
        database.execSQL(createTableSql);

        try {
            if(!tableHasColumn(database, "user", "channel")) {
                database.execSQL(String.format("ALTER TABLE %s ADD %s %s", "user", "channel", "text"));
            }
            if(!tableHasColumn(database, "user", "token")) {
                database.execSQL(String.format("ALTER TABLE %s ADD %s %s", "user", "token", "text"));
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Finds the table's CREATE statement in sqlite_master and tests it with LIKE '%column%', a
     * substring match, so a longer name such as "channel_id" also counts for "channel"; ALTER
     * TABLE ADD rewrites that stored statement, so columns added later are found too.
     */
    private static boolean tableHasColumn(SQLiteDatabase db, String table, String column) {
        boolean result = false;
        Cursor cursor = null;

        boolean fallback;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{table, "%" + column + "%"});
            result = null != cursor && cursor.moveToFirst();
            return result;
        } catch (Exception e) {
            // A failed query reports the column as absent, which makes initDatabase attempt the
            // ALTER, whose own failure is swallowed.
            fallback = false;
        } finally {
            if(null != cursor && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return fallback;
    }

    /**
     * The LIMIT 0 query returns no rows but exposes the table's columns, so getColumnIndex tells
     * which optional columns exist; each one present is then read from row _id 1 with its own
     * query and decrypted. Columns map to differently named setters: statistical to platform,
     * token to packageName, expires to mobile, landingTime to email.
     */
    public static SimpleUserLocalRecord queryAccount() {
        SimpleUserLocalRecord userLocalRecord = new SimpleUserLocalRecord();
        Cursor cursor = database.rawQuery("SELECT * FROM user LIMIT 0", null);
        String[] selectionArgs;
        String[] columns;
        String selection;
        Cursor cursor2 = null;
        // getColumnIndex gives -1 for an absent column; username and password stay unset when
        // their column is absent or row 1 does not exist.
        if(null != cursor && cursor.getColumnIndex("username") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"username"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                userLocalRecord.setUsername(AesUtils.decrypt(cursor2.getString(0)));
            }
        }

        if(null != cursor && cursor.getColumnIndex("password") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"password"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                userLocalRecord.setPassword(AesUtils.decrypt(cursor2.getString(0)));
            }
        }

        if(null != cursor && cursor.getColumnIndex("channel") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"channel"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                // A value that decrypts to null becomes "default", as does a missing row; the
                // later columns follow the same pattern with "35" or "-1".
                userLocalRecord.setChannel(AesUtils.decrypt(cursor2.getString(0)) == null?"default":AesUtils.decrypt(cursor2.getString(0)));
            } else {
                userLocalRecord.setChannel("default");
            }
        }

        if(null != cursor && cursor.getColumnIndex("statistical") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"statistical"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                userLocalRecord.setPlatform(AesUtils.decrypt(cursor2.getString(0)) == null?"35":AesUtils.decrypt(cursor2.getString(0)));
            } else {
                userLocalRecord.setPlatform("35");
            }
        }

        if(null != cursor && cursor.getColumnIndex("token") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"token"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                userLocalRecord.setPackageName(AesUtils.decrypt(cursor2.getString(0)) == null?"-1":AesUtils.decrypt(cursor2.getString(0)));
            } else {
                userLocalRecord.setPackageName("-1");
            }
        }

        if(null != cursor && cursor.getColumnIndex("expires") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"expires"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                userLocalRecord.setMobile(AesUtils.decrypt(cursor2.getString(0)) == null?"-1":AesUtils.decrypt(cursor2.getString(0)));
            } else {
                userLocalRecord.setMobile("-1");
            }
        }

        if(null != cursor && cursor.getColumnIndex("landingTime") != -1) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(1)};
            columns = new String[]{"landingTime"};
            cursor2 = database.query("user", columns, selection, selectionArgs, null, null, null);
            if(cursor2.moveToNext()) {
                userLocalRecord.setEmail(AesUtils.decrypt(cursor2.getString(0)) == null?"-1":AesUtils.decrypt(cursor2.getString(0)));
            } else {
                userLocalRecord.setEmail("-1");
            }
        }

        cursor.close();
        cursor2.close();
        return userLocalRecord;
    }

    /**
     * Decides from row 1 as queryAccount reads it: if its username or password is empty a new row
     * is inserted, otherwise row 1 is overwritten; the token argument passed is "" in both cases.
     */
    public static void saveUser(String username, String password) {
        SimpleUserLocalRecord account = queryAccount();
        if(TextUtils.isEmpty(account.getUsername()) || TextUtils.isEmpty(account.getPassword())) {
            insertUser(username, password, "");
        } else {
            updateUser(username, password, "");
        }

    }

    /**
     * The token is encrypted even when empty, while channel is stored as a plain ""; the password
     * column is left out when the password is empty.
     */
    private static void insertUser(String username, String password, String accessToken) {
        ContentValues values = new ContentValues();
        values.put("username", AesUtils.encrypt(username));
        values.put("token", AesUtils.encrypt(accessToken));
        values.put("channel", "");
        if(!TextUtils.isEmpty(password)) {
            values.put("password", AesUtils.encrypt(password));
        }

        database.insert("user", null, values);
    }

    private static void updateUser(String username, String password, String accessToken) {
        ContentValues values = new ContentValues();
        values.put("username", AesUtils.encrypt(username));
        if(!TextUtils.isEmpty(password)) {
            values.put("password", AesUtils.encrypt(password));
        }

        String whereClause = "_id = ?";
        String[] whereArgs = new String[]{String.valueOf(1)};
        database.update("user", values, whereClause, whereArgs);
    }

    /**
     * Both branches use the file name bmuser_share.db, one under the shared external directory and
     * one under the app's files directory, so which database is used depends on the permission
     * state when initDatabase runs.
     */
    private static SQLiteDatabase openDatabase(Context context) {
        if(hasPermissions(context, storagePermissions)) {
            File dir = new File(accountDir);
            if(!dir.exists()) {
                dir.mkdirs();
            }

            return SQLiteDatabase.openOrCreateDatabase(accountDir + File.separator + "bmuser_share.db", null);
        } else {
            String path = context.getFilesDir() + File.separator + "bmsq" + File.separator + "accountSave";
            File file = new File(path);
            if(!file.exists()) {
                file.mkdirs();
            }

            return SQLiteDatabase.openOrCreateDatabase(path + File.separator + "bmuser_share.db", null);
        }
    }

    /**
     * Before Android 6.0 (API 23) permissions are granted at install time, so true is returned
     * without checking; otherwise each listed permission must be granted, and an empty list also
     * gives true.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            for(String permission : permissions) {
                if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }
    }

    static {
        // Runs after storageRoot is set because static initializers execute in source order; with
        // the fallback root this gives "/mnt/sdcard/bmsq/accountSave".
        accountDir = storageRoot + File.separator + "bmsq" + File.separator + "accountSave";
    }
}
