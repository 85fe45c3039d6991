/*
 * Static helpers turn JSON reply strings into BTPairStatus, BTStatus, device lists and discovery
 * results. Each helper treats an empty string or the literal reply "unknown command" as carrying
 * no data and returns a default object, an empty list or null. parseDeviceList and
 * parseDiscoveryResult both hand every entry of the "list" array to parseDeviceItem and keep only
 * the items it accepts.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.util;

import com.galsaza.action.log.LogManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTResponseParser {
    /**
     * Copies the integer "result" key into mPairStatus. The object returned from finally is the
     * same one on success and on a JSONException, so a caller always gets a BTPairStatus and never
     * null.
     */
    public static BTPairStatus parsePairStatus(String jsonStr) {
        LogManager.logger.e(BTConstants.TAG, "getBTPairstatus : " + jsonStr);
        BTPairStatus rv = new BTPairStatus();
        if (StringUtils2.isEmpty(jsonStr)) {
            return rv;
        }

        // The device's reply to a command it does not support is not JSON, so it is caught here
        // before the JSONObject constructor would throw.
        if (jsonStr.equals("unknown command")) {
            return rv;
        }

        try {
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("result")) {
                int status = jsonObject.getInt("result");
                rv.mPairStatus = status;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } finally {
            return rv;
        }
    }

    /**
     * Reads "status" and "server" independently: for {"status":2} mStatus becomes 2 and mServer
     * keeps its default.
     */
    public static BTStatus parseStatus(String jsonStr) {
        BTStatus rv = new BTStatus();
        if (StringUtils2.isEmpty(jsonStr)) {
            return rv;
        }

        if (jsonStr.equals("unknown command")) {
            return rv;
        }

        try {
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("status")) {
                int status = jsonObject.getInt("status");
                rv.mStatus = status;
            }

            if (jsonObject.has("server")) {
                int server = jsonObject.getInt("server");
                rv.mServer = server;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } finally {
            return rv;
        }
    }

    /**
     * Callers must handle two empty outcomes: null for an empty string or malformed JSON, and an
     * empty list for "unknown command" or a missing or empty "list".
     */
    public static List<BTDeviceItem> parseDeviceList(String bbuf) {
        if (StringUtils2.isEmpty(bbuf)) {
            return null;
        }

        try {
            LogManager.logger.e(BTConstants.TAG, "getbtDevices = " + bbuf);
            List<BTDeviceItem> items = new ArrayList<BTDeviceItem>();
            if (bbuf.equals("unknown command")) {
                return items;
            }

            JSONObject jsonObject = null;
            jsonObject = new JSONObject(bbuf);
            if (!jsonObject.has("list")) {
                return items;
            }
            JSONArray array = jsonObject.getJSONArray("list");
            if (array == null || array.length() <= 0) {
                return items;
            }

            int itemsCount = array.length();
            for (int i = 0; i < itemsCount; i++) {
                // getJSONObject throws when an entry is not an object; the exception leaves the
                // loop, so the whole result becomes null and rows already parsed are dropped.
                BTDeviceItem bItem = parseDeviceItem(array
                        .getJSONObject(i));
                if (bItem != null) {
                    items.add(bItem);
                }
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies name, ad, ct and role only when each key is present, so missing keys keep the item's
     * defaults. A present key of the wrong type, such as "ct":"abc", throws and rejects the whole
     * item as null.
     */
    public static BTDeviceItem parseDeviceItem(JSONObject obj) {
        BTDeviceItem bItem = new BTDeviceItem();
        try {
            if (obj.has("name")) {
                bItem.name = obj.getString("name");
            }

            if (obj.has("ad")) {
                bItem.ad = obj.getString("ad");
            }

            if (obj.has("ct")) {
                bItem.ct = obj.getInt("ct");
            }

            if (obj.has("role")) {
                bItem.role = obj.getString("role");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return bItem;
    }

    /**
     * Unlike parseDeviceList, this never returns null for a non-empty string. For "unknown
     * command", a missing list or malformed JSON it returns the result object with whatever was
     * filled before the stop.
     */
    public static BTDiscoveryResultItem parseDiscoveryResult(String bbuf) {
        if (StringUtils2.isEmpty(bbuf)) {
            return null;
        }

        BTDiscoveryResultItem result = new BTDiscoveryResultItem();
        try {
            LogManager.logger.e(BTConstants.TAG, "getBtDiscoveryResult = " + bbuf);
            if (bbuf.equals("unknown command")) {
                return result;
            }

            JSONObject jsonObject = null;
            jsonObject = new JSONObject(bbuf);
            // scan_status is read before the list checks, so it survives a reply that has no
            // "list" key.
            if (jsonObject.has("scan_status")) {
                result.status_scan = jsonObject.getInt("scan_status");
            }

            if (!jsonObject.has("list")) {
                return result;
            }
            JSONArray array = jsonObject.getJSONArray("list");
            if (array == null || array.length() <= 0) {
                return result;
            }

            int itemsCount = array.length();
            for (int i = 0; i < itemsCount; i++) {
                BTDeviceItem bItem = BTResponseParser
                        .parseDeviceItem(array
                                .getJSONObject(i));
                if (bItem != null) {
                    result.btDeviceItemList.add(bItem);
                }
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
