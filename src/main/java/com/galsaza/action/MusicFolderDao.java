/*
 * Stores music folder names in the tb_music_folder table of the application's shared SQLite
 * database and reads them back. Each method runs one parameterized statement on the handle
 * captured by the constructor. The two listing queries skip two reserved folder names and return
 * the highest ids first. Renaming is a delete followed by an insert, and album rows in
 * tb_album_info are only removed through their own call.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class MusicFolderDao {
    SQLiteDatabase db;

    public MusicFolderDao() {
        this.db = null;
        // The handle comes from the application instance, so that database must already be open
        // when a DAO is created. Every instance shares the same connection.
        this.db = WAApplication.applicationInstance.database;
    }

    public void addFolder(String folder_name) {
        this.db.execSQL("insert into tb_music_folder(folder_name)values(?)", new Object[]{folder_name});
    }

    /**
     * Any number of matching rows counts as present, so a name stored twice still returns true.
     * The cursor is closed before returning.
     */
    public boolean folderExists(String folderName) {
        boolean z = true;
        Cursor cursor = this.db.rawQuery("select id from tb_music_folder where folder_name=?", new String[]{folderName});
        if (cursor.getCount() == 0) {
            z = false;
        }
        cursor.close();
        return z;
    }

    public List<String> getFolderNames() {
        List<String> list = new ArrayList();
        // The two bound names are reserved folders hidden from user lists. Rows come back by id in
        // descending order.
        Cursor cur = this.db.rawQuery("select folder_name from tb_music_folder where folder_name!=? and folder_name!=? order by id desc ", new String[]{"@Favorite5_@_2_@_0Default", "@TuneInStation5_@_2_@_0Default"});
        while (cur.moveToNext()) {
            list.add(cur.getString(cur.getColumnIndex("folder_name")));
        }
        cur.close();
        return list;
    }

    public List<String> getRecentFolderNames() {
        List<String> list = new ArrayList();
        // Same filter and order as getFolderNames, but capped at two rows. With a single user
        // folder the list has one entry; with none it is empty.
        Cursor cur = this.db.rawQuery("select folder_name  from tb_music_folder where folder_name!=? and folder_name!=? order by id desc limit 2", new String[]{"@Favorite5_@_2_@_0Default", "@TuneInStation5_@_2_@_0Default"});
        while (cur.moveToNext()) {
            list.add(cur.getString(cur.getColumnIndex("folder_name")));
        }
        cur.close();
        return list;
    }

    /**
     * Touches only tb_album_info and is not called by deleteFolder or renameFolder, so callers
     * must remove album rows themselves.
     */
    public void deleteAlbumInfo(String folderName) {
        this.db.execSQL("delete from tb_album_info where folder_name=?", new Object[]{folderName});
    }

    public void deleteFolder(String folderName) {
        this.db.execSQL("delete from tb_music_folder where folder_name=?", new Object[]{folderName});
    }

    /**
     * The two statements are not wrapped in a transaction. The new name becomes a fresh row, so
     * its id, and therefore its place in getFolderNames, can change. Album rows keyed by the old
     * name are left as they were.
     */
    public void renameFolder(String curFolder, String newFolder) {
        deleteFolder(curFolder);
        addFolder(newFolder);
    }
}
