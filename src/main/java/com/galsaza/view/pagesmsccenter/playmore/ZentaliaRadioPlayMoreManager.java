/*
 * Keeps the bound data for Zentalia Radio in playData, which bindDevice sets and sendToPreset
 * reads. sendToPreset dereferences playData, so bindDevice must first run with a non-null device.
 * The login check goes through the IxsaVex account using the bound device. The like, favourite and
 * downloadable checks always answer false, and the other actions, including adding and removing
 * favourites, have empty bodies.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import android.text.TextUtils;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.ixsavex.IxsaVexManager;

/**
 * Play-more behaviour for Zentalia Radio. Only the preset action does anything, and it always
 * saves a playable radio preset.
 */
public class ZentaliaRadioPlayMoreManager extends PlayMoreManager
{
    /**
     * Shared instance, created by the first getInstance call that finds it null.
     */
    private static ZentaliaRadioPlayMoreManager instance;
    private PlayMoreDetail detail = null;
    /**
     * Set by bindDevice and passed to the IxsaVex user-info request in ensureLogin.
     */
    private DeviceItem device;

    public static ZentaliaRadioPlayMoreManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ZentaliaRadioPlayMoreManager.class)
            {
                instance = new ZentaliaRadioPlayMoreManager();
            }
        }

        return instance;
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback)
    {
        //由调用者维护喜欢的状态。
        callback.onResult(false);
    }

    @Override
    public void checkDownloadable(final PlayMoreCallback callback)
    {
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // Cleared before any login check, whichever result the check later gives.
        MusicManager.ready = false;
        // An IxsaVex token counts as logged in with no request.
        String token = PlaylistBuilder.INSTANCE.getAccountForSource("IxsaVex").getToken();
        if (!TextUtils.isEmpty(token)) {
            callback.onResult(true);
        } else {
            // Otherwise user info is requested for the bound device with false as the second
            // argument. Both the error path and the failure path report onFailure.
            IxsaVexManager.requestUserInfo(device, false, new RequestCallback() {
                @Override
                public void onError(Exception e) {
                    callback.onFailure();
                }

                @Override
                public void onFailure(String msg) {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(String result) {
                    callback.onResult(true);
                }
            });
        }

    }


    @Override
    public void bindDevice(DeviceItem device) {
        // A null device keeps the earlier binding.
        if (device == null) {
            return;
        }
        // sendToPreset reads this field.
        playData = buildAlbumInfo(device);
        this.device = device;
    }


    @Override
    public void sendToPreset(Activity mActivity, View v, String search_url, String title) {
        // Album-derived fields are left null when bindDevice ran with an item that has no album.
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = mActivity;
        presetModeItem.parent = v;
        presetModeItem.search_id = 0;
        // searchUrl and Url both get the album's play URI.
        presetModeItem.searchUrl = playData.getAlbum() != null ? playData.getAlbum().getPlayUri() : null;
        presetModeItem.title = org.teleal.cling.didl.TextEncoder.decode(title);
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = playData.getAlbum() != null ? playData.getAlbum().getAlbumArtURI() : null;
        presetModeItem.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        presetModeItem.loginUserName = "";
        presetModeItem.sourceType = "Zentalia Radio";
        presetModeItem.Url = playData.getAlbum() != null ? playData.getAlbum().getPlayUri() : null;
        presetModeItem.isRadio = true;
        // The one-entry album list describes the station: play URI, getDuration as song_id,
        // getImageUrl as the title, and the album art. With no album, only the source type is set.
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.sourceType = "Zentalia Radio";
        if (playData.getAlbum() != null) {
            albumInfo.playUri = playData.getAlbum().getPlayUri();
            try {
                // If getDuration throws, the trace is printed and song_id keeps its default, but
                // the title and art below are still filled in.
                albumInfo.song_id = playData.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
            albumInfo.title = playData.getImageUrl();
            albumInfo.albumArtURI = playData.getAlbum().getAlbumArtURI();
        }
        presetModeItem.albumlist.add(albumInfo);
        // Saved as an album preset; the Pandora and Napster managers use savePlayPreset instead.
        new PubPresetFuc().saveAlbumPreset(presetModeItem);
    }

    @Override
    public void addLike(final PlayMoreCallback callback)
    {

    }

    @Override
    public void addToPlaylist(Activity activity)
    {

    }

    @Override
    public void removeLike(final PlayMoreCallback callback)
    {

    }

    @Override
    public void prepareTrack(final PlayMoreCallback callback)
    {

    }

    @Override
    public void onPause(final PlayMoreCallback callback)
    {

    }

    @Override
    public void onResume(final PlayMoreCallback callback)
    {

    }

    @Override
    public void openAlbumDetail(Activity activity)
    {

    }

    @Override
    public void openArtistDetail(Activity activity)
    {

    }

    @Override
    public boolean[] getButtonStates()
    {
        // Only indices 6 and 8 are on; unlike Pandora, index 7 is off.
        boolean[] buttons = {false, false, false, false, false, false, true, false, true};
        return buttons;
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }
    /**
     * Set only by bindDevice; null until a non-null device is bound.
     */
    private PlayMoreDetail playData = null;

    @Override
    public void checkFavorite(PlayMoreCallback callback) {
        // Favourite state is always reported as not set.
        callback.onResult(false);
    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {

    }
}
