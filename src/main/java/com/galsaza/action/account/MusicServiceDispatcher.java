/*
 * Answers an account-info request for a named music platform by choosing a device and passing it,
 * with the caller's callback, to that platform's helper. Platform names are matched
 * case-insensitively.
 */
package com.galsaza.action.account;

import com.k.state.MusicManager;
import com.app.playkit.DataCallback;
import com.app.playkit.callback.RequestCallback;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class MusicServiceDispatcher implements DataCallback {

    @Override
    public void onDataLoaded(String platform, RequestCallback callback) {
        DeviceItem item;
        // While MusicManager.ready is set, the last device is used; otherwise the current one is.
        if (MusicManager.ready) {
            item = WAApplication.applicationInstance.lastDevice;
        } else {
            item = WAApplication.applicationInstance.currentDevice;
        }
        // A platform other than these four matches no branch, so the callback is never invoked.
        if ("Tidal".equalsIgnoreCase(platform)) {
            TidalHelper.getUserInfo(item, callback);
        } else if ("Prime".equalsIgnoreCase(platform)) {
            AmazonMusicHelper.INSTANCE.initForDevice(item, callback);
        } else if ("newTuneIn".equalsIgnoreCase(platform)) {
            TuneInManager.INSTANCE.fetchUserInfo(item, callback);
        } else if ("SoundCloud".equalsIgnoreCase(platform)) {
            SoundCloudHelper.INSTANCE.fetchUserInfo(item, true, callback);
        }
    }

}
