/*
 * Base fragment for playback views. It reads the selected device from the application instance and
 * answers questions about it: source type, available sources and identity. Its static fields are
 * shared by every subclass instance. The last fragment to run onCreate sets currentClassName, and
 * the cover setters replace one global cover that all views see. Each created view also requests
 * the current play queue.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.k.util.UiUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.utils.CurrentQueueUtils;

public class BasePlayView extends LoadingBaseFragment {

    protected String defaultImageName = "unkown_image";
    protected boolean imageLoaded = false;
    /**
     * Set to the concrete subclass name in onCreate, so it reflects the most recently created
     * playback fragment.
     */
    protected static String currentClassName = "";
    /**
     * Starts empty, so isCurrentDeviceUuid is false for every real uuid until setDeviceUuid runs.
     */
    protected static String currentDeviceUuid = "";
    /**
     * Kept in step with coverBitmap by setCoverBitmap, and null whenever the cover is null.
     */
    public static BitmapDrawable coverDrawable;
    public static Bitmap coverBitmap;
    public static Bitmap albumArtBitmap;

    protected void setDeviceUuid(String uuid) {
        currentDeviceUuid = uuid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so each new playback view triggers a queue fetch.
        CurrentQueueUtils.Companion.getInstance().fetchCurrentQueue();
    }

    protected void onViewStateChanged(View view, boolean isViewShown){
    }



    protected void checkWindowFocusDelayed(final View view) {
        // Runs on the main thread after one second. If the fragment has no host activity by then,
        // nothing happens.
        UiUtils.postOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                Activity xactivity = getHostActivity();
                if (xactivity != null) {
                    xactivity.hasWindowFocus();
                }
            }
        }, 1000L);

    }

    protected boolean isCurrentDeviceUuid(String uuid) {
        // A null uuid gives false, because equals(null) is false.
        if (currentDeviceUuid.equals(uuid)) {
            return true;
        } else {
            return false;
        }
    }

    public BasePlayView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentClassName = this.getClass().getName();
    }

    protected boolean hasDeviceItem() {
        // Returns true only when a device is selected.
        if (WAApplication.applicationInstance.selectedDevice != null) {
            return true;
        }
        return false;
    }

    protected DeviceItem getDeviceItem() {
        return WAApplication.applicationInstance.selectedDevice;
    }

    protected DeviceInfoExt getDeviceInfoExt() {
        DeviceItem item = WAApplication.applicationInstance.selectedDevice;
        if (item != null) {
            // Returns null when no device is selected.
            return item.devInfoExt;
        }
        return null;
    }

    protected DeviceProperty getDeviceProperty() {
        DeviceItem item = WAApplication.applicationInstance.selectedDevice;
        if (item != null) {
            return item.devStatus;
        }
        return null;
    }

    protected boolean isMuzoHomeProject() {
        boolean isMuzoHomeProject = false;
        DeviceItem item = WAApplication.applicationInstance.selectedDevice;
        if (item != null) {
            DeviceProperty dp = item.devStatus;
            if (dp != null && DeviceProperty.isMUZOHomeProject((dp.project))) {
                isMuzoHomeProject = true;
            }
        }
        return isMuzoHomeProject;

    }

    protected boolean isSpotifySource() {
        DeviceInfoExt dev = getDeviceInfoExt();
        if (dev != null) {
            DeviceInfoExt deviceInfo = dev;
            String playMedium = deviceInfo.getDlnaPlayMedium();
            if (TextUtils.isEmpty(playMedium)) {
                return false;
            }
            // Trimmed, case-insensitive match, so " spotify " counts as Spotify.
            if (playMedium.trim().toUpperCase().equals("SPOTIFY")) {
                return true;
            }
        }
        return false;
    }

    protected boolean isSpotifyPodcast() {
        DeviceInfoExt dev = getDeviceInfoExt();
        if (dev != null) {
            DeviceInfoExt deviceInfo = dev;
            String playMedium = deviceInfo.getDlnaPlayMedium();
            String playSource = deviceInfo.getDlnaTrackSource();
            if (TextUtils.isEmpty(playMedium)) {
                return false;
            }
            // Both prefixes are upper-cased, so a track source like "Spotify:Episode:x" matches.
            // Show and episode URIs count as podcasts only when the medium is Spotify.
            if (playMedium.trim().toUpperCase().equals("SPOTIFY") && (playSource.trim().toUpperCase().startsWith("spotify:show".toUpperCase()) || playSource.trim().toUpperCase().startsWith("spotify:episode".toUpperCase()))) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasAvailableSource() {
        DeviceItem dev = this.getDeviceItem();
        if (dev != null && dev.devStatus != null) {
            int streams = dev.devStatus.streams;
            int plm_support = dev.devStatus.plm_support;
            int capability = dev.devStatus.capability;
            // Built from the device status values. The source counts as available when extra flag
            // 1 or 2 is set, or when the usb field is non-empty.
            CapabilityFlags cap = new CapabilityFlags(capability, plm_support, streams);
            if (AudioCapabilityUtils.isExtraFlagSet(cap, 1) || AudioCapabilityUtils.isExtraFlagSet(cap, 2))
                return true;
            if (TextUtils.isEmpty(dev.devStatus.usb)==false)
                return true;
        }
        return false;

    }

    protected void setCoverBitmap(Bitmap coverBitmap) {
        // Writes the static field, so the cover changes for every BasePlayView.
        this.coverBitmap = coverBitmap;
        if (coverBitmap == null) {
            coverDrawable = null;
        } else {
            coverDrawable = new BitmapDrawable(coverBitmap);
        }

        // The cover is stored even without a selected device; only the blur-background
        // notification needs the device uuid.
        if (WAApplication.applicationInstance.selectedDevice != null) {
            AlbumInfoNotifier.getInstance().notifyCoverBlurBg(WAApplication.applicationInstance.selectedDevice.uuid, new Object[]{coverBitmap});
        }

    }

    protected void setAlbumArtBitmap(Bitmap coverBitmap) {
        this.albumArtBitmap = coverBitmap;
        // Listeners are told the cover changed, with a null argument.
        AlbumInfoNotifier.getInstance().notifyCoverUpdated(null);
    }

    protected boolean isCurrentDevice(DeviceInfoExt dev) {
        // dev must not be null; its uuid is compared with currentDeviceUuid.
        if (isCurrentDeviceUuid(dev.getDeviceUUID())) {
            return true;
        }
        return false;
    }
}
