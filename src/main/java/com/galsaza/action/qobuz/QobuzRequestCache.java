/*
 * Stores raw request content in a SQLite table, keyed by the request URL, so it can be read back
 * later. The table lives in the application-wide database. save checks exists and then either
 * updates the matching row's content or inserts a new row, and load reads the content back into a
 * QobuzRequestBody. A single instance is created on the first getInstance call.
 */
package com.galsaza.action.qobuz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.data.db.DbConstants;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzRequestBody;

public class QobuzRequestCache {
    private static QobuzRequestCache instance;
    private SQLiteDatabase database;

    private QobuzRequestCache() {

        // Takes the database handle from the application instance, which must already be set when
        // getInstance is first called.
        this.database = WAApplication.applicationInstance.database;
    }

    public boolean exists(String str) {

        boolean z = true;
        // Parameterised lookup on the key; a row count of zero means the URL is not cached.
        Cursor cursor = this.database.rawQuery("select searchurl from " + DbConstants.QOBUZ_REQUEST_TABLE + " where searchurl=?", new String[]{str});
        if (cursor.getCount() == 0) {
            z = false;
        }
        cursor.close();
        return z;
    }

    public static QobuzRequestCache getInstance() {

        if (instance == null) {
            instance = new QobuzRequestCache();
        }
        return instance;
    }

    public QobuzRequestBody load(String str) {

        Cursor rawQuery = this.database.rawQuery("select searchurl, content from " + DbConstants.QOBUZ_REQUEST_TABLE + " where searchurl=?", new String[]{str});
        byte[] bArr = null;
        String str2 = "";
        // If several rows match, the last row's values win; if none match, content stays null and
        // searchUrl stays empty.
        while (rawQuery.moveToNext()) {
            // getColumnIndex returns -1 for a column that is not in the result, and that case
            // leaves the default in place.
            int columnIndex = rawQuery.getColumnIndex("content");
            if (columnIndex != -1) {
                bArr = rawQuery.getBlob(columnIndex);
            }
            int columnIndex2 = rawQuery.getColumnIndex("searchurl");
            if (columnIndex2 != -1) {
                str2 = rawQuery.getString(columnIndex2);
            }
        }
        rawQuery.close();
        // A body object is returned even on a miss, which shows up as null content.
        QobuzRequestBody qobuzRequestBody = new QobuzRequestBody();
        qobuzRequestBody.content = bArr;
        qobuzRequestBody.searchUrl = str2;
        return qobuzRequestBody;
    }

    public void save(QobuzRequestBody qobuzRequestBody) {

        // Goes through exists first, so a repeated save overwrites the content for that URL rather
        // than adding a second row.
        if (exists(qobuzRequestBody.searchUrl)) {
            update(qobuzRequestBody);
        } else {
            this.database.execSQL("insert into " + DbConstants.QOBUZ_REQUEST_TABLE + "(searchurl, content) values(?,?) ", new Object[]{qobuzRequestBody.searchUrl, qobuzRequestBody.content});
        }
    }

    public void update(QobuzRequestBody qobuzRequestBody) {

        // Only the content changes; the key column stays as it is.
        this.database.execSQL("update " + DbConstants.QOBUZ_REQUEST_TABLE + " set content=? where searchurl=?", new Object[]{qobuzRequestBody.content, qobuzRequestBody.searchUrl});
    }
}
