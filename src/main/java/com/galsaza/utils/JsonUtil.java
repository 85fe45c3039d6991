package com.galsaza.utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.didl.TextEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Picks fields out of a JSON object text, or out of an XML text such as a queue's context. */
public class JsonUtil {

    /** Whether JSON texts are written to the log. */
    public static boolean debugEnabled = false;

    /** The named fields of a JSON object text; a field it lacks, or unreadable text, gives no entry. */
    public static Map<String, Object> parseToMap(String json, String... keys) {
        Map<String, Object> map = new HashMap<>();
        if (json == null || keys == null) {
            return map;
        }
        if (json.trim().startsWith("<")) {
            for (String key : keys) {
                Matcher m = Pattern.compile("<" + key + ">([^<]*)</" + key + ">").matcher(json);
                if (m.find()) map.put(key, TextEncoder.decode(m.group(1)));
            }
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            for (String key : keys) {
                if (obj.has(key)) {
                    map.put(key, obj.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, Object> parseFields(String json, String... keys) {
        return parseToMap(json, keys);
    }
}
