/*
 * Callbacks for volume seek bar drag events and applied volume values.
 */
package com.galsaza.service.delayvolume;

public interface DelayVolumeListener {

    void onProgressChanged();

    void onStartTrackingTouch();

    void onVolumeSet(int volume);

    void onStopTrackingTouch();

}
