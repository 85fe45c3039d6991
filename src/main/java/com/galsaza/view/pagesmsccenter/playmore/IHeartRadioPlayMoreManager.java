/*
 * Play-more manager for the "iHeartRadio" source, built around the PlayMoreDetail stored by
 * bindDevice. Like and unlike classify the current URL as live, custom or podcast and call
 * IHeartRadioApi with the label as the station id. checkLiked fetches the favorites for the
 * getReleaseDate value and compares their station ids with that label. ensureLogin accepts a
 * stored token or asks the device for its user info, caching it under that same getReleaseDate
 * value; sendToPreset later reads the cached info back for the login user name. Results reach
 * PlayMoreCallback through ActionCallback or inline callbacks.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;

/**
 * IHeartRadio专用的播放更多的控制管理接口实现类
 */
public class IHeartRadioPlayMoreManager extends PlayMoreManager {

    /**
     * Used both as the account-source key for the token lookup and as the preset source type.
     */
    private final String serviceName = "iHeartRadio";
    private static IHeartRadioPlayMoreManager instance = null;
    private PlayMoreDetail info; // 当前播放的歌曲的相关数据索引表

    /**
     * 单例对象获取方法
     *
     * @return IHeartRadioPlayMoreManager
     */
    public static IHeartRadioPlayMoreManager getInstance() {
        // The constructor is private, so this method is the only way to get an instance.
        if (instance == null) {
            synchronized (IHeartRadioPlayMoreManager.class) {
                instance = new IHeartRadioPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * 默认构造函数
     */
    private IHeartRadioPlayMoreManager() {

    }

    /**
     * 将当前播放电台添加到喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void addLike(PlayMoreCallback callback) {
        // Without a bound detail the call returns without invoking the callback.
        if (info == null) {
            return;
        }
        // The URL is upper-cased for each test, so matching ignores case. "LIVE" is tested first,
        // so a URL containing both "live" and "podcast" is treated as live radio.
        String urlStr = info.getUrl();
        String type = "";
        if (urlStr.toUpperCase().contains("LIVE")) {
            type = "LR"; // Live radio
        } else if (urlStr.toUpperCase().contains("CUSTOM")) {
            type = "CR"; // Custom radio
        } else if (urlStr.toUpperCase().contains("PODCAST")) {
            type = "CT"; // Podcast
        }
        // A URL matching none of the three words leaves type empty, and again no callback fires.
        if (StringUtils2.isEmpty(type)) {
            return;
        }
        // Live stations go through addStationToFavorites with only the label; custom and podcast
        // stations pass their type code to addFavoriteStation.
        if (type.contains("LR")) {
            IHeartRadioApi.addStationToFavorites("" + info.getLabel(), new
                    ActionCallback(callback, true));
        } else if (type.contains("CR")) {
            IHeartRadioApi.addFavoriteStation(type, "" + info.getLabel(), new
                    ActionCallback(callback, true));
        } else if (type.contains("CT")) {
            IHeartRadioApi.addFavoriteStation(type, "" + info.getLabel(), new
                    ActionCallback(callback, true));
        }
    }

    /**
     * 将电台从喜好列表删除
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void removeLike(PlayMoreCallback callback) {
        if (info == null) {
            return;
        }
        String urlStr = info.getUrl();
        String type = "";
        if (urlStr.toUpperCase().contains("LIVE")) {
            type = "LR"; // Live radio
        } else if (urlStr.toUpperCase().contains("CUSTOM")) {
            type = "CR"; // Custom radio
        } else if (urlStr.toUpperCase().contains("PODCAST")) {
            type = "CT"; // Podcast
        }
        if (StringUtils2.isEmpty(type)) {
            return;
        }
        // A single call covers all three type codes, unlike addLike, which handles live stations
        // separately.
        IHeartRadioApi.removeFavoriteStation(type, "" + info.getLabel(), new
                ActionCallback(callback, true));
    }

    /**
     * 检查当前播放是否是喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkLiked(PlayMoreCallback callback) {
        // Unlike addLike and removeLike, a missing detail is reported as a failure, so the caller
        // always hears back.
        if (info == null) {
            callback.onFailure();
            return;
        }

        // Fetches the favorite stations for the getReleaseDate value and checks the returned list
        // against the current label.
        IHeartRadioApi.getFavoriteStations(info.getReleaseDate(), 999, 0, false, new
                IHeartRadioApi.ListCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List list, boolean hasMore) {
                        // A null list, or an exception while scanning it, becomes onFailure rather
                        // than a false result.
                        if (list != null) {
                            try {
                                boolean result = hasMatchingStation(list);
                                callback.onResult(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailure();
                            }
                        } else {
                            callback.onFailure();
                        }
                    }
                });
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    /**
     * 检测歌曲是否可以下载
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    /**
     * 确保已经登录到iHeartRadio
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // A non-empty stored token for "iHeartRadio" counts as logged in without contacting the
        // device.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource(serviceName).getToken())) {
            callback.onResult(true);
            return;
        }
        // Otherwise the device is asked for its user info. Only the msg "Auto_Define" counts as
        // success; "not login", "action timeout" and any other msg end in onFailure.
        com.galsaza.action.iheartradio.IHeartRadioApi.getInstance().fetchUserInfo(WAApplication

                .applicationInstance.currentDevice,

                "iHeartRadio",
                new com.galsaza.action.iheartradio.IHeartRadioApi.UserInfoCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(NIHeartRadioGetUserInfoItem item) {
                        if (item.msg.equals("Auto_Define")) {
                            LogManager.Logger.e("MUZO-UI", "IHEART_NEW 盒子已经有iHeartRadio用户登录！！！"
                                    + "      msg: " + item.msg
                                    + "  customRadio: " + item.customRadio + ", name: " + item.name
                                    + ", profileId: " + item.profileId);
                            // The user info is cached only when a device has been bound.
                            PlayMoreDetail current = IHeartRadioPlayMoreManager.this.info;
                            if (current != null) {
                                // The getReleaseDate value serves as the device id key, and
                                // sendToPreset reads the user info back with the same key.
                                String deviceId = current.getReleaseDate();
                                IHeartRadioAccountStore.getInstance().saveUserInfo(item, deviceId);
                            }
                            callback.onResult(true);
                        } else if (item.msg.equals("not login")) {
                            // 盒子上还没有用户登录
                            LogManager.Logger.e("MUZO-UI", "IHEART_NEW 盒子没有iHeartRadio用户登录！！！");
                            callback.onFailure();

                        } else if (item.msg.equals("action timeout")) {
                            // action 超时
                            LogManager.Logger.e("MUZO-UI", "IHEART_NEW 用户登录超时！！！");
                            callback.onFailure();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 将当前播放添加到播放列表
     *
     * @param activity Activity
     */
    @Override
    public void addToPlaylist(Activity activity) {

    }

    /**
     * 检测当前专辑数据是否可用
     *
     * @return boolean[], true可用；false不可用。
     */
    @Override
    public boolean[] getButtonStates() {
        // A fixed layout with entries 0, 6, 7 and 8 on and the rest off, independent of device or
        // detail.
        return new boolean[]{true, false, false, false, false, false, true, true, true};
    }

    @Override
    public void onPause(PlayMoreCallback callback) {


    }

    @Override
    public void onResume(PlayMoreCallback callback) {


    }

    /**
     * 收藏当前播放到Preset列表
     *
     * @param activity Activity
     * @param parent   View
     * @param searchUrl String
     * @param title    String
     */
    @Override
    public void sendToPreset(Activity activity, View parent, String searchUrl, String title) {
        // The local AlbumInfo named info shadows the field, which is why the field is reached as
        // this.info. Both this read and the user-name lookup below need a prior bindDevice.
        AlbumInfo info = this.info.getAlbum();
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = activity;
        presetModeItem.parent = parent;
        presetModeItem.search_id = 0L;
        presetModeItem.searchUrl = searchUrl;
        presetModeItem.title = org.teleal.cling.didl.TextEncoder.decode(title);
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = info.albumArtURI;
        presetModeItem.albumlist = null;
        presetModeItem.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = serviceName;
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        // The user name comes from the account store entry that ensureLogin saved under the same
        // getReleaseDate key.
        presetModeItem.loginUserName = IHeartRadioAccountStore.getInstance()
                .loadUserInfo(this.info.getReleaseDate()).name;
        PubPresetFuc util = new PubPresetFuc();
        // Saved with savePlayPreset, whereas the "Prime" and "ElmeTec" managers use
        // saveAlbumPreset.
        util.savePlayPreset(presetModeItem);
    }

    /**
     * 显示专辑信息到页面
     */
    @Override
    public void openAlbumDetail(Activity activity) {

    }

    /**
     * 绑定到新的设备
     *
     * @param device DeviceItem
     */
    @Override
    public void bindDevice(DeviceItem device) {
        if (device == null) {
            return;
        }
        // Only a non-null device replaces the detail; a null one leaves the previous detail in
        // place.
        info = buildAlbumInfo(device);
    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    /**
     * 判断播放更多的控制逻辑是否可用
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 将请求结果转发给 PlayMoreCallback
     */
    static class ActionCallback extends

            EmptyCallback {

        PlayMoreCallback callback;
        /**
         * The value passed to onResult on any successful response, whatever the response object
         * holds.
         */
        boolean success;

        public ActionCallback(PlayMoreCallback callback, boolean success) {
            this.callback = callback;
            this.success = success;

        }

        @Override
        public void onError(Exception error) {
            callback.onFailure();
        }

        @Override
        public void onSuccess(Object object) {
            callback.onResult(success);
        }
    }

    /**
     * 检测电台是否已经添加到喜爱列表
     *
     * @param list List<FavoriteItem>
     * @return boolean
     */
    private boolean hasMatchingStation(List<FavoriteItem> list) {
        // A null or empty favorites list means not liked.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            FavoriteItem favorite = list.get(i);
            if (favorite != null) {
                // Compares the label, turned into a string, with each favorite's stationId. Null
                // entries are skipped, and the first match returns true; e.g. a label 1234 matches
                // a stationId "1234".
                if (("" + info.getLabel()).equals(favorite.stationId)) {
                    return true;
                }
            }
        }
        return false;
    }

}
