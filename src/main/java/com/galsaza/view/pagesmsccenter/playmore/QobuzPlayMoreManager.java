/*
 * Carries out play-more actions for Qobuz tracks. bindDevice takes a snapshot of the playing track
 * into info, and the like, detail and playlist actions read ids back out of it, so bindDevice must
 * run first or those actions return without calling back. Favourite changes and checks go through
 * QobuzAlbumLoader and are reported through the callback, while album, artist and playlist pages
 * open by replacing fragments. ensureLogin accepts a stored Qobuz token and otherwise fetches user
 * info for the current device before reporting.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.playkit.callback.RequestCallback;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.playlist.FragAddPlaylist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QobuzPlayMoreManager extends PlayMoreManager {

    private final String tag = "QobuzPlayMoreManager";
    private static QobuzPlayMoreManager instance;
    private PlayMoreDetail info;

    private QobuzPlayMoreManager() {

    }

    /**
     * Creates the shared instance on first request; later calls return the same object, whose info
     * reflects the last bindDevice.
     */
    public static QobuzPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (QobuzPlayMoreManager.class) {
                instance = new QobuzPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void bindDevice(DeviceItem device) {
        if (device == null)
            return;
        // A null device leaves the earlier info in place.
        info = buildAlbumInfo(device);
    }

    @Override
    public void addLike(PlayMoreCallback callback) {
        if (info == null)
            return;
        // The track id comes from getDuration, which buildAlbumInfo fills with the song id;
        // success reports true as the new liked state.
        QobuzAlbumLoader.createFavorites("track_ids", "" + info.getDuration(), new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> results) {
                callback.onResult(true);
            }

            @Override
            public void onError(Throwable e, int errorType) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void removeLike(PlayMoreCallback callback) {
        if (info == null)
            return;
        // On success the callback gets false, which is the track's new liked state, not a failure
        // signal.
        QobuzAlbumLoader.removeFavorite("track_ids", "" + info.getDuration(), new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> results) {
                callback.onResult(false);
            }

            @Override
            public void onError(Throwable e, int errorType) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void openAlbumDetail(final Activity activity) {
        if (info == null)
            return;
        QobuzNewReleasesItem releasesItem = new QobuzNewReleasesItem();
        releasesItem.title = info.getSubtitle();
        releasesItem.artist_name = info.getTitle();
        releasesItem.artist_id = "" + info.getArtistName();
        // getGenre holds the album id and getArtistName the artist id, as set by buildAlbumInfo.
        releasesItem.id = info.getGenre();
        releasesItem.image_large = info.getAlbum().albumArtURI;
        releasesItem.itemType = 2;
        FragQobuzDetail albumFragment = new FragQobuzDetail();
        albumFragment.setParentItem(releasesItem);
        // The page is placed on the primary fragment from MusicSourceManager rather than in the
        // activity passed in.
        FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), albumFragment, true);
    }

    @Override
    public void openArtistDetail(Activity activity) {
        if (info == null)
            return;
        FragQobuzDetail fragment = new FragQobuzDetail();
        fragment.setArtistProfile(true);
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.artist_name = info.getTitle();
        item.artist_id = "" + info.getArtistName();
        fragment.setParentItem(item);
        FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragment, true);
    }

    @Override
    public void checkLiked(PlayMoreCallback callback) {
        if (info == null)
            return;
        // The check uses type "track", while add and remove use "track_ids"; an error maps to
        // onFailure.
        QobuzAlbumLoader.checkFavoriteStatus("track", String.valueOf(info.getDuration()), new QobuzAlbumLoader.ActionCallback() {
            @Override
            public void onResult(boolean state) {
                callback.onResult(state);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }
        });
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
        if (info == null)
            return;
        // The album item takes the artist name, the track title from getImageUrl and the track id.
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.artist_name = info.getTitle();
        item.title = info.getImageUrl();
        item.id = "" + info.getDuration();
        NewReleaseDetailTracks track = new NewReleaseDetailTracks();
        track.id = "" + info.getDuration();
        track.title = info.getImageUrl();
        FragAddPlaylist fragment = new FragAddPlaylist();
        fragment.setAlbum(item);
        // Mode 2 with a one-track list. The activity must be a FragmentActivity or the cast throws
        // ClassCastException, and the page goes into getControlViewId.
        fragment.setMode(2);
        fragment.setTracks(Collections.singletonList(track));
        FragmentUtils.replaceFragmentInActivity((FragmentActivity) activity, fragment, getControlViewId(), true, true);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // A non-empty stored token answers true at once with no request. Otherwise the result
        // depends on fetchUserInfo, and both its failure path and its exception path report
        // onFailure.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("Qobuz").getToken())) {
            callback.onResult(true);
            return;
        }
        QobuzManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                callback.onResult(true);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure();
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    @Override
    public void sendToPreset(Activity activity, View view, String searchUrl, String preset) {
        // info is read here without a null check, so a bound device is required.
        List<AlbumInfo> albums = new ArrayList<>();
        albums.add(info.getAlbum());
        PresetModeItem playPreset = new PresetModeItem();
        playPreset.activity = activity;
        playPreset.parent = view;
        playPreset.search_id = 0L;
        playPreset.Url = "";
        playPreset.search_page = 0;
        playPreset.page_count = 0;
        playPreset.albumlist = albums;
        playPreset.sourceType = "Qobuz";
        playPreset.Metadata = null;
        playPreset.isRadio = false;
        // The preset name is decoded for the title and again for queueName, which appends the
        // local formatted time.
        playPreset.title = org.teleal.cling.didl.TextEncoder.decode(preset);
        playPreset.strImgUrl = info.getAlbum().getAlbumArtURI();
        playPreset.queueName = org.teleal.cling.didl.TextEncoder.decode(preset) + PresetModeItem.getLocalFormatTime();
        playPreset.searchUrl = searchUrl;
        // The login user name comes from the Qobuz session's user info, which must already exist.
        playPreset.loginUserName = QobuzSessionManager.getInstance().getUserInfo().username;
        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.saveAlbumPreset(playPreset);
    }

    @Override
    public boolean[] getButtonStates() {
        // A new array is built on every call, so a caller can change it without affecting later
        // results.
        return new boolean[]{true, true, false, true, true, false, true, true, true};
    }
}
