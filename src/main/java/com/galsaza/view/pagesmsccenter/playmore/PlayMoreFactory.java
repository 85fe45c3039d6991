/*
 * Picks the shared play-more manager for the track now playing, and prefers the current device's
 * DLNA track source and play medium over the caller's argument. Sources are matched by substring
 * in a fixed order, and the first match wins, so a source string that holds several keys goes to
 * the earliest one tested. Empty, unmatched or simple-mode requests fall back to the default
 * manager. Every branch returns a singleton from getInstance, so callers share one manager per
 * source.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class PlayMoreFactory {

    /**
     * With simple set, every path returns the default manager, because both the empty-source check
     * and the simple check come before any source matching.
     */
    public static PlayMoreManager getPlayMoreManager(String trackSource, boolean simple) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        String playMedium = "";
        // the current device's track source takes the place of the given one
        if (deviceItem != null && deviceItem.devInfoExt != null) {
            // The device's value may be null or empty, and TextUtils.isEmpty below treats both as
            // no source.
            trackSource = deviceItem.devInfoExt.getDlnaTrackSource();
            playMedium = deviceItem.devInfoExt.getDlnaPlayMedium();
        }
        // An empty source, or a device whose play medium is TIDAL_CONNECT, always gets the
        // default (empty) manager, even when simple is true.
        if (TextUtils.isEmpty(trackSource) || "TIDAL_CONNECT".equals(playMedium)) {
            return DefaultPlayMoreManager.getInstance();
        }
        if (simple) {
            return DefaultPlayMoreManager.getInstance();
        }
        if (trackSource.contains("Tidal")) {
            return TidalPlayMoreManager.getInstance();
        }
        if (trackSource.contains("Qobuz")) {
            return QobuzPlayMoreManager.getInstance();
        }
        if (trackSource.contains("Rhapsody")) {
            return NapsterPlayMoreManager.getInstance();
        }
        // Deezer2 must be tested before Deezer, because a source such as Deezer2 also contains
        // Deezer. If these two checks were swapped, it would go to DeezerPlayMoreManager instead
        // of SoundCloudPlayMoreManager.
        if (trackSource.contains("Deezer2")) {
            return SoundCloudPlayMoreManager.getInstance();
        }
        if (trackSource.contains("Deezer")) {
            return DeezerPlayMoreManager.getInstance();
        }
        // Either marker selects the local-media manager.
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer")) {
            return LocalPlayMoreManager.getInstance();
        }
        if (trackSource.contains("vTuner")) {
            return VTunerPlayMoreManager.getInstance();
        }
        if (trackSource.contains("iHeartRadio")) {
            return IHeartRadioPlayMoreManager.getInstance();
        }
        if (trackSource.contains("Prime")) {
            return AmazonMusicPlayMoreManager.getInstance();
        }
        // Sources containing Zentalia Radio go to the default manager here, while sources
        // containing IxsaVex get ZentaliaRadioPlayMoreManager.
        if (trackSource.contains("Zentalia Radio")) {
            return DefaultPlayMoreManager.getInstance();
        }
        if (trackSource.contains("RadioParadise")) {
            return RadioParadisePlayMoreManager.getInstance();
        }
        if (trackSource.contains("CustomRadio")) {
            return CustomRadioPlayMoreManager.getInstance();
        }
        if (trackSource.contains("ElmeTec")) {
            return ElmeTecPlayMoreManager.getInstance();
        }
        if (trackSource.contains("IxsaVex")) {
            return ZentaliaRadioPlayMoreManager.getInstance();
        }
        if (trackSource.contains("SoundCloud")) {
            return SoundCloudPlayMoreManager2.getInstance();
        }
        if (trackSource.contains("Pandora")) {
            return PandoraPlayMoreManager.getInstance();
        }
        return DefaultPlayMoreManager.getInstance();
    }
}
