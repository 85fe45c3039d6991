/*
 * Keeps a search history in tb_search_history. RecordInfo.title is stored as the search key, url
 * as the search type, and timestamp as the date. A record is identified by its key and type
 * together. Saving the same pair again only refreshes its date, and reads return one type's
 * searches newest first.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    SQLiteDatabase db;

    public SearchHistoryDao() {
        this.db = null;
        this.db = WAApplication.applicationInstance.database;
    }

    /**
     * Runs an existence check and then an insert or update as separate statements, not one
     * transaction. For example, saving ("jazz", "radio") twice leaves one row with the second
     * timestamp.
     */
    public void saveSearch(RecordInfo item) {
        if (!isSearchExist(item)) {
            this.db.execSQL("insert into tb_search_history(search_key,search_date,search_type)values(?,?,?)", new Object[]{item.title, Long.valueOf(item.timestamp), item.url});
        } else {
            updateSearchDate(item);
        }
    }

    public void deleteSearchByType(String type) {
        this.db.execSQL("delete from tb_search_history where search_type=?", new Object[]{type});
    }

    /**
     * True when one or more rows match both key and type.
     */
    public boolean isSearchExist(RecordInfo item) {
        boolean z = true;
        Cursor cursor = this.db.rawQuery("select id from tb_search_history where search_key=? and search_type=?", new String[]{item.title, item.url});
        if (cursor.getCount() == 0) {
            z = false;
        }
        cursor.close();
        return z;
    }

    public List<RecordInfo> getSearchHistory(String type) {
        List<RecordInfo> list = new ArrayList();
        // Sorted by search_date descending, so the most recently saved or refreshed search comes
        // first.
        Cursor cursor = this.db.rawQuery("select search_key,search_date ,search_type from tb_search_history where search_type=? order by search_date desc", new String[]{type});
        try {
            while (cursor.moveToNext()) {
                RecordInfo info = new RecordInfo();
                info.title = cursor.getString(cursor.getColumnIndex("search_key"));
                info.timestamp = cursor.getLong(cursor.getColumnIndex("search_date"));
                info.url = cursor.getString(cursor.getColumnIndex("search_type"));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return list;
    }

    public void deleteSearch(RecordInfo item) {
        this.db.execSQL("delete from tb_search_history where search_key=? and search_type=?", new Object[]{item.title, item.url});
    }

    /**
     * Every row matching both key and type gets the new date.
     */
    public void updateSearchDate(RecordInfo item) {
        this.db.execSQL("update tb_search_history set  search_date=? where search_key=? and search_type=?", new Object[]{Long.valueOf(item.timestamp), item.title, item.url});
    }
}
