/*
 * Routes the play-more menu actions for a TIDAL track to TIDAL services and pages. bindDevice has
 * to run first: it stores the device and builds the PlayMoreDetail that the like, playlist, detail
 * and preset actions read. That detail supplies the track id through its getDuration value, and
 * its album, artist and title fields drive navigation. Like, unlike and liked checks go through
 * TidalManager session calls and report back through PlayMoreCallback. getButtonStates picks the
 * visible menu entries by whether the selected device is a TIDAL 2 device, and one shared instance
 * holds this state for all callers.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.app.music.api.TidalUrls;
import com.k.w.callback.SessionCallback;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;

public class TidalPlayMoreManager extends PlayMoreManager {
    private static TidalPlayMoreManager instance;
    /**
     * Built by bindDevice from a non-null device and read by most actions below, so they depend on
     * a prior bind.
     */
    private PlayMoreDetail playData;
    /**
     * Kept even when null, and passed to TidalHelper.getUserInfo when ensureLogin finds no stored
     * token.
     */
    private DeviceItem device;
    private final String tag = "TidalPlayMoreManager";

    private TidalPlayMoreManager() {
    }

    /**
     * Lazily creates the shared instance; the bound device and play data live on it, so every
     * caller sees whatever the last bindDevice set.
     */
    public static TidalPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (TidalPlayMoreManager.class) {
                instance = new TidalPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void addLike(final PlayMoreCallback callback) {
        // The track is keyed by the bound item's getDuration value turned into a string; any
        // successful response gives true (now liked), whatever its code.
        TidalManager.getInstance().addToFavorites("tracks", playData.getDuration() + "", new SessionCallback() {
            @Override
            public void onResult(String t, String responseCode) {
                callback.onResult(true);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }
        });
    }

    /**
     * "Add to my music": TIDAL's My Music holds the favourite tracks, so this adds the track there.
     */
    @Override
    public void prepareTrack(PlayMoreCallback callback) {
        addLike(callback);
    }

    @Override
    public void addToPlaylist(Activity activity) {
        // Opens TIDAL's My Music page with the same track key in the view from getControlViewId;
        // the cast throws unless the activity is a FragmentActivity.
        FragTidalMyMusic.launch(playData.getDuration() + "", (FragmentActivity) activity, getControlViewId());
    }

    @Override
    public void removeLike(final PlayMoreCallback callback) {
        // Mirrors addLike, but success reports false, meaning the track is no longer liked.
        TidalManager.getInstance().removeFavorite("tracks", playData.getDuration() + "", new SessionCallback() {
            @Override
            public void onResult(String t, String responseCode) {
                callback.onResult(false);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void openAlbumDetail(Activity activity) {
        // Appending "" turns a null artist name into the text "null" rather than passing null to
        // the album page.
        FragTidalDetail.openAlbum(playData.getSubtitle(), playData.getGenre(), playData.getArtistName()+"", playData.getTitle(), MusicSourceManager.getInstance().getPrimaryFragment());
    }

    @Override
    public void openArtistDetail(Activity activity) {
        FragTidalDetail.openArtist(playData.getTitle(), playData.getArtistName()+"", MusicSourceManager.getInstance().getPrimaryFragment());
    }

    @Override
    public void checkFavorite(PlayMoreCallback callback) {
        // TIDAL tracks are handled through likes here, so the favourite check always reports
        // false.
        callback.onResult(false);
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback) {
        // Fetches the account's favourite ids and looks for the bound track's key in its track
        // list.
        TidalManager.getInstance()
            .fetch(TidalUrls.favoriteIdsUrl(), new SessionCallback() {
                @Override
                public void onResult(String result, String responseCode) {
                    TidalFavoritesIds favoritesIds = GsonUtils.fromJson(result, TidalFavoritesIds.class);
                    List<String> trackIds = favoritesIds.getTRACK();

                    String trackId = playData.getDuration() + "";
                    // A case-insensitive match gives true; no match or a missing track list ends
                    // in onFailure rather than onResult(false), so a track that is simply not
                    // liked reaches the callback the same way as a failed request.
                    if (trackIds != null && !TextUtils.isEmpty(trackId)) {
                        for (String id : trackIds) {
                            if (trackId.equalsIgnoreCase(id)) {
                                callback.onResult(true);
                                return;
                            }
                        }
                    }

                    callback.onFailure();
                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure();
                }
            });
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // Cleared before the check whatever its outcome; nothing in this method sets it back.
        MusicManager.ready = false;
        // A stored token for the "Tidal" account counts as logged in without a network call;
        // otherwise the user info request decides, and both its error paths report failure.
        String token = PlaylistBuilder.INSTANCE.getAccountForSource("Tidal").getToken();
        if (!TextUtils.isEmpty(token)) {
            callback.onResult(true);
        } else {
            TidalHelper.getUserInfo(device, new RequestCallback() {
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
    public void bindDevice(DeviceItem d) {
        // Stored before the null check, so a null device clears it but leaves the previous
        // playData in place.
        device = d;
        if (d == null) {
            return;
        }
        playData = buildAlbumInfo(d);
    }


    @Override
    public void sendToPreset(Activity mActivity, View v, String search_url, String title) {
        Log.i(tag, "search_url=" + search_url);
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = mActivity;
        presetModeItem.parent = v;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = search_url;
        // The title is decoded here and again for the queue name, which also gets the local
        // formatted time appended.
        presetModeItem.title = org.teleal.cling.didl.TextEncoder.decode(title);
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        // Cover art comes from the bound item's album, so playData must already be built.
        presetModeItem.strImgUrl = playData.getAlbum().getAlbumArtURI();
        presetModeItem.queueName = org.teleal.cling.didl.TextEncoder.decode(title)+ PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "Tidal";
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        // Saved as an album preset tied to the TIDAL account user name, keyed by the search URL
        // with no direct play URL or metadata.
        presetModeItem.loginUserName = TidalManager.getInstance().getAccount().getUserName();
        new PubPresetFuc().saveAlbumPreset(presetModeItem);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 显示那些菜单
     */
    @Override
    public boolean[] getButtonStates() {
        boolean[] result;
        // Both branches return nine flags; a TIDAL 2 selected device turns on zero-based entries 1
        // to 4 and 6 to 8, any other device only 6 to 8.
        if (TidalHelper.isTidal2Device(WAApplication.applicationInstance.selectedDevice, false)) {
            result = new boolean[]{
                false,
                true,
                true,
                true,
                true,
                false,
                true,
                true,
                true
            };
        } else {
            result = new boolean[]{
                false,
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true
            };
        }

        return result;
    }
    
    /**
     * For TIDAL this method, onPause and removeFromFavorites do nothing and never call the
     * callback.
     */
    @Override
    public void addToFavorites(PlayMoreCallback callback) {

    }
    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {

    }

}
