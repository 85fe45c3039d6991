/*
 * Saves the play-more current queue for each user in SharedPreferences as JSON, and reports
 * whether a device supports play-more from its status capability bits. The public methods form a
 * singleton facade that forwards to the static QueueStorage helper. The helper opens the
 * preferences file named from the user id on every call.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.utils.GsonHelper;

public class PlayMoreQueueStore {

    private static PlayMoreQueueStore instance;

    private PlayMoreQueueStore() {
    }

    public static PlayMoreQueueStore getInstance() {
        if (instance == null) {
            instance = new PlayMoreQueueStore();
        }
        return instance;
    }

    /**
     * Packs the device's capability, plm_support and streams into CapabilityFlags and tests
     * channel flag 21 on them. A null device gives false; devStatus must be non-null.
     */
    public static boolean isPlayMoreSupported(DeviceItem device) {
        if (device == null)
            return false;
        int streams = device.devStatus.streams;
        int pl_support = device.devStatus.plm_support;
        int capability = device.devStatus.capability;
        CapabilityFlags flags = new CapabilityFlags(capability, pl_support, streams);
        return AudioCapabilityUtils.hasChannelFlag(flags, 21);
    }

    public void clearQueue(String userId) {
        QueueStorage.clearQueue(userId);
    }

    /**
     * The argument is used as the user id that names the preferences file.
     */
    public PlayMoreCurrentQueue loadQueue(String parentId) {
        return QueueStorage.loadQueue(parentId);
    }

    public void saveQueue(String userId, PlayMoreCurrentQueue queue) {
        QueueStorage.saveQueue(userId, queue);
    }

    /**
     * Every method reassigns shareP, so it only holds the most recently opened preferences; each
     * method reads it right after assigning it.
     */
    private static class QueueStorage {
        static SharedPreferences shareP = null;

        /**
         * Clearing writes an empty string instead of removing the key, and loadQueue treats that
         * as no saved queue. An empty or null user id makes this a no-op.
         */
        public static void clearQueue(String userId) {
            if (TextUtils.isEmpty(userId))
                return;
            shareP = WAApplication.applicationInstance.getSharedPreferences(userId + "playmore_shared", Context.MODE_PRIVATE);
            if (shareP == null)
                return;
            SharedPreferences.Editor today = shareP.edit();
            today.putString("current_queue", "");
            today.apply();
        }

        /**
         * Returns null for an empty user id, a new empty queue when nothing or an empty string is
         * stored, and otherwise the stored JSON parsed by GsonHelper.
         */
        public static PlayMoreCurrentQueue loadQueue(String userId) {
            if (TextUtils.isEmpty(userId))
                return null;
            shareP = WAApplication.applicationInstance.getSharedPreferences(userId + "playmore_shared", Context.MODE_PRIVATE);
            if (shareP == null)
                return null;
            PlayMoreCurrentQueue queue = new PlayMoreCurrentQueue();
            String queueJson = shareP.getString("current_queue", "");
            if (!TextUtils.isEmpty(queueJson)) {
                queue = GsonHelper.getInstance().fromJson(queueJson, PlayMoreCurrentQueue.class);
            }
            return queue;
        }

        public static void saveQueue(String userId, PlayMoreCurrentQueue queue) {
            if (TextUtils.isEmpty(userId))
                return;
            shareP = WAApplication.applicationInstance.getSharedPreferences(userId + "playmore_shared", Context.MODE_PRIVATE);
            if (shareP == null)
                return;
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so a later loadQueue in the same process sees the new JSON.
            String queueJson = GsonHelper.getInstance().toJson4(queue);

            SharedPreferences.Editor today = shareP.edit();
            today.putString("current_queue", queueJson);
            today.apply();
        }
    }
}
