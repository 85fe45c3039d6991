package com.k.state;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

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
