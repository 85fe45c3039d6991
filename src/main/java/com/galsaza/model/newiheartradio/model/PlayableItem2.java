/*
 * Base for list items that can report whether the current device is playing them. Subclasses
 * supply a play id and an image URL. isCurrentStation compares that id with the StationID of the
 * device's iHeartRadio album info.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;

abstract public class PlayableItem2 {
    abstract protected String getPlayId();
    abstract public String getImageUrl();

    public boolean isCurrentStation() {
        String playId = this.getPlayId();
        // True only when every check passes: a non-empty play id, a current device, an iHeartRadio
        // track source, album info of type IHeartRadioAlbumInfo, and an equal StationID. Example:
        // a RecentItem of type LIVE with stationId 123 matches only if that StationID is 123.
        if (TextUtils.isEmpty(playId)) {
            return false;
        }

        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        String trackSource = devInfoExt.getDlnaTrackSource();
        if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(trackSource)) {
            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = null;
            AlbumInfo albumInfo = devInfoExt.albumInfo;
            if (albumInfo instanceof IHeartRadioAlbumInfo) {
                iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) albumInfo;
            }

            if (iHeartRadioAlbumInfo != null && iHeartRadioAlbumInfo.StationID.equals(playId)) {
                return true;
            }
        }
        return false;
    }

}
