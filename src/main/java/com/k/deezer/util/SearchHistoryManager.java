/*
 * Holds search history in memory, newest first, and writes the whole list to preferences under
 * "deezer_local_search_history" after each change. An optional listener is notified after every
 * add, delete or clear. loadSearchHistory must run first; otherwise the list starts null, and the
 * first add creates a fresh list that overwrites the stored one. Entries are deduplicated by
 * case-insensitive id, and getHistoryPlaylists wraps each entry as a one-item play list.
 */
package com.k.deezer.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData;
import com.garlemex.DeezerRepository;
import com.app.deezer.listener.HistoryChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    /**
     * Null before loading and after clearSearchHistory; addSearchHistory recreates it on demand.
     */
    private static List<DeezerSearchHistoryData> searchHistory;
    private static HistoryChangeListener historyListener;

    /**
     * 添加搜索历史
     * 不能重复：列表为空时直接加入，否则删除之前的重复项后加入头部
     */
    public static void addSearchHistory(DeezerSearchHistoryData data) {
        if (data == null) {
            return;
        }

        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // For example, with [B, A], adding "a" first removes A at index 1 through the
        // case-insensitive id match, which gives [a, B].
        if (searchHistory.isEmpty()) {
            searchHistory.add(data);
        } else {
            removeDuplicate(data);
            searchHistory.add(0, data);
        }

        DeezerRepository repository = DeezerRepository.instance;
        // The list is persisted before the listener runs, so a listener always sees the saved
        // state.
        SharedPrefs.putObject(repository.getPreferences(), "deezer_local_search_history", searchHistory);

        if (historyListener != null) {
            historyListener.execute();
        }
    }

    /**
     * 清除搜索历史缓存
     */
    public static void clearSearchHistory() {
        searchHistory = null;
        DeezerRepository repository = DeezerRepository.instance;
        SharedPrefs.remove(repository.getPreferences(), "deezer_local_search_history");

        if (historyListener != null) {
            historyListener.execute();
        }
    }

    /**
     * 获取本地记录的放在播放列表中的历史纪录
     */
    public static List<LPPlayMusicList> getHistoryPlaylists() {
        // Returns null rather than an empty list when there is no history.
        if (searchHistory == null || searchHistory.isEmpty()) {
            return null;
        }

        List<LPPlayMusicList> lists = new ArrayList<>();

        for (DeezerSearchHistoryData data : searchHistory) {
            if (data == null) {
                continue;
            }
            LPPlayMusicList list = new LPPlayMusicList();
            // Each play list gets its own buildAccount result and holds exactly one item, the
            // entry's own.
            list.setAccount(DeezerRepository.instance.buildAccount());
            list.setHeader(data.getHeader());

            List deezerPlayItems = new ArrayList<>();
            deezerPlayItems.add(data.getItem());
            list.setList(deezerPlayItems);
            lists.add(list);
        }
        return lists;
    }

    /**
     * 从本地获取deezer搜索历史列表
     */
    public static void loadSearchHistory() {
        DeezerRepository repository = DeezerRepository.instance;
        String localHistory = SharedPrefs.getString(repository.getPreferences(), "deezer_local_search_history");
        // Replaces the in-memory list wholesale with whatever the parse returns.
        searchHistory = GsonUtils
                .fromModelJson(localHistory, new TypeToken<ArrayList<DeezerSearchHistoryData>>() {
                });
    }

    /**
     * 删除一条搜索历史并保存
     */
    public static void saveSearchHistory(DeezerSearchHistoryData data) {
        if (data == null) {
            return;
        }

        // Removes the entry matching by id; if none matches, the list is still written and the
        // listener still fires.
        removeDuplicate(data);
        DeezerRepository repository = DeezerRepository.instance;
        SharedPrefs.putObject(repository.getPreferences(), "deezer_local_search_history", searchHistory);

        if (historyListener != null) {
            historyListener.execute();
        }
    }

    /**
     * 移除历史纪录中的重复项
     *
     * @param data 被比较的数据项
     */
    private static void removeDuplicate(DeezerSearchHistoryData data) {
        // Entries with an empty id never match, so repeated adds of such entries accumulate.
        if (searchHistory == null || data == null || TextUtils.isEmpty(data.getId())) {
            return;
        }

        // 记录重复的条目下标
        int idenDataIndex = -1;
        for (int i = 0; i < searchHistory.size(); i++) {
            if (searchHistory.get(i) == null || TextUtils.isEmpty(searchHistory.get(i).getId())) {
                continue;
            }

            // Stops at the first match, so only one entry is removed per call.
            if (data.getId().equalsIgnoreCase(searchHistory.get(i).getId())) {
                idenDataIndex = i;
                break;
            }
        }

        if (idenDataIndex >= 0) {
            searchHistory.remove(idenDataIndex);
        }
    }

    /**
     * 设置历史变化的监听事件
     *
     * @param listener 历史变化的监听事件
     */
    public static void setHistoryListener(HistoryChangeListener listener) {
        // Only one listener is kept; setting a new one replaces the old, and null stops
        // notifications.
        historyListener = listener;
    }
}
