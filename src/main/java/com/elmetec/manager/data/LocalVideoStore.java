/*
 * Tracks downloaded background videos and which one is selected, persisting a map from video id to
 * a selected flag as JSON in shared preferences. init must run before any download or path lookup,
 * because both go through the VideoDownloader it creates; without init, download does nothing and
 * paths are empty. Registered ProgressCallbacks receive the events of the running download and are
 * dropped once it completes or fails. A successful download also records its video as the only
 * selected one before listeners hear about it.
 */
package com.elmetec.manager.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.elmetec.manager.ElmeTecService;
import com.elmetec.manager.callback.ProgressCallback;
import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalVideoStore {

    @SuppressLint("StaticFieldLeak")
    private volatile static LocalVideoStore instance;

    private Context context;

    /**
     * Created only by init and null until then.
     */
    private VideoDownloader downloader;

    /**
     * Listeners that download forwards events to; they are cleared after each completion or error,
     * so they must be added again for every download.
     */
    private List<ProgressCallback> callbacks = new ArrayList<>();
    /**
     * Id of the last download request made while a downloader existed; -1 until then.
     */
    private int currentId = -1;

    private LocalVideoStore() {
    }

    public static LocalVideoStore getInstance() {
        if (instance == null) {
            synchronized (LocalVideoStore.class) {
                if (instance == null) {
                    instance = new LocalVideoStore();
                }
            }
        }
        return instance;
    }

    /**
     * Only ids already in the stored map are changed: the matching entry becomes true and every
     * other entry false, so an unknown id leaves nothing selected. Nothing is written when no map
     * is stored.
     */
    public void setSelected(int id) {
        HashMap<Integer, Boolean> map = loadLocalVideoMap();
        if (map != null) {
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                if (id == entry.getKey()) {
                    entry.setValue(true);
                } else {
                    entry.setValue(false);
                }
            }
            saveLocalVideoMap(map);
        }
    }

    public void addCallback(ProgressCallback progressCallback) {
        callbacks.add(progressCallback);
    }

    public void removeCallback(ProgressCallback progressCallback) {
        callbacks.remove(progressCallback);
    }

    /**
     * The file is deleted only when a stored map exists; its path comes from getPath, which is
     * empty before init.
     */
    public void removeVideo(int id) {
        HashMap<Integer, Boolean> map = loadLocalVideoMap();
        if (map != null) {
            map.remove(id);
            saveLocalVideoMap(map);

            VideoFileUtils.deletePath(getPath(id));
        }
    }

    /**
     * currentId is set before the hand-off, even if the downloader ignores the call because
     * another download is running. The wrapper forwards each event to every registered listener
     * and skips nulls.
     */
    public void download(int id, String localVideo) {
        if (downloader != null) {
            currentId = id;
            downloader.download(localVideo, id, new ProgressCallback() {
                @Override
                public void onError(Exception e) {
                    for (ProgressCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                    callbacks.clear();
                }

                @Override
                public void onProgress(float progress) {
                    for (ProgressCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }
                }

                @Override
                public void onComplete(int id) {
                    // The selection is persisted before listeners are told of completion, so a
                    // listener that calls getSelectedPath already sees the new video.
                    super.onComplete(id);

                    persistSelection(id);

                    for (ProgressCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onComplete(id);
                        }
                    }
                    callbacks.clear();
                }
            });
        }
    }

    // Adds the video to the stored map and marks it as the only selected one.
    private void persistSelection(int id) {
        HashMap<Integer, Boolean> map = loadLocalVideoMap();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(id, true);
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (id == entry.getKey()) {
                entry.setValue(true);
            } else {
                entry.setValue(false);
            }
        }

        saveLocalVideoMap(map);
    }

    public int getCurrentId() {
        return currentId;
    }

    public HashMap<Integer, Boolean> loadLocalVideoMap() {
        return GsonUtils.fromModelJson(SharedPrefs.getString(ElmeTecService.getInstance().getPreferences(), "calm_radio_local_videos"),
                new TypeToken<HashMap<Integer, Boolean>>() {});
    }

    /**
     * Returns the path of the first entry flagged true. As long as maps are written by
     * persistSelection or setSelected, at most one entry is true, so HashMap order does not
     * matter. Example: a stored map of 3 to false and 7 to true gives getPath(7). Returns an empty
     * string when nothing is selected or no map is stored.
     */
    public String getSelectedPath() {
        int id = -1;
        HashMap<Integer, Boolean> map = loadLocalVideoMap();
        if (map != null) {
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                if (entry.getValue()) {
                    id = entry.getKey();
                    break;
                }
            }
        }

        if (id != -1) {
            return getPath(id);
        }
        return "";
    }

    public String getPath(int id) {
        return downloader != null ? downloader.getPath(id) : "";
    }

    public void init(Context context) {
        this.context = context;
        downloader = new VideoDownloader(context);
    }

    /**
     * Reports the downloader's busy flag: true while a download runs or before init, and false
     * only when the store is initialised and idle.
     */
    public boolean isReady() {
        if (downloader != null) {
            return downloader.isDownloading();
        }
        return true;
    }

    /**
     * Replaces the whole stored map under the same preferences key that loadLocalVideoMap reads.
     */
    public void saveLocalVideoMap(HashMap<Integer, Boolean> map) {
        SharedPrefs.putString(ElmeTecService.getInstance().getPreferences(), "calm_radio_local_videos", GsonUtils.toJson2(map));
    }
}
