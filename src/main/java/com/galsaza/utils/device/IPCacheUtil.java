package com.galsaza.utils.device;

import com.blankj.utilcode.util.SPUtils;
import com.galsaza.model.IPCacheItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The last known address of each speaker, by its UUID (in either form), so a speaker can be
 * reached before discovery finds it again. Saved entries are kept in the app's preferences.
 */
public class IPCacheUtil {

    public static final IPCacheUtil INSTANCE = new IPCacheUtil();
    public static final IPCacheUtil instance = INSTANCE;
    public static final IPCacheUtil Companion = INSTANCE;

    private static final String PREFS = "ip_cache";
    private static final String KEY = "items";

    private final Map<String, IPCacheItem> items = new LinkedHashMap<String, IPCacheItem>();
    private boolean loaded;

    private IPCacheUtil() {
    }

    private static String key(String uuid) {
        return DeviceIdUtils.getInstance().normalizeUuid(uuid);
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            String json = SPUtils.getInstance(PREFS).getString(KEY, "");
            if (json.isEmpty()) {
                return;
            }
            List<IPCacheItem> list = new Gson().fromJson(json, new TypeToken<List<IPCacheItem>>() { }.getType());
            if (list != null) {
                for (IPCacheItem item : list) {
                    items.put(key(item.getUuid()), item);
                }
            }
        } catch (RuntimeException e) {
            // unreadable saved entries are dropped
        }
    }

    private synchronized void persist() {
        SPUtils.getInstance(PREFS).put(KEY, new Gson().toJson(new ArrayList<IPCacheItem>(items.values())));
    }

    public synchronized IPCacheItem getCacheItem(String uuid) {
        load();
        return items.get(key(uuid));
    }

    public IPCacheItem getItem(String uuid) {
        return getCacheItem(uuid);
    }

    public synchronized List<IPCacheItem> getIpCacheList() {
        load();
        return new ArrayList<IPCacheItem>(items.values());
    }

    /** Puts the entry in the cache (replacing the one of the same speaker); it is not saved yet. */
    public synchronized void updateCacheItem(IPCacheItem item) {
        if (item == null) {
            return;
        }
        load();
        items.put(key(item.getUuid()), item);
    }

    /** Puts the entry in the cache and saves the cache. */
    public synchronized void saveCacheItem(IPCacheItem item) {
        updateCacheItem(item);
        persist();
    }

    /** The same as saveCacheItem. */
    public void saveItem(IPCacheItem item) {
        saveCacheItem(item);
    }

    /** Drops the speaker's entry from the cache and the saved entries. */
    public synchronized void removeItem(String uuid) {
        load();
        if (items.remove(key(uuid)) != null) {
            persist();
        }
    }

    public void deleteItem(String uuid) {
        removeItem(uuid);
    }

    public void remove(String uuid) {
        removeItem(uuid);
    }

    public static void removeCache(String uuid) {
        INSTANCE.removeItem(uuid);
    }

    /** Empties the cache and the saved entries. */
    public synchronized void clear() {
        loaded = true;
        items.clear();
        persist();
    }
}
