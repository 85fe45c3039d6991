/* Stand-in for a sort-key cache library (not served by any registry here): written from the app's callers. */
package com.ext.sort;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Titles and their computed sort keys, kept for the process in the order they were added, so
 * that a later caller can take them over in slices.
 */
public class PinyinCache {
    private static final Map<String, String> CACHE = new LinkedHashMap<>();

    public static synchronized String get(String title) {
        return CACHE.get(title);
    }

    public static synchronized void put(String title, String sortKey) {
        CACHE.put(title, sortKey);
    }

    /** The entries from position {@code from} (inclusive) to {@code to} (exclusive), in insertion order. */
    public static synchronized Map<String, String> loadRange(int from, int to) {
        Map<String, String> range = new LinkedHashMap<>();
        List<Map.Entry<String, String>> entries = new ArrayList<>(CACHE.entrySet());
        for (int i = Math.max(0, from); i < Math.min(to, entries.size()); i++) {
            range.put(entries.get(i).getKey(), entries.get(i).getValue());
        }
        return range;
    }
}
