/*
 * Opens the SQLite file amazonmusic.db at schema version 1 and creates the search history and
 * cache tables that CacheDao queries. getDatabase builds the helper on its first call and returns
 * the same writable database on every later call. Both CREATE statements use "if not exists", so
 * running them again on an existing database changes nothing.
 */
package com.k.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {
    private static CacheDbHelper instance;
    // search history
    private static String SEARCH_HISTORY_SQL = "create table if not exists " +
            "tb_search_history(id int auto_increment primary key," +
            "search_key text," +
            "search_date long," +
            "search_type text)";

    // data cache
    private static String CACHE_TABLE_SQL = "create table if not exists " +
            "tb_cache(id int auto_increment primary key," +
            "loadurl text," +
            "loaddata text," +
            "saveTime text," +
            "cachetime text)";

    private static SQLiteDatabase database;

    private CacheDbHelper(Context context) {
        super(context, "amazonmusic.db", null, 1);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(SEARCH_HISTORY_SQL);
        db.execSQL(CACHE_TABLE_SQL);
    }

    private void dropTables(SQLiteDatabase db) {
        db.execSQL("drop table if exists tb_search_history");
        db.execSQL("drop table if exists tb_cache");
    }

    /**
     * Only the Context passed on the first call is used; later calls return the cached database
     * and ignore their argument.
     */
    public static SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new CacheDbHelper(context);
            database = instance.getWritableDatabase();
        }
        return database;
    }

    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Drops and recreates both tables, so all search history and cached data are lost; the base
     * handler, which refuses every downgrade, is not called.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        createTables(db);
    }

    /**
     * Only creates missing tables; tables that already exist keep their columns and rows across a
     * version bump.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }
}
