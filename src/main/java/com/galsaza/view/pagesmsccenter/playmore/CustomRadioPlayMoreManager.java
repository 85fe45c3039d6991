/*
 * Play-more handler for a custom radio source where saving a preset is the only real action: like,
 * playlist and navigation calls do nothing, like and download checks report false, and login is
 * reported as done. bindDevice stores track details built by the inherited buildAlbumInfo.
 * sendToPreset later reads the album from those details to fill a radio-style preset for
 * PubPresetFuc.savePlayPreset. getInstance hands out one shared instance.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class CustomRadioPlayMoreManager extends PlayMoreManager {

    private static CustomRadioPlayMoreManager instance;

    private DeviceItem deviceItem;

    private PlayMoreDetail moreInfo = null;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static CustomRadioPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (CustomRadioPlayMoreManager.class) {
                instance = new CustomRadioPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void addLike(PlayMoreCallback callback) {

    }

    @Override
    public void removeLike(PlayMoreCallback callback) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void checkLiked(PlayMoreCallback callback) {
        // Answers not liked at once, with no request, so the caller's callback runs synchronously.
        callback.onResult(false);
    }

    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // Reports success immediately; no account or token is consulted for this source.
        callback.onResult(true);
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // A null item is ignored, so the previously bound track details and device stay in place.
        if (item == null) {
            return;
        }

        moreInfo = buildAlbumInfo(item);
        deviceItem = item;
    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    @Override
    public void sendToPreset(Activity activity, View parent, String id, String title) {
        // bindDevice must already have run with a non-null item, because moreInfo is read here
        // without a null check. When the album is null, a PresetModeItem with none of the fields
        // below set is still passed to savePlayPreset.
        AlbumInfo albumInfo =  moreInfo.getAlbum();
        PresetModeItem item = new PresetModeItem();
        if (albumInfo != null) {
            item.activity = activity;
            item.parent = parent;
            item.search_id = 0;
            item.searchUrl = "";
            item.title = org.teleal.cling.didl.TextEncoder.decode(albumInfo.title);
            item.search_page = 0;
            item.page_count = 0;
            item.strImgUrl = albumInfo.albumArtURI;
            item.albumlist = null;
            // The queue name is the decoded title followed by the local time text from
            // PresetModeItem, while the title field holds the decoded title alone.
            item.queueName = org.teleal.cling.didl.TextEncoder.decode(albumInfo.title) + PresetModeItem.getLocalFormatTime();
            item.sourceType = "CustomRadio";
            item.Url = albumInfo.playUri;
            // The preset keeps the album's direct play URI and DIDL metadata built from the album
            // and is flagged as radio. The Deezer and SoundCloud managers instead save a null URL
            // and null metadata.
            item.Metadata = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(albumInfo, true);
            item.isRadio = true;
        }

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.savePlayPreset(item);
    }

    @Override
    public boolean[] getButtonStates() {
        // Nine flags, with only indices 6 and 8 true for this source.
        return new boolean[]{false, false, false, false, false, false, true, false, true};
    }
}
