package com.k.state;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;

// Static instance for caching variables needed by music services
public class MusicManager {
    /**
     * Process-wide static state; init must run before getStringRes can use the service or the
     * stored resources.
     */
    public static Context context;
    public static Resources resources;
    public static MusicService service;

    /**
     * Looks up strings from the service context first, then the stored resources, and returns ""
     * when neither exists yet.
     */
    public static String getStringRes(int stringRes) {

        if(service != null && service.getContext() != null) {
            return service.getContext().getResources().getString(stringRes);
        }

        if(resources != null) {
            return resources.getString(stringRes);
        }

        return "";
    }

    /**
     * Initializes the controller
     *
     * @param context A context whose resources are kept for string lookups.
     * @param service The music service.
     */
    public static void init(Context context, MusicService service) {
        MusicManager.context = context;
        // Throws if context is null; resources are cached so strings still resolve after the
        // service goes away.
        MusicManager.resources = context.getResources();

        MusicManager.service = service;
    }

    public static MusicService getService() {
        return service;
    }

    /**
     * Plays the list on the selected speaker through the music service; trackId is the track the
     * list starts with.
     */
    public static void play(Activity activity, LPPlayMusicList musicList, String trackId) {
        playMusicList(activity, musicList, trackId);
    }

    public static void playMusicList(Activity activity, LPPlayMusicList musicList, String trackId) {
        if (service != null) {
            service.playList(activity, musicList, trackId);
        }
    }

    /**
     * Hands a list to the music service's player for its source, recording where the play came
     * from.
     */
    public static class PlayerLauncher {
        public static void launch(Activity activity, LPPlayMusicList musicList, String playSource) {
            if (service != null) {
                service.play(activity, musicList, playSource);
            }
        }
    }

    /** Where the current play came from, and its title, as the players set them. */
    public static String playSource;
    public static String playTitle;
    /** Set by hosts that lay their fragments out under the status bar themselves. */
    public static boolean skipStatusBarPadding;

    public static void setPlaySource(String playSource) {
        MusicManager.playSource = playSource;
    }

    public static void setPlayTitle(String playTitle) {
        MusicManager.playTitle = playTitle;
    }

    public static String trackSource;
    public static String transportState;
    public static String metaData;
    public static String metaInfo;
    public static boolean ready;
    public static boolean active;
    public static boolean enabled;

    /**
     * Observers are notified only on a real change; TextUtils.equals treats two nulls as equal, so
     * setting null twice is silent.
     */
    public static void setTrackSource(String trackSource) {
        if (!TextUtils.equals(trackSource, MusicManager.trackSource)) {
            MusicManager.trackSource = trackSource;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.TRACK_SOURCE_CHANGED).build());
        }
    }

    public static void setTransportState(String transportState) {
        if (!TextUtils.equals(transportState, MusicManager.transportState)) {
            MusicManager.transportState = transportState;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.TRANSPORT_STATE_CHANGED).build());
        }
    }

    public static void setMetaData(String metaData) {
        if (!TextUtils.equals(metaData, MusicManager.metaData)) {
            MusicManager.metaData = metaData;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.META_DATA_CHANGED).build());
        }
    }

    /**
     * Uses the same META_DATA_CHANGED type as setMetaData, so observers cannot tell the two
     * changes apart.
     */
    public static void setMetaInfo(String metaInfo) {
        if (!TextUtils.equals(metaInfo, MusicManager.metaInfo)) {
            MusicManager.metaInfo = metaInfo;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.META_DATA_CHANGED).build());
        }
    }
}
