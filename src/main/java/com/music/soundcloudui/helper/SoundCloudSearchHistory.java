/*
 * Keeps SoundCloud search history as a static in-memory list, newest first, mirrored to shared
 * preferences under one key. loadHistory must run to restore saved entries. Until then the list is
 * null and getHistoryPlaylists returns null. Every add, update or clear writes to preferences and
 * then fires the single registered change listener.
 */
package com.music.soundcloudui.helper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmssoundcloud.bean.SoundCloudSearchHistoryData;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.soundcloud.ui.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudSearchHistory {

    /**
     * Only one listener is held. setChangeListener replaces any earlier one, and passing null
     * turns notification off.
     */
    private static ActionCallback changeListener;

    private static List<SoundCloudSearchHistoryData> history;

    /**
     * A null entry is ignored. Otherwise an earlier entry with the same id is removed and the new
     * one goes to the front: [A:"x", B:"y"] plus C:"X" gives [C, B]. Entries with empty ids are
     * never deduplicated.
     */
    public static void addHistory(SoundCloudSearchHistoryData history) {
        if (history == null) return;
        if (SoundCloudSearchHistory.history == null) {
            SoundCloudSearchHistory.history = new ArrayList<>();
        }
        if (SoundCloudSearchHistory.history.isEmpty()) {
            SoundCloudSearchHistory.history.add(history);
        } else {
            removeDuplicate(history);
            SoundCloudSearchHistory.history.add(0, history);
        }
        SharedPrefs.putObject(SoundCloudManager.INSTANCE.getPreferences(), "sound_cloud_local_search_history", SoundCloudSearchHistory.history);
        if (changeListener != null){
            changeListener.invoke();
        }
    }

    /**
     * Drops both the in-memory list and the saved key, so the next addHistory starts a fresh list.
     */
    public static void clearHistory() {
        history = null;
        SharedPrefs.remove(SoundCloudManager.INSTANCE.getPreferences(), "sound_cloud_local_search_history");
        if (changeListener != null){
            changeListener.invoke();
        }
    }

    /**
     * Null entries are skipped. Each remaining entry becomes a one-item playlist with its own
     * stored header and the current account.
     */
    public static List<LPPlayMusicList> getHistoryPlaylists() {
        if (history == null || history.isEmpty()) return null;
        List<LPPlayMusicList> list = new ArrayList<>();
        for (SoundCloudSearchHistoryData history : history) {
            if (history == null) continue;
            LPPlayMusicList playlist = new LPPlayMusicList();
            playlist.setAccount(SoundCloudManager.INSTANCE.getAccount());
            playlist.setHeader(history.getHeader());
            List objectList = new ArrayList<>();
            objectList.add(history.getItem());
            playlist.setList(objectList);
            list.add(playlist);
        }
        return list;
    }

    public static void loadHistory() {
        history = GsonUtils.fromModelJson(SharedPrefs.getString(SoundCloudManager.INSTANCE.getPreferences(),
                "sound_cloud_local_search_history"), new TypeToken<ArrayList<SoundCloudSearchHistoryData>>() {
        });
    }

    /**
     * Only removes the stored entry with the same id and saves the result. The passed entry itself
     * is not reinserted.
     */
    public static void updateHistory(SoundCloudSearchHistoryData history) {
        if (history == null) return;
        removeDuplicate(history);
        SharedPrefs.putObject(SoundCloudManager.INSTANCE.getPreferences(), "sound_cloud_local_search_history", SoundCloudSearchHistory.history);
        if (changeListener != null){
            changeListener.invoke();
        }
    }

    /**
     * Matching ignores case and stops at the first hit, so each call removes at most one entry.
     */
    private static void removeDuplicate(SoundCloudSearchHistoryData history) {
        if (SoundCloudSearchHistory.history == null || history == null || TextUtils.isEmpty(history.getId()))
            return;

        int position = -1;
        for (int i = 0; i < SoundCloudSearchHistory.history.size(); i++) {
            SoundCloudSearchHistoryData data = SoundCloudSearchHistory.history.get(i);
            if (data != null) {
                if (!TextUtils.isEmpty(data.getId()) && history.getId().equalsIgnoreCase(data.getId())) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0)
            SoundCloudSearchHistory.history.remove(position);

    }

    public static void setChangeListener(ActionCallback callback) {
        changeListener = callback;
    }
}
