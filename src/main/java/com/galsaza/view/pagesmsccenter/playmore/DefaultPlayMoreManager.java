/*
 * Fallback play-more manager that keeps the last bound device and its album detail and derives its
 * behaviour from them. getButtonStates picks a nine-flag array from the device's playback checks:
 * isSpotifyPlay, isAirPlay, isUSBPlay and isBluetoothPlay, plus the "ROON", "TIDAL_CONNECT",
 * "CAST" and "QPLAY" media. sendToPreset builds a PresetModeItem whose source type, search URL and
 * save method depend on which playback check matches. Like, download and album actions do nothing
 * or report false, login always reports success, and isEnabled returns false.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.DeviceItem;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import config.FeatureFlags;

/**
 * 播放更多逻辑控制处理默认空方法实现类
 */
public class DefaultPlayMoreManager extends PlayMoreManager {

    private final String serviceName = "DefaultPlayMoreManager";
    private static DefaultPlayMoreManager instance = null;

    /**
     * 创建单例
     *
     * @return a DefaultPlayMoreManager instance
     */
    public static DefaultPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (DefaultPlayMoreManager.class) {
                instance = new DefaultPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * 将当前播放添加到喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void addLike(PlayMoreCallback callback) {

    }

    /**
     * 将当前播放从喜爱列表删除
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void removeLike(PlayMoreCallback callback) {

    }

    /**
     * 检查是否已经添加到喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkLiked(PlayMoreCallback callback) {
        // Like state is not checked; the callback always receives false.
        callback.onResult(false);
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    /**
     * 检测当前播放是否可以下载
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    /**
     * 确保登录到指定的第三方
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // No account check is made; login is reported as successful at once.
        callback.onResult(true);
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
    public boolean[] getButtonStates()
    {
        // Baseline used when nothing is bound: only entries 6, 7 and 8 are on.
        boolean[] buttons = {false, false, false, false, false, false, true, true, true};
        // bindDevice sets detail and device together, so before any bind this returns the
        // baseline.
        if(detail == null || device == null || device.devInfoExt == null)
        {
            return buttons;
        }
        // Branches are tested in order and the first match wins. A device matching none of them
        // keeps the baseline.
        if(device.devInfoExt.isSpotifyPlay())
        {
            // When isSpotifyPlay holds, entry 7 follows FeatureFlags.spotifyButtonEnabled, and
            // entries 6 and 8 stay on.
            buttons = new boolean[]{false, false, false, false, false, false, true, FeatureFlags.spotifyButtonEnabled, true};
        }
        else if(device.devInfoExt.isAirPlay() || device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON"))
        {
            // AirPlay, or a play medium equal to "ROON" in any letter case, leaves only entry 8
            // on.
            buttons = new boolean[]{false, false, false, false, false, false, false, false, true};
        }
        else if(device.devInfoExt.isUSBPlay())
        {
            // USB playback here and Bluetooth playback below share one layout, with entries 7 and
            // 8 on.
            buttons = new boolean[]{false, false, false, false, false, false, false, true, true};
        }
        else if(device.devInfoExt.isBluetoothPlay())
        {
            buttons = new boolean[]{false, false, false, false, false, false, false, true, true};
        }
        else if("TIDAL_CONNECT".equals(device.devInfoExt.getDlnaPlayMedium())){
            // The "TIDAL_CONNECT" check is case-sensitive, while "CAST" and "QPLAY" below ignore
            // case. All three leave only entry 8 on.
            buttons = new boolean[]{false, false, false, false, false, false, false, false, true};
        }
        else if("CAST".equalsIgnoreCase(device.devInfoExt.getDlnaPlayMedium())){
            buttons = new boolean[]{false, false, false, false, false, false, false, false, true};
        }else if("QPLAY".equalsIgnoreCase(device.devInfoExt.getDlnaPlayMedium())){
            buttons = new boolean[]{false, false, false, false, false, false, false, false, true};
        }
        return buttons;
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    /**
     * 收藏当前播放
     *
     * @param activity Activity
     * @param parent   View
     * @param searchUrl String
     * @param title    String
     */
    @Override
    public void sendToPreset(Activity activity, View parent, String url, String title)
    {
        // Nothing is saved when no device has been bound.
        PresetModeItem pItem = null;
        if(device != null)
        {
            // This branch reads only the device's albumInfo, so it ignores the url and title
            // arguments and the stored detail. The subid serves as both the title and the queue
            // name.
            if(device.devInfoExt.isSpotifyPlay())
            {//Spotify
                pItem = new PresetModeItem();
                pItem.activity = activity;
                pItem.parent = parent;
                pItem.search_id = 0L;
                pItem.searchUrl = "";
                pItem.title = device.devInfoExt.albumInfo.subid;
                pItem.search_page = 0;
                pItem.page_count = 0;
                pItem.strImgUrl = device.devInfoExt.albumInfo.albumArtURI;
                pItem.albumlist = null;
                pItem.queueName = device.devInfoExt.albumInfo.subid;
                pItem.sourceType = "SPOTIFY";
                pItem.isRadio = false;
                PubPresetFuc dlg = new PubPresetFuc();
                // This branch alone saves through savePresetWithListener; the others use
                // savePlayPreset or saveAlbumPreset.
                dlg.savePresetWithListener(pItem);
            }
            else if(device.devInfoExt.isTuneInPlay())
            {
                // The isTuneInPlay branch stores a radio preset. Url comes from the album's play
                // URI, queueName is the bare title, and the preset is saved with savePlayPreset.
                pItem = new PresetModeItem();
                pItem.activity = activity;
                pItem.parent = parent;
                pItem.search_id = 0L;
                pItem.searchUrl = url;
                pItem.title = title;
                pItem.search_page = 0;
                pItem.page_count = 0;
                pItem.strImgUrl = detail.getAlbum().getAlbumArtURI();
                pItem.albumlist = null;
                pItem.queueName = title;
                pItem.loginUserName = "";
                pItem.sourceType = "newTuneIn";

                pItem.Url = detail.getAlbum().getPlayUri();
                pItem.isRadio = true;
                PubPresetFuc dlg = new PubPresetFuc();
                dlg.savePlayPreset(pItem);
            }
            else if(device.devInfoExt.isQQFM())
            {
                pItem = new PresetModeItem();
                pItem.activity = activity;
                pItem.parent = parent;
                pItem.search_id = 0L;
                pItem.searchUrl = url;
                pItem.title = title;
                pItem.search_page = 0;
                pItem.page_count = 0;
                pItem.strImgUrl = detail.getAlbum().getAlbumArtURI();
                pItem.albumlist = null;
                // As in the later branches, the local time is appended to the title for the queue
                // name, and the preset is saved as an album preset.
                pItem.queueName = title + PresetModeItem.getLocalFormatTime();
                pItem.sourceType = "QQFM";

                pItem.isRadio = false;
                PubPresetFuc dlg = new PubPresetFuc();
                dlg.saveAlbumPreset(pItem);
            }
            else if (device.devInfoExt.isAmazonMusic())
            {
                // The queue stored under the app's display name supplies the login user name for
                // this preset.
                PlayMoreCurrentQueue playqueue = PlayMoreQueueStore.getInstance().loadQueue(WAApplication.applicationInstance.displayName);
                pItem = new PresetModeItem();
                pItem.activity = activity;
                pItem.parent = parent;
                pItem.search_id = 0L;
                pItem.searchUrl = url;
                pItem.title = title;
                pItem.search_page = 0;
                pItem.page_count = 0;
                pItem.strImgUrl = detail.getAlbum().getAlbumArtURI();
                pItem.queueName = title + PresetModeItem.getLocalFormatTime();
                pItem.sourceType = "Prime";
                pItem.Url = null;
                pItem.Metadata = null;
                pItem.isRadio = false;
                pItem.loginUserName = playqueue.getLoginUserName();
                PubPresetFuc dlg = new PubPresetFuc();
                dlg.saveAlbumPreset(pItem);
            }
            else
            {
                // For any other source, the search URL comes from the stored queue instead of the
                // url argument. The source type is the device's track source string as reported.
                PlayMoreCurrentQueue playqueue = PlayMoreQueueStore.getInstance().loadQueue(WAApplication.applicationInstance.displayName);
                pItem = new PresetModeItem();
                pItem.activity = activity;
                pItem.parent = parent;
                pItem.search_id = 0L;
                pItem.searchUrl = playqueue.getSearch_url();
                pItem.title = title;
                pItem.search_page = 0;
                pItem.page_count = 0;
                pItem.strImgUrl = detail.getAlbum().getAlbumArtURI();
                pItem.queueName = title + PresetModeItem.getLocalFormatTime();
                pItem.sourceType = device.devInfoExt.getDlnaTrackSource();

                pItem.Url = null;
                pItem.Metadata = null;
                pItem.isRadio = false;
                pItem.loginUserName = playqueue.getLoginUserName();
                PubPresetFuc dlg = new PubPresetFuc();
                dlg.saveAlbumPreset(pItem);
            }
        }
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
    public void bindDevice(DeviceItem item)
    {
        // A null item keeps the previous device and detail.
        if (item == null)
        {
            return;
        }

        // detail is built from the item before the item is stored; getButtonStates and
        // sendToPreset read both fields.
        detail = buildAlbumInfo(item);
        device = item;
    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    /**
     * 判断播放更多的控制逻辑是否可用
     */
    @Override
    public boolean isEnabled() {
        // Returns false unconditionally, while the "Prime" and "iHeartRadio" managers return true.
        return false;
    }
    /**
     * Album detail built by bindDevice from the same device as the field below. It stays null
     * until the first non-null bind.
     */
    private PlayMoreDetail detail = null;
    /**
     * Last non-null device passed to bindDevice.
     */
    private DeviceItem device;

}
