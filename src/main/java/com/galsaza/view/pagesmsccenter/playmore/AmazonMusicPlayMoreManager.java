/*
 * Play-more manager for the "Prime" source. bindDevice builds the album detail from the device and
 * recomputes actionFlags, clearing entries 3 and 4 when the track metadata carries a web URL
 * inside upnp:ratingURI. getButtonStates returns that same array rather than a copy, so holders of
 * it see later binds. ensureLogin succeeds at once when a "Prime" token is stored and otherwise
 * initialises the helper for the current device. Preset saving and album or artist navigation read
 * the detail stored by bindDevice, while like, download and playlist actions do nothing or report
 * false.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;

/**
 * Prime Music专用的播放更多的控制管理接口实现类
 */
public class AmazonMusicPlayMoreManager extends PlayMoreManager {

    private final String serviceName = "AmazonMusicPlayMoreManager";
    private static AmazonMusicPlayMoreManager instance = null;
    private PlayMoreDetail playMoreInfo; // 当前播放的歌曲的相关数据索引表
    /**
     * Nine button-enable flags kept across calls. Entries 3 and 4 start true, and each bindDevice
     * sets them true again before updateRatingFlags may clear them.
     */
    private boolean[] actionFlags = new boolean[]{false, false, false, true, true, false, true, true, true};

    /**
     * 单例对象获取方法
     *
     * @return AmazonMusicPlayMoreManager
     */
    public static AmazonMusicPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (AmazonMusicPlayMoreManager.class) {
                instance = new AmazonMusicPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * 默认构造函数
     */
    public AmazonMusicPlayMoreManager() {

    }

    /**
     * 将当前播放加入到喜爱列表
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
     * 检查当前播放是否已经添加到喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkLiked(PlayMoreCallback callback) {
        // Like state is not looked up for this source; the callback always receives false.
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
        // A stored non-empty "Prime" token counts as logged in and skips the device round trip.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("Prime").getToken())) {
            callback.onResult(true);
            return;
        }

        // Otherwise the helper initialises against the app's current device. Both error paths map
        // to onFailure, and success maps to onResult(true).
        AmazonMusicHelper.instance
                .initForDevice(WAApplication.applicationInstance.currentDevice,new

                        RequestCallback() {
                            @Override
                            public void onError(Exception e) {
                                callback.onFailure();
                            }

                            @Override
                            public void onFailure(String message) {
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(String result) {
                                callback.onResult(true);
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
        return actionFlags;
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
    public void sendToPreset(Activity activity, View parent, String searchUrl, String title) {
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0L;
        item.searchUrl = searchUrl;
        // The title is passed through TextEncoder.decode before it is used both as the preset
        // title and as the queue name prefix.
        item.title = org.teleal.cling.didl.TextEncoder.decode(title);
        item.search_page = 0;
        item.page_count = 0;
        // Without a prior bindDevice or album info, the preset is saved without an image URL.
        item.strImgUrl = (playMoreInfo != null && playMoreInfo.getAlbum() != null)
                ? playMoreInfo.getAlbum().getAlbumArtURI() : null;
        // The local formatted time is appended to the decoded title, so saving the same title
        // again gives a different queue name whenever the time text differs.
        item.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Prime";
        // With Url and Metadata null, the preset carries only searchUrl, title, image and the
        // "Prime" source type for this content.
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        PubPresetFuc util = new PubPresetFuc();
        util.saveAlbumPreset(item);
    }

    /**
     * 显示当前播放所在的专辑
     */
    @Override
    public void openAlbumDetail(Activity activity) {
        // Without a bound detail there is no index to open, so a localized toast is shown instead.
        if (playMoreInfo == null) {
            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("NewPlayView_This_song_isn_t_existed_in_an_album"));
            return;
        }
        // openAlbumDetail passes false and openArtistDetail passes true with the same index, so
        // the boolean is what separates the two requests.
        AmazonMusicHelper.instance
                .validateAlarmTrack(playMoreInfo.getIndex(),
                        false);
    }

    /**
     * 绑定到新的设备
     *
     * @param device DeviceItem
     */
    @Override
    public void bindDevice(DeviceItem device) {
        if (device != null) {
            playMoreInfo = buildAlbumInfo(device);
            // Re-enabled on every bind so that a previous track's ratingURI does not keep them
            // off; updateRatingFlags then decides again for this device.
            actionFlags[3] = true;
            actionFlags[4] = true;
            updateRatingFlags(device);
        }
    }

    @Override
    public void openArtistDetail(Activity activity) {
        if (playMoreInfo == null) {
            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("alarm_Fail"));
            return;
        }
        AmazonMusicHelper.instance
                .validateAlarmTrack(playMoreInfo.getIndex(),
                        true);
    }

    /**
     * 判断播放更多的控制逻辑是否可用
     */

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 元数据中带有有效的ratingURI时，将第4、5项标记为不可用
     *
     * @param device
     */
    private void updateRatingFlags(DeviceItem device) {
        if (device == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = device.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // The extraction below is reached only for a "Prime" track source, compared
        // case-insensitively, whose metadata is non-empty and mentions ratingURI. Every early
        // return leaves the flags as bindDevice set them.
        if (!"Prime".equalsIgnoreCase(deviceInfoExt.getDlnaTrackSource())) {
            return;
        }
        String content = deviceInfoExt.getDlnaTrackMetaData();
        if (TextUtils.isEmpty(content) || !content.contains("ratingURI")) {
            return;
        }

        String ratingUri = "";
        try {
            // Takes the text between the first opening tag and the last closing tag, e.g.
            // "<upnp:ratingURI>abc</upnp:ratingURI>" yields "abc". Bounds that substring rejects,
            // such as end being -1 when the closing tag is absent, throw and are caught, which
            // leaves ratingUri empty.
            int start = content.indexOf("<upnp:ratingURI>") + "<upnp:ratingURI>".length();
            int end = content.lastIndexOf("</upnp:ratingURI>");
            ratingUri = content.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ratingUri)) {
            return;
        }
        // Acceptance by either the Android WEB_URL pattern or URLUtil.isValidUrl is enough to
        // continue.
        if (!Patterns.WEB_URL.matcher(ratingUri).matches() && !URLUtil.isValidUrl(ratingUri)) {
            return;
        }
        // A valid rating URI turns off entries 3 and 4 until the next bindDevice turns them back
        // on.
        actionFlags[3] = false;
        actionFlags[4] = false;
    }

}
