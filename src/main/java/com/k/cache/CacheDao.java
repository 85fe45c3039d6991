/*
 * Stores and looks up cached response text in the tb_cache table, keyed by load URL, using the
 * database object exposed by AmazonMusicManager. save works as an upsert: it asks exists for the
 * URL and then either calls update or runs an insert. find and exists catch query errors and
 * report them as a miss, while save, update and clear let SQL errors reach the caller.
 */
package com.k.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.k.amazon.AmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.model.QuaraViaCacheItem;

public class CacheDao {

    /**
     * The static reference is read once, when the DAO is constructed, so
     * AmazonMusicManager.database must already be open by then; a later reassignment is not seen
     * by this instance.
     */
    SQLiteDatabase database = AmazonMusicManager.database;

    public void save(QuaraViaCacheItem item) {
        if (exists(item.getLoadurl())) {
            update(item);
        } else {
            database.execSQL("insert into tb_cache(loadurl,loaddata,cachetime,saveTime)values(?,?,?,?)", new Object[]{item.getLoadurl(), item.getLoaddata(), item.getCacheTime(), item.getSaveTime()});
        }
    }

    /**
     * Returns false for a null URL or when the query throws, so save falls back to an insert in
     * both cases.
     */
    public boolean exists(String loadUrl) {
        if (loadUrl == null) return false;
        try {
            Cursor cursor = database.rawQuery("select id from tb_cache where loadurl=? ", new String[]{loadUrl});
            boolean flag = cursor.getCount() != 0;
            cursor.close();
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void clear() {
        database.execSQL("delete from tb_cache");
    }

    /**
     * Returns an item with every field unset when no row matches; null comes back only for a null
     * URL or a failed query, so callers must check the fields and not just null.
     */
    public QuaraViaCacheItem find(String loadUrl) {
        if (loadUrl == null) return null;
        try {
            Cursor cursor = database.rawQuery("select * from tb_cache where loadurl=? ", new String[]{loadUrl});
            QuaraViaCacheItem item = new QuaraViaCacheItem();
            if (cursor.moveToNext()) {
                item.setCacheTime(cursor.getString(cursor.getColumnIndex("cachetime")));
                item.setLoaddata(cursor.getString(cursor.getColumnIndex("loaddata")));
                item.setLoadurl(cursor.getString(cursor.getColumnIndex("loadurl")));
                item.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
            }
            cursor.close();
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void update(QuaraViaCacheItem item) {
        database.execSQL("update tb_cache set loaddata=?,cachetime=?,saveTime=? where loadurl=? ", new Object[]{item.getLoaddata(), item.getCacheTime(), item.getSaveTime(), item.getLoadurl()});
    }

}
