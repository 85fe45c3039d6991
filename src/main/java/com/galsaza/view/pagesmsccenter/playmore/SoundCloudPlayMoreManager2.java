/*
 * Play-more manager for SoundCloud tracks. It sends like, unlike and item-detail requests through
 * SoundCloudManager and opens SoundCloud pages as fragments. bindDevice stores the device and
 * takes a snapshot of the track into info. ensureLogin must then run so that resolveStreamItem can
 * look up the track's artist into playItem and set flag 3, which openArtistDetail and
 * getButtonStates depend on. Like changes are broadcast through NotificationCenter before the
 * callback runs, and most actions read info without a null check.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.playkit.callback.RequestCallback;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.k.callback.StringResultCallback;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class SoundCloudPlayMoreManager2 extends PlayMoreManager {

    private final String tag = "TidalPlayMoreManager";
    private static SoundCloudPlayMoreManager2 instance;
    private PlayMoreDetail info;
    private SoundCloudPlayItem playItem;
    private DeviceItem device;

    private SoundCloudPlayMoreManager2() {

    }

    public static SoundCloudPlayMoreManager2 getInstance() {
        if (instance == null) {
            synchronized (SoundCloudPlayMoreManager2.class) {
                instance = new SoundCloudPlayMoreManager2();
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
        // The device is stored before the null check, so a null device is kept and later passed to
        // fetchUserInfo, while info keeps its earlier value.
        this.device = device;
        if (device == null)
            return;
        info = buildAlbumInfo(device);
    }

    @Override
    public void addLike(final PlayMoreCallback callback) {
        // Uses item type 5 with the track id from getIndex, which buildAlbumInfo fills from
        // prime_id. The same pair identifies the track in every track request here.
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(info.getIndex());
        SoundCloudManager.INSTANCE.like(item, new StringResultCallback() {
            @Override
            public void onSuccess(String message) {
                // Observers get notification type 4 with the item as JSON before the callback
                // runs, so they learn of the change even when callback is null.
                NotificationCenter.getInstance().notifyObservers(LPMSNotification.
                        builder().source("SoundCloud").type(4).payload(GsonUtils.toJson2(item)).build());
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void removeLike(final PlayMoreCallback callback) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(info.getIndex());
        SoundCloudManager.INSTANCE.unlike(item, new StringResultCallback() {
            @Override
            public void onSuccess(String message) {
                // Unlike uses notification type 5, and success reports true here, whereas the
                // Qobuz removeLike reports false.
                NotificationCenter.getInstance().notifyObservers(LPMSNotification
                        .builder().source("SoundCloud").type(5).payload(GsonUtils.toJson2(item)).build());
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Shows playItem, the artist item found by resolveStreamItem for the bound track.
     */
    private void openDetailPage() {
        FragSoundCloudDetail fragment = new FragSoundCloudDetail();
        fragment.setPlayItem(playItem);
        FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragment, true);
    }

    @Override
    public void openAlbumDetail(final Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {
        if (playItem != null) {
            // Runs only after resolveStreamItem has found an artist item; the fragment change is
            // posted to the main thread.
            UiUtils.postOnMain(() -> openDetailPage());
        }
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(info.getIndex());
        // Fetches the track detail and takes the like state from the first parsed item.
        SoundCloudManager.INSTANCE.getItemDetail(item, new StringResultCallback() {
            @Override
            public void onSuccess(String message) {
                SoundCloudRequestResult result = GsonUtils.fromJson(message, SoundCloudRequestResult.class);
                if (result != null) {
                    SoundCloudPlayItem item1 = result.getSoundCloudPlayItem(0, "", result);
                    if (item1 != null) {
                        if (callback != null) {
                            callback.onResult(item1.isLiked());
                        }
                        return;
                    }
                }
                // A response that doesn't parse, or has no first item, is routed into onError,
                // which reports not liked instead of calling onFailure.
                onError(new Exception(message));
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onResult(false);
                }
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
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(info.getIndex());
        FragSoundCloudIndex fragment = new FragSoundCloudIndex();
        // The SoundCloud index page gets the track as its play item, and the activity must be a
        // FragmentActivity.
        fragment.setPlayItem(item);
        FragmentUtils.replaceFragmentInActivity((FragmentActivity) activity, fragment, getControlViewId(), true, true);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // MusicManager.ready is cleared before any check, on both the token path and the fetch
        // path.
        MusicManager.ready = false;
        // With a stored token the artist lookup runs at once. Otherwise user info is fetched for
        // the bound device first, and only a successful fetch goes on to the lookup.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("SoundCloud").getToken())) {
            resolveStreamItem(callback);
            return;
        }
        SoundCloudHelper.INSTANCE.fetchUserInfo(device, false, new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                resolveStreamItem(callback);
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

    private void resolveStreamItem(PlayMoreCallback callback) {
        // An artist id of "0", or an empty one, means no artist: flag 3 is switched off and the
        // call still reports true. For example, a track whose ArtistId is "0" makes
        // getButtonStates give false at index 3 until a later lookup succeeds.
        if (info == null || "0".equals(info.getArtistName()) || TextUtils.isEmpty(info.getArtistName())) {
            flags[3] = false;
            callback.onResult(true);
            return;
        }
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(info.getIndex());
        item.setTrackArtist(info.getTitle());
        item.setArtistId(info.getArtistName());
        // Requests detail for the artist built from the artist id and name, not for the track.
        SoundCloudManager.INSTANCE.getItemDetail(item.getArtist(), new StringResultCallback() {
            @Override
            public void onSuccess(String message) {
                SoundCloudRequestResult result = GsonUtils.fromJson(message, SoundCloudRequestResult.class);
                if (result != null) {
                    SoundCloudPlayItem item1 = result.getSoundCloudPlayItem(0, "", result);
                    // If the response parses to no item, or on a request error, it still reports
                    // success and leaves flag index 3 as it was.
                    if (item1 != null) {
                        // The first item of the artist response becomes playItem and enables flag
                        // 3.
                        playItem = item1;
                        flags[3] = true;
                        callback.onResult(true);
                        return;
                    }
                }
                callback.onResult(true);
            }

            @Override
            public void onError(Exception e) {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void sendToPreset(Activity activity, View view, String searchUrl, String preset) {
        // Saved as an album preset with no URL or metadata, and the login user name comes from the
        // SoundCloud account. info must already be bound.
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = view;
        item.search_id = 0L;
        item.searchUrl = searchUrl;
        item.title = org.teleal.cling.didl.TextEncoder.decode(preset);
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = info.getAlbum().getAlbumArtURI();
        item.queueName = org.teleal.cling.didl.TextEncoder.decode(preset) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "SoundCloud";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        item.loginUserName = SoundCloudManager.INSTANCE.getAccount().getUserId();
        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.saveAlbumPreset(item);
    }

    /**
     * This array is shared, mutable state. resolveStreamItem rewrites index 3, and getButtonStates
     * returns this same array, so callers see later changes and any change a caller makes stays
     * across calls.
     */
    private boolean[] flags = new boolean[]{true, true, false, true, false, false, true, true, true};

    @Override
    public boolean[] getButtonStates() {
        return flags;
    }
}
