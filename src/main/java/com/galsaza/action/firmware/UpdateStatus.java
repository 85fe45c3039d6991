/*
 * Holds one firmware status report read from a JSON object. parse maps short keys such as dcount,
 * tsize and new_ver onto named fields. FirmwareUpdater's poller uses status, count and
 * downloadedCount to decide its next step.
 */
package com.galsaza.action.firmware;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatus {
    public int status;
    public int count;
    public int downloadedCount;
    public int totalSize;
    public int downloadedSize;
    public int checkedSize;
    public int progress;
    public String name;
    public String version;
    public String newVersion;
    public int writeSize;

    /**
     * Missing keys leave a field at its default, 0 for numbers and null for strings, so
     * {"status":1} yields count 0. A JSONException from malformed text, or from a key holding a
     * value of the wrong type, makes it return null rather than a partial object.
     */
    public static UpdateStatus parse(String text) {
        UpdateStatus res = new UpdateStatus();
        try {
            JSONObject obj = new JSONObject(text);
            if (obj.has("status")) {
                res.status = obj.getInt("status");
            }
            if (obj.has("count")) {
                res.count = obj.getInt("count");
            }
            if (obj.has("dcount")) {
                res.downloadedCount = obj.getInt("dcount");
            }
            if (obj.has("tsize")) {
                res.totalSize = obj.getInt("tsize");
            }
            if (obj.has("dsize")) {
                res.downloadedSize = obj.getInt("dsize");
            }
            if (obj.has("csize")) {
                res.checkedSize = obj.getInt("csize");
            }
            if (obj.has("progress")) {
                res.progress = obj.getInt("progress");
            }
            if (obj.has("name")) {
                res.name = obj.getString("name");
            }
            if (obj.has("ver")) {
                res.version = obj.getString("ver");
            }
            if (obj.has("new_ver")) {
                res.newVersion = obj.getString("new_ver");
            }
            if (obj.has("wsize")) {
                res.writeSize = obj.getInt("wsize");
            }
            return res;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
