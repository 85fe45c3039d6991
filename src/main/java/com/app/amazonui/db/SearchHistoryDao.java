/*
 * Reads and writes rows of the tb_search_history table in a database shared through a static
 * field, keyed by search key and search type. Saving acts as an upsert: a key-and-type pair that
 * already exists only gets its date refreshed, so repeated searches do not add duplicate rows.
 * Queries return one type's entries newest first.
 */
package com.app.amazonui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.k.amazon.AmazonMusicManager;
import com.zentalia.amazonmusic_library.bean.QuaraViaSearchHistoryItem;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    SQLiteDatabase database;

    public SearchHistoryDao(Context context) {
        // Captures the shared database reference at construction, so a later reassignment of that
        // static field is not seen by this instance.
        database = AmazonMusicManager.database;
    }


    public void saveSearchItem(QuaraViaSearchHistoryItem item) {
        if (!exists(item)) {
            String sql = "insert into tb_search_history(search_key,search_date,search_type)values(?,?,?)";
            database.execSQL(sql, new Object[]{item.searchKey, item.searchDate, item.searchType});
        } else {
            updateSearchDate(item);
        }
    }

    public void deleteByType(String type) {
        String sql = "delete from tb_search_history where search_type=?";
        database.execSQL(sql, new Object[]{type});
    }

    /**
     * Returns true if an entry with the same search key and type is already stored.
     */
    public boolean exists(QuaraViaSearchHistoryItem item) {
        boolean isExists = false;
        // Any matching row makes the result true, and the cursor is closed before returning.
        Cursor cursor = database.rawQuery("select id from tb_search_history where search_key=? and search_type=?", new String[]{item.searchKey, item.searchType});
        if (cursor.getCount() != 0) {
            isExists = true;
        }
        cursor.close();
        return isExists;
    }

    public List<QuaraViaSearchHistoryItem> queryByType(String type) {
        List<QuaraViaSearchHistoryItem> list = new ArrayList<>();
        // Rows are sorted by search_date descending, and only the key and date columns are copied
        // into each item.
        Cursor cursor = database.rawQuery("select search_key,search_date ,search_type from tb_search_history where search_type=? order by search_date desc", new String[]{type});
        while (cursor.moveToNext()) {
            QuaraViaSearchHistoryItem item = new QuaraViaSearchHistoryItem();
            item.searchKey = cursor.getString(cursor.getColumnIndex("search_key"));
            item.searchDate = cursor.getLong(cursor.getColumnIndex("search_date"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void deleteItem(QuaraViaSearchHistoryItem item) {
        String sql = "delete from tb_search_history where search_key=? and search_type=?";
        database.execSQL(sql, new Object[]{item.searchKey, item.searchType});
    }


    public void updateSearchDate(QuaraViaSearchHistoryItem item) {
        // Matches on key and type, so the stored row takes the date of the item passed in.
        String sql = "update tb_search_history set  search_date=? where search_key=? and search_type=?";
        database.execSQL(sql, new Object[]{item.searchDate, item.searchKey, item.searchType});
    }
}
