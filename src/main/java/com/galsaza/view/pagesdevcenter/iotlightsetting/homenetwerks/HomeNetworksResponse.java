/*
 * Parses JSON status replies from an MCU for one device and records which single field each reply
 * updated. updateResponse strips the command prefix and ampersands, and repairs a truncated
 * fan_time reply. It then sets the first present, non-null field and stores this instance in a
 * static map under uuid plus that field's type. getResponseItem reads that map, so the latest
 * instance to report a field for a uuid wins.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNetworksResponse implements Serializable {
    public static final String POWER_OFF = "OFF";
    public static final String POWER_ON = "ON";

    public String light_power = POWER_OFF;
    public String fan_power = POWER_OFF;
    public String uuid = "";
    public String fan_time = "00:00:00";
    public int percentage = 0;
    public int colorTemperature = 0;

    public final static String light_power_type = "light_power_type";
    public final static String fan_power_type = "fan_power_type";
    public final static String fan_time_type = "fan_time_type";
    public final static String percentage_type = "percentage_type";
    public final static String colortemperature_type = "colortemperature_type";

    public String type;
    /**
     * Keyed by uuid concatenated with a type constant, e.g. "abc" plus "fan_power_type" gives
     * "abcfan_power_type". The map is static, so all instances share it.
     */
    private static Map<String, HomeNetworksResponse> responseMap = new HashMap<>();

    public HomeNetworksResponse(String uuid) {
        this.uuid = uuid;
    }

    public static HomeNetworksResponse getResponseItem(String uuid, String type) {
        return responseMap.get(uuid + type);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void updateResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Logger.e("MUZO-UI", "updateResponse: " + json);
        // Turns a raw reply such as MCU+PAS+{"light_power":"ON"}& into plain JSON; every "&" is
        // removed, not only the trailing one.
        json = json.replace("MCU+PAS+", "").replace("&", "");
        // Replaces the last character of a fan_time reply with a closing quote and brace, e.g.
        // {"fan_time":"00:10:05} becomes {"fan_time":"00:10:05"}.
        if (json.contains("{\"fan_time\":") && !json.endsWith("\"}")) {
            json = json.substring(0, json.length() - 1) + "\"}";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only the first matching key in this order is applied, so a reply carrying several
            // fields updates just one field and one map entry.
            if (jsonObject.has("light_power") && !jsonObject.isNull("light_power")) {
                light_power = jsonObject.getString("light_power");
                type = light_power_type;
                responseMap.put(uuid + type, this);
            } else if (jsonObject.has("fan_power") && !jsonObject.isNull("fan_power")) {
                fan_power = jsonObject.getString("fan_power");
                type = fan_power_type;
                responseMap.put(uuid + type, this);
            } else if (jsonObject.has("fan_time") && !jsonObject.isNull("fan_time")) {
                fan_time = jsonObject.getString("fan_time");
                type = fan_time_type;
                responseMap.put(uuid + type, this);
            } else if (jsonObject.has("percentage") && !jsonObject.isNull("percentage")) {
                percentage = jsonObject.getInt("percentage");
                type = percentage_type;
                responseMap.put(uuid + type, this);
            } else if (jsonObject.has("colorTemperature") && !jsonObject.isNull("colorTemperature")) {
                colorTemperature = jsonObject.getInt("colorTemperature");
                type = colortemperature_type;
                responseMap.put(uuid + type, this);
            }


        } catch (JSONException j) {
            j.printStackTrace();
        }
    }

}
