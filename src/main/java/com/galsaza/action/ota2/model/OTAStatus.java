/*
 * Snapshot of a device OTA state: a status code and overall progress parsed from JSON, plus
 * per-stage download, update and reboot percentages and a timestamp that callers fill in through
 * setters.
 */
package com.galsaza.action.ota2.model;

import com.galsaza.action.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OTAStatus {

    private int status = 8;
    private int progress = 0;
    private int downloadPercent = 0;
    private int updatePercent = 0;
    private int rebootPercent = 0;

    public long lastUpdateTime = -1;

    public OTAStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    /**
     * Returns null rather than throwing when the text is not a JSON object, lacks either key, or
     * has a value getInt cannot read as an int, so callers must check for null; each failure is
     * logged under the FIRMWARE-UPDATE tag.
     */
    public static OTAStatus parse(String content) {
        try {
            JSONObject o = new JSONObject(content);
            if (o.has("status") && o.has("progress")) {
                // Only status and progress come from the JSON; the three percentages start at 0
                // and lastUpdateTime at -1 until set. progress has no setter, so it stays as
                // parsed.
                return new OTAStatus(o.getInt("status"), o.getInt("progress"));
            } else {
                LogManager.Logger.e("FIRMWARE-UPDATE", "OTAStatus convert error has no status or progress");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogManager.Logger.e("FIRMWARE-UPDATE", "OTAStatus convert error " + e.getLocalizedMessage());
            return null;
        }
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public int getProgress() {
        return progress;
    }

    public int getRebootPercent() {
        return rebootPercent;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdatePercent() {
        return updatePercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public void setRebootPercent(int rebootPercent) {
        this.rebootPercent = rebootPercent;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatePercent(int updatePercent) {
        this.updatePercent = updatePercent;
    }

    @Override
    public String toString() {
        return "OTAStatus{" +
                "status=" + status +
                ", progress=" + progress +
                ", downloadPercent=" + downloadPercent +
                ", updatePercent=" + updatePercent +
                ", rebootPercent=" + rebootPercent +
                '}';
    }
}
