/*
 * Play-more actions for Deezer tracks, carried out through URLs built from a service base URL
 * learned at login. bindDevice stores the track details. Each network or navigation action then
 * checks serviceUrl, and if it is empty it first runs ensureLogin, which fetches and stores the
 * user info and sets serviceUrl from its list URL. The action is then repeated inside the login
 * success callback. Like, unlike and like-state checks go through DeezerRepository.getEntry, while
 * playlist, album and artist actions open Deezer fragments. sendToPreset saves an album-type
 * preset tagged with the stored user name.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAddToPlaylist;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class DeezerPlayMoreManager extends PlayMoreManager {

    private static DeezerPlayMoreManager instance;

    private PlayMoreDetail moreInfo;

    /**
     * Base URL taken from the login reply. It is empty until ensureLogin sets it, and the
     * URL-building methods treat an empty value as a signal to log in before formatting.
     */
    private String serviceUrl = "";

    private final String trackUrlFormat = "%s/../id/deezer/track/%s";

    /**
     * The id fills two slots: once in the action path and once in the r= query naming the track.
     */
    private final String favoriteInsertUrlFormat = "%s/../actions/deezer/track/%s/favorites/insert?r=/id/deezer/track/%s";

    private final String favoriteRemoveUrlFormat = "%s/../actions/deezer/track/%s/favorites/remove?r=/id/deezer/track/%s";

    private final String artistUrlFormat = "%s/../id/deezer/artist/%s";

    private final String albumUrlFormat = "%s/../id/deezer/album/%s";

    /**
     * Takes only the base URL and one track id. The resulting URL is handed to
     * FragDeezerAddToPlaylist rather than requested here.
     */
    private final String playlistUrlFormat = "%s/../actions/deezer/track/%s/playlist/choose/insert";

    private final String tag = "DeezerPlayMoreManager";

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static DeezerPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (DeezerPlayMoreManager.class) {
                instance = new DeezerPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DeezerPlayMoreManager() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void addLike(final PlayMoreCallback callback) {
        // With no bound track details, the method returns without calling the callback, so the
        // caller receives no result at all.
        if (moreInfo == null) {
            return;
        }

        // With no base URL yet, log in first and build the request only after ensureLogin
        // succeeds, so the format picks up the freshly set serviceUrl.
        if (TextUtils.isEmpty(serviceUrl)) {
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onResult(boolean b) {
                    // Both id slots are filled from moreInfo.getDuration(). The track, favorite
                    // and playlist URLs in this class all take their id from this getter.
                    String addLikeUrl = String.format(favoriteInsertUrlFormat, serviceUrl, moreInfo.getDuration(), moreInfo.getDuration());

                    DeezerRepository.getEntry(addLikeUrl, new DeezerRepository.ResultCallback<DeezerEntry>() {
                        @Override
                        public void onError(Throwable error) {
                            callback.onFailure();
                        }

                        @Override
                        public void onSuccess(DeezerEntry entry) {
                            // Any completed request counts as success; the returned entry is not
                            // inspected.
                            callback.onResult(true);
                        }
                    });
                }
            });
        } else {
            // Already logged in: send the same insert request directly, without the login round
            // trip.
            String addLikeUrl = String.format(favoriteInsertUrlFormat, serviceUrl, moreInfo.getDuration(), moreInfo.getDuration());
            DeezerRepository.getEntry(addLikeUrl, new DeezerRepository.ResultCallback<DeezerEntry>() {
                @Override
                public void onError(Throwable error) {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(DeezerEntry entry) {
                    callback.onResult(true);
                }
            });
        }
    }

    @Override
    public void removeLike(final PlayMoreCallback callback) {
        // Mirrors addLike with the remove format. As there, unbound track details produce no
        // callback.
        if (moreInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(serviceUrl)) {
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onResult(boolean b) {
                    // Formatted inside the login callback so that serviceUrl already holds the
                    // list URL stored by ensureLogin.
                    String removeLikeUrl = String.format(favoriteRemoveUrlFormat, serviceUrl, moreInfo.getDuration(), moreInfo.getDuration());

                    DeezerRepository.getEntry(removeLikeUrl, new DeezerRepository.ResultCallback<DeezerEntry>() {
                        @Override
                        public void onError(Throwable error) {
                            callback.onFailure();
                        }

                        @Override
                        public void onSuccess(DeezerEntry entry) {
                            callback.onResult(true);
                        }
                    });
                }
            });
        } else {
            String removeLikeUrl = String.format(favoriteRemoveUrlFormat, serviceUrl, moreInfo.getDuration(), moreInfo.getDuration());

            DeezerRepository.getEntry(removeLikeUrl, new DeezerRepository.ResultCallback<DeezerEntry>() {
                @Override
                public void onError(Throwable error) {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(DeezerEntry entry) {
                    callback.onResult(true);
                }
            });
        }

    }

    @Override
    public boolean[] getButtonStates() {
        // Nine flags, with indices 2 and 5 false and all others true.
        return new boolean[]{true, true, false, true, true, false, true, true, true};
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback) {
        // Unlike addLike and removeLike, missing track details are reported through onFailure.
        if (moreInfo == null) {
            callback.onFailure();
            return;
        }

        if (TextUtils.isEmpty(serviceUrl)) {
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onResult(boolean b) {
                    // Fetches the track entry; its action list, not a dedicated flag, reveals the
                    // like state.
                    String url = String.format(trackUrlFormat, serviceUrl, moreInfo.getDuration());

                    DeezerRepository.getEntry(url, new DeezerRepository.ResultCallback<DeezerEntry>() {
                        @Override
                        public void onError(Throwable error) {
                            callback.onFailure();
                        }

                        @Override
                        public void onSuccess(DeezerEntry entry) {
                            if (entry == null || entry.actions == null) {
                                callback.onFailure();
                            } else {
                                // Action ids are lower-cased and matched as substrings, and the
                                // first favorite action found decides the result. For example, ids
                                // [play, Favorite.Remove] give true, [Favorite.Insert] gives
                                // false, and neither present leaves false. A null entry or null
                                // action list goes to onFailure instead.
                                boolean liked = false;
                                for (int i = 0; i < entry.actions.size(); i++) {
                                    if (entry.actions.get(i).id.toLowerCase().contains("favorite.insert")) {
                                        //has a favorite.insert should be unliked
                                        liked = false;
                                        break;
                                    }
                                    if (entry.actions.get(i).id.toLowerCase().contains("favorite.remove")) {
                                        //has a favorite.remove should be liked
                                        liked = true;
                                        break;
                                    }
                                }
                                callback.onResult(liked);
                            }
                        }
                    });
                }
            });
        } else {
            // Same lookup and scan as the login branch, using the known base URL.
            String url = String.format(trackUrlFormat, serviceUrl, moreInfo.getDuration());

            DeezerRepository.getEntry(url, new DeezerRepository.ResultCallback<DeezerEntry>() {
                @Override
                public void onError(Throwable error) {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(DeezerEntry entry) {
                    if (entry == null || entry.actions == null) {
                        callback.onFailure();
                    } else {
                        boolean liked = false;
                        for (int i = 0; i < entry.actions.size(); i++) {
                            if (entry.actions.get(i).id.toLowerCase().contains("favorite.insert")) {
                                //has a favorite.insert should be unliked
                                liked = false;
                                break;
                            }
                            if (entry.actions.get(i).id.toLowerCase().contains("favorite.remove")) {
                                //has a favorite.remove should be liked
                                liked = true;
                                break;
                            }
                        }
                        callback.onResult(liked);
                    }
                }
            });
        }
    }

    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        // Answers not downloadable at once, with no request.
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // Fetches the "Deezer" user info. A fetch error maps to onFailure, and a reply is handled
        // by the message check below.
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoListener() {
            @Override
            public void onError(Throwable error) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DeezerUserInfoItem infoItem) {
                Log.i(tag, "infoItem=" + infoItem);
                // Only the message Auto_Define with a non-empty list URL counts as logged in, and
                // the info is stored for later preset saves. Any other message is reported as a
                // failure.
                if ("Auto_Define".equals(infoItem.msg)) {
                    DeezerUserInfoStore.getInstance().saveUserInfo(infoItem);
                    // serviceUrl is overwritten even with an empty list URL. In that case later
                    // actions see it empty and run the login again.
                    serviceUrl = infoItem.list_url;
                    if (!TextUtils.isEmpty(serviceUrl)) {
                        callback.onResult(true);
                    } else {
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // A null item keeps the previously bound track details.
        if (item != null) {
            moreInfo = buildAlbumInfo(item);
        }
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(final Activity activity) {
        // Returns silently when nothing is bound.
        if (moreInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(serviceUrl)) {
            ensureLogin(new PlayMoreCallback() {
                // A failed login ends the call with no UI change and nothing reported.
                @Override
                public void onFailure() {

                }

                @Override
                public void onResult(boolean b) {
                    // Fragment transactions must run on the main thread, so the chooser is posted
                    // there instead of being opened inside the login callback.
                    UiUtils.postOnMain(() -> showPlaylistChooser(activity));
                }

                private void showPlaylistChooser(Activity activity) {
                    String url = String.format(playlistUrlFormat, serviceUrl, moreInfo.getDuration());

                    Log.i(tag, "playlist url=" + url);
                    DeezerEntry entry = new DeezerEntry();
                    entry.url = url;
                    FragDeezerAddToPlaylist fragPlaylist = new FragDeezerAddToPlaylist();
                    fragPlaylist.setPlaylistEntry(entry);
                    fragPlaylist.setSourceType(0);
                    // The activity is cast to FragmentActivity, so other activity types are not
                    // accepted. The chooser goes into the container id returned by the inherited
                    // getControlViewId.
                    FragmentUtils.replaceFragmentInActivity((FragmentActivity) activity, fragPlaylist, getControlViewId(), true, true);
                }
            });
        } else {
            // Already logged in: build and open the chooser directly on the calling thread.
            String url = String.format(playlistUrlFormat, serviceUrl, moreInfo.getDuration());

            Log.i(tag, "playlist url=" + url);
            DeezerEntry entry = new DeezerEntry();
            entry.url = url;
            FragDeezerAddToPlaylist fragPlaylist = new FragDeezerAddToPlaylist();
            fragPlaylist.setPlaylistEntry(entry);
            fragPlaylist.setSourceType(0);
            FragmentUtils.replaceFragmentInActivity((FragmentActivity) activity, fragPlaylist, getControlViewId(), true, true);
        }
    }

    @Override
    public void openAlbumDetail(final Activity activity) {
        if (moreInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(serviceUrl)) {
            // A loading indicator, with 15000 passed as its timeout, covers the login wait and is
            // dismissed on both success and failure.
            UiUtils.showLoading(activity, 15000);
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onFailure() {
                    UiUtils.dismissLoading(activity);
                }

                @Override
                public void onResult(boolean b) {
                    UiUtils.dismissLoading(activity);
                    UiUtils.postOnMain(() -> showAlbumDetail());
                }

                private void showAlbumDetail() {
                    // The album URL takes its id from moreInfo.getGenre(). The detail fragment
                    // replaces MusicSourceManager's primary fragment rather than a view inside the
                    // given activity.
                    String url = String.format(albumUrlFormat, serviceUrl, moreInfo.getGenre());
                    DeezerEntry entry = new DeezerEntry();
                    entry.url = url;
                    FragDeezerAlbumDetail fragAlbum = new FragDeezerAlbumDetail();
                    fragAlbum.setAlbum(entry);
                    fragAlbum.setItemPosition(1);
                    FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragAlbum, true);
                }
            });
        } else {
            // Known base URL: open the album detail at once, with no loading indicator.
            String url = String.format(albumUrlFormat, serviceUrl, moreInfo.getGenre());
            DeezerEntry entry = new DeezerEntry();
            entry.url = url;
            FragDeezerAlbumDetail fragAlbum = new FragDeezerAlbumDetail();
            fragAlbum.setAlbum(entry);
            fragAlbum.setItemPosition(1);
            FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragAlbum, true);
        }
    }

    @Override
    public void openArtistDetail(final Activity activity) {
        if (moreInfo == null) {
            return;
        }

        // Same login-then-open sequence as openAlbumDetail, including the loading indicator.
        if (TextUtils.isEmpty(serviceUrl)) {
            UiUtils.showLoading(activity, 15000);
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onFailure() {
                    UiUtils.dismissLoading(activity);
                }

                @Override
                public void onResult(boolean b) {
                    UiUtils.dismissLoading(activity);
                    UiUtils.postOnMain(() -> showArtistDetail());
                }

                private void showArtistDetail() {
                    // The artist id slot is filled from moreInfo.getArtistName().
                    String url = String.format(artistUrlFormat, serviceUrl, moreInfo.getArtistName());

                    Log.i(tag, "artist url=" + url);
                    DeezerEntry entry = new DeezerEntry();
                    entry.url = url;
                    FragDeezerArtistDetail artistDetail = new FragDeezerArtistDetail();
                    artistDetail.setArtist(entry);
                    artistDetail.setIndex(1);
                    FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), artistDetail, true);
                }
            });
        } else {
            // Known base URL: open the artist detail immediately on the calling thread.
            String url = String.format(artistUrlFormat, serviceUrl, moreInfo.getArtistName());

            Log.i(tag, "artist url=" + url);
            DeezerEntry entry = new DeezerEntry();
            entry.url = url;
            FragDeezerArtistDetail artistDetail = new FragDeezerArtistDetail();
            artistDetail.setArtist(entry);
            artistDetail.setIndex(1);
            FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), artistDetail, true);
        }
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    @Override
    public void sendToPreset(Activity activity, View parent, String id, String title) {
        // Builds an album preset keyed by the caller's id as searchUrl, with no play URL or
        // metadata, and saves it through saveAlbumPreset. Neither serviceUrl nor login state is
        // checked here.
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0;
        item.searchUrl = id;
        // The title is decoded with the DIDL text encoder, and the queue name is that decoded
        // title with the local time text appended.
        item.title = org.teleal.cling.didl.TextEncoder.decode(title);
        item.search_page = 0;
        item.page_count = 0;
        // Without bound track details that include an album, the preset is saved without an image
        // URL.
        item.strImgUrl = (moreInfo != null && moreInfo.getAlbum() != null)
                ? moreInfo.getAlbum().getAlbumArtURI() : null;
        item.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Deezer";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;

        // The user name comes from the info that ensureLogin stored. If the store returns null,
        // loginUserName keeps its default.
        DeezerUserInfoItem userInfoItem = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        if (userInfoItem != null) {
            item.loginUserName = userInfoItem.user_name;
        }

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.saveAlbumPreset(item);
    }
}
