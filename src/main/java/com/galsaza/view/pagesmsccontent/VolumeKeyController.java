/*
 * Lets the hardware volume keys control the selected device: start creates a MediaSessionCompat
 * whose volume is handled remotely by a 15-step VolumeProviderCompat. Key presses post VOLUME_UP
 * or VOLUME_DOWN on RxBus and move the displayed step, while onSetVolumeTo posts VOLUME_SET with a
 * percentage. updateCurrentVolume maps the device's DLNA volume, read as a percentage, to a step.
 * start must run before setActive or updateCurrentVolume; until then both do nothing.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.VolumeProviderCompat;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;

public class VolumeKeyController {
    private MediaSessionCompat mediaSession;
    private VolumeProviderCompat volumeProvider;
    private final Context context;

    public VolumeKeyController(Context context) {
        this.context = context;
    }

    public void release() {
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    public void start() {
        setupMediaSession();
    }

    public void setActive(boolean active) {
        if (mediaSession != null) {
            Logger.log("Volume", "VolumeKeyController:setActive: active=" + active);
            mediaSession.setActive(active);
        }
    }

    public void updateCurrentVolume() {
        if (volumeProvider == null) {
            return;
        }
        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedDevice;
        if(selectedDevice ==null) {
            return;
        }
        // Example: a device volume of 50 gives 15.0 * 50 / 100 = 7.5, rounded to step 8; the
        // double literal avoids integer division.
        int currentVolume = (int) Math.round(15.0 * selectedDevice.devInfoExt.getDlnaCurrentVolume() / 100);
        Logger.log("Volume","VolumeKeyController:updateCurrentVolume: currentVol="+currentVolume);
        volumeProvider.setCurrentVolume(currentVolume);
    }
    private void setupMediaSession() {
        mediaSession = new MediaSessionCompat(context, "volume_tag");
        mediaSession.setPlaybackState(
                new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0)
                        .build()
        );
        volumeProvider = createVolumeProvider();
        // setPlaybackToRemote sends volume changes for this session to the provider instead of a
        // local audio stream.
        mediaSession.setPlaybackToRemote(volumeProvider);
    }

    private VolumeProviderCompat createVolumeProvider() {
        final int VOLUME_STEPS = 15;
        // Control type 2 is VOLUME_CONTROL_ABSOLUTE, so both the adjust and the set-to callbacks
        // can arrive; the maximum is 15 steps and the starting step is 0.
        return new VolumeProviderCompat(2, VOLUME_STEPS, 0) {
            @Override
            public void onAdjustVolume(int direction) {
                Logger.log("Volume", "VolumeKeyController:onAdjustVolume: direction="+direction);
                // 0 asks for no change; any direction other than 1 or -1 posts nothing and just
                // re-sets the clamped current step.
                if (direction == 0) {
                    return;
                }
                DeviceItem selectedDevice = WAApplication.applicationInstance.selectedDevice;
                if(selectedDevice ==null) {
                    return;
                }

                // Get current step.
                int currentVol = (int) Math.round(VOLUME_STEPS * selectedDevice.devInfoExt.getDlnaCurrentVolume() / 100.0);

                if (direction == 1) {
                    RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.VOLUME_UP, null));
                    // Up
                    currentVol += 1;
                }
                else if (direction == -1) {
                    RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.VOLUME_DOWN, null));
                    // Down
                    currentVol -= 1;
                }

                // Set volume.
                setCurrentVolume(Math.min(15, Math.max(0, currentVol)));
            }

            @Override
            public void onSetVolumeTo(int newVolInStep) {
                Logger.log("Volume", "VolumeKeyController:onSetVolumeTo: volume=" + newVolInStep);
                super.onSetVolumeTo(newVolInStep);

                // Update state.
                setCurrentVolume(newVolInStep);
                // Notify listeners of the new volume in percent.
                int newVol = (int) Math.round((100.0 * newVolInStep) / VOLUME_STEPS);
                RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.VOLUME_SET, newVol));
            }
        };
    }
}
