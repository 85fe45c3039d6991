/*
 * Keeps raw update responses in a static HashMap keyed by the device key, so entries last for the
 * life of the process; the map is created on the first put.
 */
package com.galsaza.utils.upgrade;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UpdateInfoCache {

    private static Map<String, String> cache;

    /**
     * Returns null if nothing has been put yet, or if nothing has been put for this key.
     */
    public static String get(Context context, String itemName) {
        if (cache == null)
            return null;
        return cache.get(itemName);
    }

    public static void put(Context context, String itemName, String info) {
        if (cache == null)
            cache = new HashMap<>();
        cache.put(itemName, info);
    }

}
