package com.zentalia.statisticslibrary.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zentalia.statisticslibrary.bean.LocalEventData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the statistics database: reports waiting for upload, keyed by their time, and
 * the recorded steps of the current BLE setup and direct setup, in the order they were added.
 */
public class StatisticsDBHelper {

    private final DBHelper helper;

    public StatisticsDBHelper(DBHelper helper) {
        this.helper = helper;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public synchronized void addLocalEventData(LocalEventData data) {
        ContentValues values = new ContentValues();
        values.put("report_date", data.getReport_date());
        values.put("report_type", data.getReport_type());
        values.put("report_content", data.getReport_content());
        db().insertWithOnConflict(DBHelper.TABLE_EVENT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<LocalEventData> queryAllLocalEventData(String type) {
        List<LocalEventData> list = new ArrayList<>();
        try (Cursor cursor = db().query(DBHelper.TABLE_EVENT, new String[]{"report_date", "report_type", "report_content"},
                "report_type = ?", new String[]{type}, null, null, "report_date")) {
            while (cursor.moveToNext()) {
                LocalEventData data = new LocalEventData();
                data.setReport_date(cursor.getString(0));
                data.setReport_type(cursor.getString(1));
                data.setReport_content(cursor.getString(2));
                list.add(data);
            }
        }
        return list;
    }

    public synchronized void removeLocalEventData(String reportDate) {
        db().delete(DBHelper.TABLE_EVENT, "report_date = ?", new String[]{reportDate});
    }

    private void addStep(String table, String module, String level, String payload) {
        ContentValues values = new ContentValues();
        values.put("module", module);
        values.put("level", level);
        values.put("payload", payload);
        db().insert(table, null, values);
    }

    private List<String[]> querySteps(String table) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = db().query(table, new String[]{"module", "level", "payload"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        return rows;
    }

    public synchronized void addUploadModel(BLEConnectModel model) {
        addStep(DBHelper.TABLE_BLE, model.getModule(), model.getLevel(), model.getPayload());
    }

    public synchronized List<BLEConnectModel> queryAllModelData() {
        List<BLEConnectModel> list = new ArrayList<>();
        for (String[] row : querySteps(DBHelper.TABLE_BLE)) {
            BLEConnectModel model = new BLEConnectModel();
            model.setModule(row[0]);
            model.setLevel(row[1]);
            model.setPayload(row[2]);
            list.add(model);
        }
        return list;
    }

    public synchronized List<String> queryAllModelLevel() {
        List<String> levels = new ArrayList<>();
        for (String[] row : querySteps(DBHelper.TABLE_BLE)) {
            levels.add(row[1]);
        }
        return levels;
    }

    public synchronized void removeUploadModel() {
        db().delete(DBHelper.TABLE_BLE, null, null);
    }

    public synchronized void addDirectModel(ActionMoudleBean model) {
        addStep(DBHelper.TABLE_DIRECT, model.getModule(), model.getLevel(), model.getPayload());
    }

    public synchronized List<ActionMoudleBean> queryAllDirectModelData() {
        List<ActionMoudleBean> list = new ArrayList<>();
        for (String[] row : querySteps(DBHelper.TABLE_DIRECT)) {
            ActionMoudleBean model = new ActionMoudleBean();
            model.setModule(row[0]);
            model.setLevel(row[1]);
            model.setPayload(row[2]);
            list.add(model);
        }
        return list;
    }

    public synchronized void removeDirectModel() {
        db().delete(DBHelper.TABLE_DIRECT, null, null);
    }

    /** The step recorded last: of the BLE setup when one is recorded, else of the direct setup. */
    public synchronized String queryLastModule() {
        List<String[]> rows = querySteps(DBHelper.TABLE_BLE);
        if (rows.isEmpty()) {
            rows = querySteps(DBHelper.TABLE_DIRECT);
        }
        return rows.isEmpty() ? "" : rows.get(rows.size() - 1)[0];
    }

    public synchronized void StatisticCloseDB() {
        helper.close();
    }
}
