package com.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.data.db.DbConstants;

/**
 * The application database (WAApplication.database): the local music folders and their songs,
 * the play history, search history, device aliases and the music services' request caches.
 * Each table holds the columns its DAO reads and writes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String[] TABLES = {
            "create table if not exists tb_music_folder(id integer primary key autoincrement, folder_name text)",
            "create table if not exists tb_album_info(id integer primary key autoincrement, playuri text, title text,"
                    + " album text, creator text, artist text, albumarturi text, duration text, folder_name text,"
                    + " source_type text, song_id text)",
            "create table if not exists tb_last_played(id integer primary key autoincrement, playuri text, m_id text,"
                    + " title text, album text, creator text, artist text, albumarturi text, duration text,"
                    + " folder_name text, source_type text, first_played_time long)",
            "create table if not exists tb_search_history(id integer primary key autoincrement, search_key text,"
                    + " search_date long, search_type text)",
            "create table if not exists tb_alias_device(id integer primary key autoincrement, devssid text, devname text)",
            "create table if not exists " + DbConstants.QOBUZ_REQUEST_TABLE
                    + "(id integer primary key autoincrement, searchurl text, content text)",
            "create table if not exists tb_rhapsody(id integer primary key autoincrement, searchurl text, content text, username text)",
            "create table if not exists tb_deezer(id integer primary key autoincrement, searchurl text, content text, username text)",
            "create table if not exists tb_niheartradio(id integer primary key autoincrement, searchurl text, content text, username text)",
            "create table if not exists tb_tidal_etag(id integer primary key autoincrement, searchurl text, etag text, content text)",
    };

    private DatabaseHelper(Context context) {
        super(context, "app.db", null, 1);
    }

    /** Opens (creating on first use) the writable application database. */
    public static SQLiteDatabase open(Context context) {
        return new DatabaseHelper(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
