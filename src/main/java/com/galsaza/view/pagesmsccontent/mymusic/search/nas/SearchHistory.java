/*
 * Keeps a per-user NAS search history of play items, newest first, in a static list and as JSON in
 * preferences. loadForUser should run first, since it sets the user key that names the stored
 * entry and loads the list. add moves an item with a repeated trackId to the front, persistItem
 * removes one by trackId, and both rewrite the stored list. clear drops both the list and its
 * stored copy.
 */
package com.galsaza.view.pagesmsccontent.mymusic.search.nas;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    /**
     * In-memory copy of the current user's history; null until loaded, after clear, or when
     * nothing was stored.
     */
    private static List<LPPlayItem> entries = null;
    private static String userKey;

    // 存储
    private static SharedPreferences getPreferences() {
        return MusicManager.context.getSharedPreferences("nas_search_history_data", Context.MODE_PRIVATE);
    }

    private static String getHistoryKey() {
        String key = "nas_local_search_history" + userKey;
        return key;
    }

     /**
      * Removes only the first entry with the same trackId; an item with an empty trackId is never
      * matched.
      */
     private static void removeDuplicate(LPPlayItem one) {
        if (entries != null && one != null && !TextUtils.isEmpty(one.getTrackId())) {
            int i = -1;
            for (int index = 0; index < entries.size(); index++) {
                LPPlayItem item = entries.get(index);
                if (one.getTrackId().equals(item.getTrackId())) {
                    i = index;
                    break;
                }
            }
            if (i >= 0) {
                entries.remove(i);
            }
        }
    }

    public static void add(LPPlayItem one) {
        if (one == null) {
            return;
        }
        if (entries == null) {
            entries = new ArrayList<>();
        }
        // Example: [A, B, C] plus B gives [B, A, C], and the whole list is then saved.
        if (entries.isEmpty()) {
            entries.add(one);
        } else {
            removeDuplicate(one);
            entries.add(0, one);
        }
        SharedPrefs.putObject(getPreferences(), getHistoryKey(), entries);
    }

    public static void clear() {
        // Clears both the memory copy and the stored entry under the current key.
        entries = null;
        SharedPrefs.remove(getPreferences(), getHistoryKey());
    }

    public static List<LPPlayItem> getEntries() {
        return entries;
    }

    /**
     * 按传入的 key 加载对应的搜索历史
     */
    public static void loadForUser(String key) {
        userKey = key;
        String json = SharedPrefs.getString(getPreferences(), getHistoryKey());
        // Replaces the memory list with whatever is stored under the new key.
        entries = GsonUtils.fromModelJson(json, new TypeToken<ArrayList<LPPlayItem>>(){});
    }

    /**
     * 从搜索历史中移除与传入项 trackId 相同的条目，并写回本地缓存
     */
    public static void persistItem(LPPlayItem one) {
        if (one == null) {
            return;
        }
        removeDuplicate(one);
        SharedPrefs.putObject(getPreferences(), getHistoryKey(), entries);
    }

}
