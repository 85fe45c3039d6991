/*
 * Play-more actions for SoundCloud tracks. Liking, unliking and checking the like state go through
 * SoundCloudManager using the track id from the bound track details, and preset saving records the
 * album art and the SoundCloud account's user id. bindDevice must run first with a non-null item,
 * since the like, check and preset methods read moreInfo without a null check. A successful like
 * or unlike shows a toast and broadcasts a SoundCloud notification carrying the item as JSON
 * through NotificationCenter. Only the last of the nine button flags is enabled, and the
 * navigation methods do nothing.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.k.callback.StringResultCallback;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.galsaza.Stream.R;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.deezer.login.DeezerAccountManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class SoundCloudPlayMoreManager extends PlayMoreManager {

    private static SoundCloudPlayMoreManager instance;

    private PlayMoreDetail moreInfo;

    private DeviceItem deviceItem;

    /**
     * Set once in the constructor, and getButtonStates returns this same array, so a caller
     * writing into it changes what every later caller sees.
     */
    private boolean[] enabledFlags;

    private final String tag = "TidalPlayMoreManager";

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static SoundCloudPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (SoundCloudPlayMoreManager.class) {
                instance = new SoundCloudPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance supplies the only instance. Only index 8 of the flags is true.
     */
    private SoundCloudPlayMoreManager() {
        enabledFlags = new boolean[] {false, false, false, false, false, false, false, false, true};
    }

    @Override
    public void addLike(PlayMoreCallback callback) {
        // The track id comes from moreInfo.getIndex(). Item type 5 is used alike for the like,
        // unlike and detail requests.
        SoundCloudPlayItem playItem = new SoundCloudPlayItem();
        playItem.setItemType(5);
        playItem.setTrackId(moreInfo.getIndex());

        SoundCloudManager.INSTANCE.like(playItem, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.Sound_Cloud_Success));

                // The like broadcast uses notification type 4 and the unlike broadcast type 5,
                // each carrying the item serialized by GsonUtils.
                NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder()
                        .source("SoundCloud")
                        .type(4)
                        .payload(GsonUtils.toJson2(playItem))
                        .build());

                // The callback may be null here; the toast and broadcast still happen either way.
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Exception e) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.Sound_Cloud_Fail));

                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void removeLike(PlayMoreCallback callback) {
        // Same item construction as addLike, sent to unlike with its own toasts.
        SoundCloudPlayItem playItem = new SoundCloudPlayItem();
        playItem.setItemType(5);
        playItem.setTrackId(moreInfo.getIndex());

        SoundCloudManager.INSTANCE.unlike(playItem, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.Sound_Cloud_Delete_success));

                NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder()
                        .source("SoundCloud")
                        .type(5)
                        .payload(GsonUtils.toJson2(playItem))
                        .build());

                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Exception e) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.Sound_Cloud_Delete_fail));

                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void checkLiked(PlayMoreCallback callback) {
        SoundCloudPlayItem playItem = new SoundCloudPlayItem();
        playItem.setItemType(5);
        playItem.setTrackId(moreInfo.getIndex());

        // Fetches the item detail and reads its liked flag. Every failure, including an unparsable
        // reply, answers false rather than calling onFailure.
        SoundCloudManager.INSTANCE.getItemDetail(playItem, new StringResultCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(final String songStr) {
                SoundCloudRequestResult requestResult = GsonUtils.fromJson(songStr, SoundCloudRequestResult.class);
                if (requestResult != null) {
                    // Reads the first item from the parsed result.
                    SoundCloudPlayItem resultItem = requestResult.getSoundCloudPlayItem(0, "", requestResult);
                    if (resultItem != null) {
                        if (callback != null) {
                            callback.onResult(resultItem.isLiked());
                        }
                        return;
                    }
                }
                // A null parse result or missing item falls through to onError with the raw reply
                // text, which answers false.
                onError(new Exception(songStr));
            }
        });
    }

    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        // Answers not downloadable at once; callback must be non-null because it is called without
        // a check.
        callback.onResult(false);
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // MusicManager.ready is cleared before either path below runs.
        MusicManager.ready = false;
        // A non-empty token on the "Deezer2" account counts as logged in immediately. Otherwise
        // DeezerAccountManager.logout runs for the bound device, and its success is reported as a
        // successful login.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("Deezer2").getToken())) {
            callback.onResult(true);
            return;
        }
        DeezerAccountManager.instance.logout(deviceItem, new RequestCallback() {
            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }

            @Override
            public void onFailure(final String result) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(final String result) {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // The device is stored even when null, while the track details keep their old value for a
        // null item. ensureLogin passes this device on.
        this.deviceItem = item;
        if (item == null) {
            return;
        }
        moreInfo = buildAlbumInfo(item);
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
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0;
        item.searchUrl = id;
        item.title = org.teleal.cling.didl.TextEncoder.decode(title);
        item.search_page = 0;
        item.page_count = 0;
        // Needs both bound track details and an album, since both are dereferenced directly.
        item.strImgUrl = moreInfo.getAlbum().getAlbumArtURI();
        item.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "SoundCloud";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // 使用userId 当成用户名
        item.loginUserName = SoundCloudManager.INSTANCE.getAccount().getUserId();

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.saveAlbumPreset(item);
    }

    @Override
    public boolean[] getButtonStates() {
        // Returns the shared array itself, not a copy.
        return enabledFlags;
    }
}
