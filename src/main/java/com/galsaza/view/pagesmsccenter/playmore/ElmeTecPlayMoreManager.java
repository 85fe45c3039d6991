/*
 * Play-more manager for the "ElmeTec" source. bindDevice stores both the device and an album
 * detail built from it. When no token is stored, ensureLogin passes that device to
 * ElmeTecManager.loadUserInfo, and sendToPreset reads the detail's art URL and quality. Button
 * states depend only on whether ElmeTecManager supports the current device's version, and
 * isEnabled returns false.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elmetec.manager.ElmeTecService;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

/**
 * ElmeTec play-more manager; it keeps the bound device so that login can query it.
 */
public class ElmeTecPlayMoreManager extends PlayMoreManager {

    private static ElmeTecPlayMoreManager instance;

    public static ElmeTecPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (ElmeTecPlayMoreManager.class) {
                instance = new ElmeTecPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Detail from the last bindDevice. sendToPreset dereferences it directly, so a bind has to
     * come first.
     */
    private PlayMoreDetail playMoreInfo = null;
    private DeviceItem device;

    @Override
    public void addLike(PlayMoreCallback callback) {

    }

    @Override
    public void removeLike(PlayMoreCallback callback) {

    }

    @Override
    public void checkLiked(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // Cleared on every call, before the token check, so it is false even when login succeeds
        // immediately.
        MusicManager.ready = false;
        // A non-empty "ElmeTec" token is taken as logged in.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("ElmeTec").getToken())) {
            callback.onResult(true);
            return;
        }
        // device is the last one bound, and null before any bindDevice. An error and a failure
        // both reach onFailure.
        ElmeTecManager.instance.loadUserInfo(device, false,
                new RequestCallback() {
                    @Override
                    public void onError(Exception e) {
                        callback.onFailure();
                    }

                    @Override
                    public void onFailure(String s) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String s) {
                        callback.onResult(true);
                    }
                });
    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public boolean[] getButtonStates() {
        // Checked on every call against the app's current device, not the bound one.
        boolean ok = ElmeTecManager.instance.isVersionSupported(WAApplication.applicationInstance.currentDevice);
        // Entries 6 and 7 both follow the version check, entry 8 is always on, and entries 0 to 5
        // are always off.
        return new boolean[]{false, false, false, false, false, false, ok, ok, true};
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    @Override
    public void sendToPreset(Activity activity, View parent, String searchUrl, String title) {
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0L;
        item.searchUrl = searchUrl;
        item.title = org.teleal.cling.didl.TextEncoder.decode(title);
        item.search_page = 0;
        item.page_count = 0;
        // Requires a prior bindDevice, because both the art URL and requestQuality come from
        // playMoreInfo's album.
        item.strImgUrl = playMoreInfo.getAlbum().getAlbumArtURI();
        item.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "ElmeTec";
        item.requestQuality = playMoreInfo.getAlbum().actualQuality;
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // The login user name is set only when buildAccount returns an account; otherwise the
        // field keeps its default.
        LPAccount account = ElmeTecService.getInstance().buildAccount();
        if (account != null) {
            item.loginUserName = account.getUserName();
        }
        PubPresetFuc util = new PubPresetFuc();
        util.saveAlbumPreset(item);
    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void bindDevice(DeviceItem device) {
        if (device == null) {
            return;
        }
        // Both fields change only for a non-null device.
        playMoreInfo = buildAlbumInfo(device);
        this.device = device;
    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

}
