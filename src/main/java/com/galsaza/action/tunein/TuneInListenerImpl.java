/*
 * Connects TuneIn screens to the app's playback, alarm and preset features. It turns TuneIn
 * station and alarm uploads into AlbumInfo or SourceItemBase objects and passes them to DLNA
 * playback, the alarm picker or the preset-key popup. It also shows the login, logout and
 * account-changed prompts. The preset flow is showPresetPopup, then savePreset (which stores
 * presetItem and builds menuPopup), then loadAndShowQueuePopup; picking a key runs appendQueueTime
 * and fetchPlayQueue. Two flags let one call skip the next dialog once: refreshPlayerState and
 * beforeLogin clear showAccountChangedDialog, while the setPreset confirm and cancelPending clear
 * showLogoutDialog. Device replies in the preset flow are re-posted to a main-looper handler
 * before they touch the UI.
 */
package com.galsaza.action.tunein;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.k.util.UiUtils;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.bean.upload.TuneInAlarmUpload;
import com.zentalia.tuneIn.bean.upload.TuneInPresetUpload;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.callback.ResultCallback;
import com.zentalia.tuneIn.callback.TuneInActionListener;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.prime.PrimeCommands;
import com.galsaza.action.tunein.bean.DeviceTokenInfo;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radiotune.FragCustomRadioTuneIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class TuneInListenerImpl implements TuneInActionListener {

    private final String TAG = "TunInListenerImpl";
    /**
     * Replaced by the caller's activity in many of the callbacks below.
     */
    FragmentActivity activity;
    /**
     * When false, logOut skips its "account has been changed" dialog once and sets this back to
     * true.
     */
    private boolean showAccountChangedDialog = true;
    /**
     * When false, openFavorites skips its "account has logout" dialog once and sets this back to
     * true.
     */
    private boolean showLogoutDialog = true;

    /**
     * Main-thread handler that hands device results to the UI. Each post first removes all pending
     * callbacks, so only the latest queued result runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Wraps the source and its tracks in an AlarmContextItem with the source's name and search
     * URL. The item is delivered only when the activity is an AlarmMusicSelectActivity, which
     * saves it and finishes.
     */
    private void sendToAlarmSelect(FragmentActivity ac, SourceItemBase s, List<AlbumInfo> info) {
        activity = ac;
        AlarmContextItem it = new AlarmContextItem(s.Source, info);
        it.setName(s.Name);
        it.setSearchUrl(s.SearchUrl);
        if (ac instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) ac).saveContextAndFinish(it);
        }
    }

    /**
     * Copies the upload's play URL, title, artist, art URI, album and song id into a new
     * AlbumInfo; every other field keeps its default.
     */
    private AlbumInfo toPresetAlbumInfo(TuneInPresetUpload b) {
        AlbumInfo info = new AlbumInfo();
        info.playUri = b.getPlayUrl();
        info.title = b.getTitle();
        info.artist = b.getArtist();
        info.albumArtURI = b.getAlbumArturi();
        info.album = b.getAlbum();
        info.tuneIn_songid = b.getSong_id();
        return info;
    }


    /**
     * Stores the activity and shows the UiUtils loading indicator with 5000L as its second
     * argument; the callers dismiss it themselves.
     */
    private void showLoading(FragmentActivity ac) {
        this.activity = ac;
        UiUtils.showLoading(ac, 5000L);
    }

    /**
     * The preset currently being saved. savePreset sets it, and appendQueueTime,
     * loadAndShowQueuePopup and the key-selection callbacks read it, so they need savePreset to
     * have run first.
     */
    private PresetModeItem presetItem = null;


    // Appends the local time to the queue name when it does not carry one yet.
    private void appendQueueTime() {
        // A null or empty queue name is left unchanged.
        if (!TextUtils.isEmpty(presetItem.queueName)) {
            // A name that contains the "_#~" separator once splits into two parts, and the second
            // part is then checked for a time stamp.
            String[] presetMulti = presetItem.queueName.split("_#~");
            // Any other part count, such as a name without the separator, goes to the else branch.
            if (presetMulti.length == 2) {
                // A suffix counts as a time stamp only if it is exactly 19 characters and contains
                // both a '-' and a ':'. Any other suffix leaves the name untouched.
                if (presetMulti[1].length() == 19 && presetMulti[1].indexOf("-") != -1 && presetMulti[1].indexOf(":") != -1) {// already ends with a time: replace it with the current one
                    presetItem.queueName = presetMulti[0] + PresetModeItem.getLocalFormatTime();
                }
            } else {
                // Pandora and Douban sources, a null or empty sourceType, and names that already
                // contain both '-' and ':' get no time. A name such as "Jazz FM", which lacks both
                // characters, gets the local time appended.
                if (!TextUtils.isEmpty(presetItem.sourceType)
                        && !presetItem.sourceType.equals("Pandora")
                        && !presetItem.sourceType.equals("Douban")
                        && (presetItem.queueName.indexOf("-") == -1 || presetItem.queueName.indexOf(":") == -1)) {
                    presetItem.queueName = presetItem.queueName + PresetModeItem.getLocalFormatTime();
                }
            }
        }
    }

    /**
     * Builds the alarm track from the image, play URL and play name. Album, artist and creator are
     * empty strings and duration is fixed at 1000, so uploadAlarm always sees an empty artist.
     */
    public static AlbumInfo alarmUploadToAlbumInfo(TuneInAlarmUpload b) {
        AlbumInfo aInfo = new AlbumInfo();
        aInfo.album = "";
        aInfo.albumArtURI = b.getImage();
        aInfo.artist = "";
        aInfo.creator = "";
        aInfo.duration = 1000L;
        aInfo.playUri = b.getPlayUrl();
        aInfo.title = b.getPlayName();
        return aInfo;
    }

    /**
     * Asks DlnaPlaybackHelper.presetRadio to store radioItem under presetIndex with the given key
     * list. It then re-posts the success or failure to the main-thread handler, so callback runs
     * on the UI thread; callback may be null.
     */
    protected void fetchPlayQueue(org.teleal.cling.support.playqueue.callback.model.ListInfoItem radioItem, List<KeyItem> keys, int presetIndex, com.galsaza.service.callback.ResultCallback callback) {
        DlnaPlaybackHelper.presetRadio(radioItem, keys, presetIndex, new com.galsaza.service.callback.ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (handler == null) {
                    return;
                }
                // Clearing the handler first drops any earlier queued result, so only this one is
                // delivered.
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                if (handler == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The stack trace is printed only when a callback exists to receive
                            // the failure.
                            e.printStackTrace();
                            callback.onFailure(e);
                        }
                    }
                });
            }
        });

    }

    /**
     * Popup that lists the device's preset keys. Each savePreset call creates a new one, and
     * loadAndShowQueuePopup shows it.
     */
    private PresetKeyDialog menuPopup;

    /**
     * Loads the preset list and shows the popup
     */
    void loadAndShowQueuePopup() {
        // Reads presetItem and menuPopup, so savePreset must have set both; each of the two track
        // callbacks dismisses this loading indicator.
        UiUtils.showLoading(presetItem.activity, 10000L);
        DlnaPlaybackHelper.fetchTracks(new DlnaPlaybackHelper.TrackListCallback() {
            @Override
            public void onSuccess(final List<KeyItem> items) {
                // Loading is dismissed before the handler check, so the indicator goes away even
                // when the popup is not shown.
                UiUtils.dismissLoading(presetItem.activity);
                if (handler == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The popup opens, centred on presetItem.parent, only if it exists, is not
                        // already showing and has a parent to anchor to; otherwise the fetched
                        // keys are dropped.
                        if (menuPopup != null && !menuPopup.isShowing()) {
                            if (presetItem.parent == null)
                                return;
                            menuPopup.refreshList(items);
                            menuPopup.showAtLocation(presetItem.parent, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // On error no popup appears, and any pending handler posts are also removed.
                UiUtils.dismissLoading(presetItem.activity);
                handler.removeCallbacksAndMessages(null);
            }
        });
        // Dereferences menuPopup, so this method must not run before savePreset has created it.
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    public void showLoginPage(FragmentActivity ac) {
        activity = activity;
        if (ac instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) ac).showMainPage(true);
        } else {
            ac.finish();
        }
    }

    @Override
    public void setPreset(FragmentActivity ac, int position) {
        activity = activity;
        PrimeCommands.showDialog(ac, SkinUtils.localize("newtuneIn_logout"), SkinUtils.localize("newtuneIn_Would_you_like_to_log_out_"), SkinUtils.localize("newtuneIn_Cancel"),
                SkinUtils.localize("newtuneIn_logout"), new PrimeCommands.ActionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Cleared before logging out so the "account has logout" notice in
                        // openFavorites is skipped once for this user-started logout.
                        showLogoutDialog = false;
                        TuneInActions.logout(ac, true, null);
                    }
                });
    }

    @Override
    public void showAddPreset(FragmentActivity ac) {
        activity = ac;
        // Opens the custom-station screen by adding FragCustomRadioTuneIn to the R.id.vfrag
        // container.
        FragmentUtils.addFragment(ac, R.id.vfrag, new FragCustomRadioTuneIn(), true);
    }

    @Override
    public void uploadAlarm(FragmentActivity ac, TuneInAlarmUpload b) {
        this.activity = ac;
        List<AlbumInfo> radioTracks = new ArrayList<>();
        AlbumInfo info = alarmUploadToAlbumInfo(b);
        info.sourceType = "newTuneIn";
        // alarmUploadToAlbumInfo always sets artist to "", so this branch always runs and credits
        // the track to TuneIn.
        if (info.artist.trim().length() == 0) {
            info.artist = "TuneIn";
            info.creator = "TuneIn";
        }
        radioTracks.add(info);
        // The single-track source is marked as radio and reuses the track title and play URL as
        // its name and search URL.
        SourceItemBase source = new SourceItemBase();
        source.Name = info.title;
        source.Source = "newTuneIn";
        source.SearchUrl = info.playUri;
        source.isRadio = true;
        sendToAlarmSelect(ac, source, radioTracks);
    }

    @Override
    public void dismissDialog() {
        DeviceItem item = WAApplication.applicationInstance.selectedDevice;
        if (item == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = item.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String status = deviceInfoExt.getDlnaPlayStatus();
        String originSource = deviceInfoExt.getDlnaTrackSource();
        DlnaServiceProvider serverProvider;
        // STOPPED and PAUSED_PLAYBACK both send play(), while PLAYING sends pause().
        if (status.equals("STOPPED")) {
            status = "PLAYING";
            serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (serverProvider == null) {
                return;
            }
            serverProvider.play();

        } else if (status.equals("PLAYING")) {
            status = "PAUSED_PLAYBACK";
            serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (serverProvider == null) {
                return;
            }
            serverProvider.pause();
        } else if (status.equals("PAUSED_PLAYBACK")) {
            status = "PLAYING";
            serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (serverProvider == null) {
                return;
            }
            serverProvider.play();
            // For a Prime source the local status stays PAUSED_PLAYBACK even though play() was
            // sent.
            if (originSource.equals("Prime")) {
                status = "PAUSED_PLAYBACK";
            }
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(status);

    }

    @Override
    public void showPresetPopup(FragmentActivity ac, View parent, TuneInPresetUpload b) {
        activity = ac;
        Log.d("TUNEINPRESET", "执行了");
        final AlbumInfo aInfo = toPresetAlbumInfo(b);
        // aInfo and info are the same object, so the creator, artist and sourceType set below end
        // up in the DIDL metadata.
        AlbumInfo info = aInfo;
        info.creator = "newTuneIn";
        info.artist = "newTuneIn";
        info.playUri = b.getPlayUrl();
        info.sourceType = "newTuneIn";
        String metaData = DidlMetadata.albumInfoToDidl(info, true);

        final PresetModeItem item = new PresetModeItem();
        item.activity = ac;
        item.parent = parent;
        // The search id, page and page count are zero; the pages reach ListInfoItem.setPages when
        // a key is chosen.
        item.search_id = 0L;
        item.searchUrl = b.getPlayUrl();
        item.title = b.getTitle();
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = b.getAlbumArturi();
        item.albumlist = null;
        // The queue name starts as the plain title, and appendQueueTime adds the local time when a
        // key is picked.
        item.queueName = b.getTitle();
        Log.d("TuneinQueue", "queuename=" + item.queueName);
        item.sourceType = "newTuneIn";
        item.Url = b.getPlayUrl();
        item.Metadata = metaData;
        item.isRadio = true;
        savePreset(ac, item);
    }


    /**
     * Stores the item, creates a popup titled with the preset title, wires key selection and then
     * loads the keys. A null item returns before any popup is created. Selecting row index saves
     * the preset as number index + 1, so row 0 becomes preset 1.
     */
    public void savePreset(FragmentActivity ac, PresetModeItem item) {
        activity = activity;
        presetItem = item;
        if (presetItem == null)
            return;

        menuPopup = new PresetKeyDialog(presetItem.activity);
        menuPopup.showPresetHint(presetItem.title);
        menuPopup.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {
            @Override
            public void onDeviceSelected(final int index, final List<KeyItem> items) {
                // Runs on each selection, so queueName changes before it is copied into the
                // ListInfoItem below.
                appendQueueTime();
                final org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
                listInfoItem.setPages(presetItem.search_page, presetItem.page_count);
                listInfoItem.userId = ActionRouter.getLoginUsername(ac);
                // The key's previous name and picture are saved before the row is overwritten;
                // logPresetSource uses them after a successful save.
                final String name = items.get(index).name;
                final String picUrl = items.get(index).picUrl;
                // Douban and Pandora keys get empty custom info, and every other key carries its
                // previous name.
                if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(items.get(index).source)) {
                    listInfoItem.setCustomInfo("");
                } else {
                    listInfoItem.setCustomInfo(name);
                }

                // The row is overwritten with the new preset before the device replies; onFailure
                // clears it again.
                items.get(index).name = presetItem.queueName;
                items.get(index).source = presetItem.sourceType;
                items.get(index).picUrl = presetItem.strImgUrl;
                items.get(index).isRadio = presetItem.isRadio;
                showLoading((FragmentActivity) presetItem.activity);

                fetchPlayQueue(listInfoItem, items, index + 1, new com.galsaza.service.callback.ResultCallback() {
                    @Override
                    public void onSuccess(Map result) {

                        // On success the indicator closes, a confirmation toast is shown and the
                        // row is redrawn from its updated item.
                        UiUtils.dismissLoading(presetItem.activity);
                        WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Preset_OK"));
                        menuPopup.logPresetSource(name, picUrl);
                        menuPopup.updatePreset(items.get(index));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        UiUtils.dismissLoading(presetItem.activity);
                        WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Fail"));
                        // On failure the row is cleared to empty name, picture and source, marked
                        // non-radio, and redrawn at its position by replacePreset.
                        items.get(index).name = "";
                        items.get(index).picUrl = "";
                        items.get(index).source = "";
                        items.get(index).isRadio = false;
                        menuPopup.replacePreset(items.get(index), index);
                    }
                });
            }
        });
        // Called last so the adapter callback is in place before the keys arrive.
        loadAndShowQueuePopup();

    }

    @Override
    public void uploadTuneInStation(FragmentActivity ac, String url, String name, String img, String collect) {
        activity = ac;
        if (TextUtils.isEmpty(name)) {
            double random = Math.random();
            // Math.random() is in [0, 1), so the number falls between 1 and 65535. For example,
            // 0.5 gives (int)(32767.5 + 1) = 32768, so the name becomes "TuneIn Radio8000".
            int result = (int) (65535 * random + 1);
            String hex = Integer.toHexString(result);
            name = "TuneIn Radio" + hex;
        }
        LogManager.logger.error(TAG, "准备播放 playUrl=" + url + "  playname=" + name);
        SourceItemBase item = new SourceItemBase();
        item.Name = name;
        item.Source = "newTuneIn";
        item.SearchUrl = url;
        DeviceItem selectDevice = WAApplication.applicationInstance.selectedDevice;

        if (selectDevice != null) {
            // isLogin is 1 only when the device's token info has a non-empty access token; no
            // device, no token info or an empty token all give 0.
            RefreshTokenCallBack callback = ActionRouter.getTokenInfo(ac, selectDevice.devStatus.uuid);
            if (callback == null || callback.getAuth() == null || TextUtils.isEmpty(callback.getAuth().getAccess_token())) {
                item.isLogin = 0;
            } else {
                item.isLogin = 1;
            }
        } else {
            item.isLogin = 0;
        }
        item.PicUrl = img;
        item.userID = "";
        item.sourceVersion = "1.0";


        // A null or empty collect passes true to playSourceItem.
        DlnaPlaybackHelper.playSourceItem(item, TextUtils.isEmpty(collect));
        UiUtils.showLoading(ac, 5000L);

        FragMenuContentCT.setSlidingPanelExpanded(ac, true);
        FragMenuContentCT.showTuneInPlayControl(ac);

    }

    @Override
    public void refreshPlayerState() {
        // Only clears the flag, so the next logOut call skips its dialog once.
        showAccountChangedDialog = false;

    }

    @Override
    public void openFavorites(FragmentActivity ac) {
        Log.d("TuneINlogout", "isShowLogoutAccount=" + showLogoutDialog);
        activity = ac;
        if (showLogoutDialog) {
            PrimeCommands.showDialog(ac, null, SkinUtils.localize("newtuneIn_TuneIn_account_has_logout"), null, SkinUtils.localize("newtuneIn_OK"), new PrimeCommands.ActionCallback() {
                @Override
                public void onCancel() {
                    DeviceItem selectDevice = WAApplication.applicationInstance.selectedDevice;
                    if (selectDevice != null) {
                        String uuid = selectDevice.devStatus.uuid;
                        TuneInActions.showLogin(ac, false, uuid, "other");
                    }
                }

                @Override
                public void onConfirm() {

                }
            });
        } else {
            showLogoutDialog = true;
        }
    }


    @Override
    public void cancelPending() {
        showLogoutDialog = false;

    }


    @Override
    public void updatePreset(final String id, int position) {

        TuneInActions.setFavoriteState(id, position, null);

    }

    @Override
    public void startPlayback(FragmentActivity ac, int index) {
        activity = ac;
        if (MusicContentPagersActivity.visibilityHandler != null) {
            Message msg = new Message();
            msg.arg1 = index;
            msg.obj = ac;
            MusicContentPagersActivity.visibilityHandler.sendMessage(msg);
        }

    }

    @Override
    public void setRefreshing(boolean show) {

    }

    @Override
    public void requestLogin(FragmentActivity ac, final ResultCallback callback) {
        activity = activity;
        final DeviceItem device = WAApplication.applicationInstance.selectedDevice;
        TuneInRequests.refreshToken(device, new EmptyCallback() {
            @Override
            public void onSuccess32(Object o) {
                if (o != null) {
                    // result.code is only logged, so the text is parsed whatever the code is.
                    HttpResult result = (HttpResult) o;

                    LogManager.logger.info("LOGIN_TAG", "getTokenFromDevice received");
                    LogManager.logger.info("LOGIN_TAG", "getTokenFromDevice code=" + result.code);
                    DeviceTokenInfo tokenInfo = GsonUtil.parseJsonToBean(result.text, DeviceTokenInfo.class);
                    TuneInActions.restoreTokens(ac, device, tokenInfo);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    LogManager.logger.info("LOGIN_TAG", "getTokenFromDevice获取token失败");
                    if (callback != null) {
                        callback.onError();
                    }
                }

            }

            @Override
            public void onError5(Exception e) {
                LogManager.logger.info("LOGIN_TAG", "getTokenFromDevice获取token失败 e=" + e);
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void deletePreset(FragmentActivity ac, int position) {
        activity = ac;
        // Does nothing when no device is selected.
        DeviceItem selectDevice = WAApplication.applicationInstance.selectedDevice;
        if (selectDevice != null) {
            // Opens the TuneIn login for that device with the "login" tag.
            TuneInActions.showLogin(ac, true, selectDevice.devStatus.uuid, "login");
        }
    }

    @Override
    public void logOut(FragmentActivity ac) {
        activity = activity;
        if (showAccountChangedDialog) {
            PrimeCommands.showDialog(ac, null, SkinUtils.localize("newtuneIn_TuneIn_account_has_been_changed"), null, SkinUtils.localize("newtuneIn_OK"), new PrimeCommands.ActionCallback() {
                @Override
                public void onCancel() {
                    DeviceItem selectDevice = WAApplication.applicationInstance.selectedDevice;
                    if (selectDevice != null) {
                        String uuid = selectDevice.devStatus.uuid;
                        TuneInActions.showLogin(ac, false, uuid, "other");
                    }
                }

                @Override
                public void onConfirm() {

                }
            });
        } else {
            showAccountChangedDialog = true;
        }
    }

    @Override
    public void showTermsDialog(FragmentActivity ac, boolean showDialog) {

    }

    @Override
    public void back(FragmentActivity ac) {
        activity = ac;
        FragmentUtils.goBack(ac);
    }

    /**
     * The logout confirm (setPreset) already keeps the "logged out" dialog from showing for a
     * logout the user asked for, so nothing is left to do here.
     */
    @Override
    public void afterLogout() {
    }

    /**
     * A login the user starts changes the account, so the "account changed" dialog is skipped
     * once, as refreshPlayerState does.
     */
    @Override
    public void beforeLogin() {
        showAccountChangedDialog = false;
    }
}
