package com.zentalia.statisticslibrary.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The statistics database: reports waiting for upload, and the steps of the BLE and the direct
 * setup being recorded.
 */
public class DBHelper extends SQLiteOpenHelper {

    static final String TABLE_EVENT = "local_event";
    static final String TABLE_BLE = "ble_model";
    static final String TABLE_DIRECT = "direct_model";

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, "statistics.db", null, 1);
    }

    public static synchronized DBHelper me(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_EVENT + " (report_date TEXT PRIMARY KEY, report_type TEXT, report_content TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, module TEXT, level TEXT, payload TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DIRECT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, module TEXT, level TEXT, payload TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
