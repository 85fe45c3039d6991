/*
 * Play-more manager for RadioParadise streams, where most actions do nothing: isEnabled is false,
 * likes always read as false and login always succeeds. bindDevice keeps the device and its
 * PlayMoreDetail so that sendToPreset can save the playing stream as a radio preset.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class RadioParadisePlayMoreManager extends PlayMoreManager {

    private static RadioParadisePlayMoreManager instance;
    private DeviceItem device;
    private PlayMoreDetail info = null;

    /**
     * Creates the shared instance on first request; this class keeps the default public
     * constructor, unlike the other managers here.
     */
    public static RadioParadisePlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (RadioParadisePlayMoreManager.class) {
                instance = new RadioParadisePlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void bindDevice(DeviceItem device) {
        if (device == null)
            return;
        // A null device keeps the earlier binding.
        info = buildAlbumInfo(device);
        this.device = device;
    }

    @Override
    public void addLike(PlayMoreCallback callback) {

    }

    @Override
    public void removeLike(PlayMoreCallback callback) {

    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void checkLiked(PlayMoreCallback callback) {
        // Reports not liked without making any request.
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
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // No account is needed, so this reports success at once.
        callback.onResult(true);
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    @Override
    public void sendToPreset(Activity activity, View view, String searchUrl, String preset) {
        // Needs an earlier bindDevice with a non-null device, because info is read without a
        // check.
        AlbumInfo album = info.getAlbum();
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = view;
        item.search_id = 0L;
        item.searchUrl = "";
        item.title = org.teleal.cling.didl.TextEncoder.decode(preset);
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = album.albumArtURI;
        // Saved as a play preset, with the stream URL from album.playUri and DIDL metadata built
        // from the album. It has no album list and an empty search URL, unlike the album presets
        // saved by the Qobuz and SoundCloud managers.
        item.albumlist = null;
        item.queueName = org.teleal.cling.didl.TextEncoder.decode(preset) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "RadioParadise";
        item.Url = album.playUri;
        item.Metadata = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(album, true);
        item.isRadio = true;
        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.savePlayPreset(item);
    }

    @Override
    public boolean[] getButtonStates() {
        // Only positions 6 and 8 are enabled, and a new array is built on each call.
        return new boolean[]{false, false, false, false, false, false, true, false, true};
    }
}
