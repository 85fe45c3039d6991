/*
 * Caches Deezer content blobs in the tb_deezer table of the application's shared SQLite database,
 * keyed by search URL plus user name. A lazily created singleton borrows the database handle from
 * the application object. ImageData is reused as the row carrier: name holds the search URL,
 * mimeType the user name and data the blob. saveContent checks for an existing row and then
 * updates or inserts, so writes made only through it keep one row per key pair.
 */
package com.galsaza.action.deezer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ImageData;

public class DeezerCacheDb {

    private static DeezerCacheDb instance;

    public static DeezerCacheDb getInstance() {
        if (instance == null) {
            instance = new DeezerCacheDb();
        }

        return instance;
    }

    private SQLiteDatabase database;

    private DeezerCacheDb() {
        // The application's database must already be set when getInstance is first called, because
        // the handle is captured once and kept.
        database = WAApplication.applicationInstance.database;
    }

    public boolean hasCachedContent(String suggestedUrl, String username) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select content from tb_deezer where searchurl=? and username = ?",
                    new String[]{suggestedUrl, username});
            // Any query error is swallowed and reads as not cached, so saveContent would then
            // attempt an insert.
            result = cursor.getCount() != 0;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void saveContent(ImageData item) {

        // The key pair comes from name (search URL) and mimeType (user name).
        if (hasCachedContent(item.name, item.mimeType)) {
            updateContent(item);
            return;
        }

        database.execSQL(
                "insert into tb_deezer(searchurl, content, username) values(?,?,?) ",
                new Object[]{item.name, item.data, item.mimeType});
    }

    public ImageData loadContent(String suggestedUrl, String username) {
        String sql = "select searchurl, content, username from tb_deezer where searchurl=? and username=?";
        // Unlike hasCachedContent, an exception from the query itself reaches the caller; only
        // errors while reading rows are caught.
        Cursor cursor = database.rawQuery(sql,
                new String[]{suggestedUrl, username});
        byte[] content = null;

        String searchUrl = "";
        String user = username;

        try {
            // If several rows match, the last row's values win. With no rows, data is null, name
            // is "" and mimeType is the username passed in.
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("content");
                if (columnIndex != -1) {
                    content = cursor.getBlob(columnIndex);
                }

                int searchUrlIndex = cursor.getColumnIndex("searchurl");
                if (searchUrlIndex != -1) {
                    searchUrl = cursor.getString(searchUrlIndex);
                }

                int usernameIndex = cursor.getColumnIndex("username");
                if (usernameIndex != -1) {
                    user = cursor.getString(usernameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        ImageData ImageData = new ImageData();
        ImageData.data = content;
        ImageData.name = searchUrl;
        ImageData.mimeType = user;

        return ImageData;
    }

    public void updateContent(ImageData item) {
        database.execSQL("update tb_deezer set content=? where searchurl=? and username=?",
                new Object[]{item.data, item.name, item.mimeType});
    }
}
