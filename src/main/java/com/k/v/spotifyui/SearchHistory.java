/*
 * Keeps a most-recent-first list of SpotifyPlayItem entries in one static field and writes it to
 * Spotify's shared preferences under one key after each add and remove, deleting that key on
 * clear. load replaces the in-memory list with what is stored there, so it has to run before the
 * history is read if earlier entries are to appear. add drops any older entry with the same track
 * id, ignoring case, before putting the new one first. toPlayMusicList wraps the current list
 * under a "Search history" header for display.
 */
package com.k.v.spotifyui;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsspotify.bean.SpotifyHeader;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;
import com.spotify.sdk.SpotifyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Spotify store search history
 */
public class SearchHistory {
    /**
     * Null until the first add or load; clear sets it back to null, and load sets it to whatever
     * GsonUtils returns for the stored string.
     */
    private static List<SpotifyPlayItem> items;

    /**
     * 添加一个历史数据到搜索历史记录
     * @param item spotifyItem
     */
    public static void add(SpotifyPlayItem item) {
        if (null == item) {
            return;
        }
        if (null == items) {
            items = new ArrayList<>();
        }

        // An empty list has nothing to deduplicate, so the item goes straight in; otherwise a
        // same-id entry is dropped and the new item goes to index 0, e.g. adding id "abc" to [x,
        // ABC, y] gives [abc, x, y].
        if (items.isEmpty()) {
            items.add(item);
        } else {
            removeDuplicate(item);
            items.add(0, item);
        }

        // The whole list is rewritten after every add so the stored copy matches memory.
        SharedPrefs.putObject(SpotifyManager.getPreferences(), "spotify_local_search_history", items);
    }

    /**
     * 清空搜索历史记录
     */
    public static void clear() {
        // Memory and storage are cleared together, so a later load does not bring the old entries
        // back.
        items = null;
        SharedPrefs.remove(SpotifyManager.getPreferences(), "spotify_local_search_history");
    }

    /**
     * 加载搜索历史记录
     */
    public static void load() {
        String json = SharedPrefs.getString(SpotifyManager.getPreferences(), "spotify_local_search_history");
        items = GsonUtils.fromModelJson(json, new TypeToken<ArrayList<SpotifyPlayItem>>() {
        });
    }

    /**
     * 搜索历史记录 to LPPlayMusicList
     */
    public static LPPlayMusicList toPlayMusicList() {
        // Returns null, not an empty list, when there is no history, so callers must check for
        // null.
        if (null == items || items.isEmpty()) {
            return null;
        }

        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(SpotifyManager.getAccount());
        SpotifyHeader header = new SpotifyHeader();
        header.setHeadTitle("Search history");
        header.setSearchHistory(true);
        musicList.setHeader(header);

        musicList.setList(items);
        return musicList;
    }

    /**
     * 从搜索历史记录删除一个数据
     * @param item item
     */
    public static void remove(SpotifyPlayItem item) {
        if (null == item) {
            return;
        }
        if (null != items) {
            // List.remove matches by equals, not by track id, unlike the deduplication in add.
            items.remove(item);

            SharedPrefs.putObject(SpotifyManager.getPreferences(), "spotify_local_search_history", items);
        }
    }

    /**
     * 添加之前去重，如果 items 已经含有这个数据，那么将数据移动至栈顶
     */
    private static void removeDuplicate(SpotifyPlayItem item) {
        // Items without a track id are never deduplicated, so adding such an item repeatedly keeps
        // every copy.
        if (null == items || null == item || TextUtils.isEmpty(item.getTrackId())) {
            return;
        }

        int duplicateIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            LPPlayItem oldItem = items.get(i);
            if (null != oldItem && !TextUtils.isEmpty(oldItem.getTrackId()) && item.getTrackId().equalsIgnoreCase(oldItem.getTrackId())) {
                // 存在相等的
                duplicateIndex = i;
                break;
            }
        }
        // Only the first matching entry found is removed.
        if (duplicateIndex >= 0) {
            items.remove(duplicateIndex);
        }
    }
}
