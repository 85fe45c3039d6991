/*
 * Connects the app's Tidal pages to the selected speaker. Capability checks compare the device's
 * Tidal stream-service version and feed settings into TidalManager. getUserInfo pushes those
 * settings, then asks the speaker over DLNA for its Tidal account and reports a login URL, an
 * access token or an error. loginToTidal sends an OAuth code to the speaker over UPnP or HTTP
 * depending on that version. confirmLogout logs the source out and then calls logout, which
 * re-runs getUserInfo to choose the login or index page. The remaining methods turn play lists
 * into speaker queues or alarm selections and show playback errors.
 */
package com.galsaza.action.tidal2;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.version.compare.SemanticVersion;
import com.belverel.listener.StringPairListener;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.k.w.tidal.TidalSessionManager;
import com.app.music.api.TidalUrls;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalLoginInfo;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.account.AccountStatusManager;
import com.galsaza.action.musicservice.result.ActionCallback;
import com.galsaza.action.lpmslib.newtidal.bean.NewTidalPlayErrorInfo;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.prime.PrimeCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class TidalHelper {
    // Debounces logout handling; reset one second after it is set.
    private static boolean loggingOut = false;

    /**
     * Fixed at false, so no caller that checks this ever treats Tidal as disabled.
     */
    public static boolean isTidalDisabled() {
        return false;
    }

    /**
     * Also fixed at false; Tidal is never reported as hidden.
     */
    public static boolean isTidalHidden() {
        return false;
    }

    /**
     * Builds single-entry playlist XML for one Tidal track. Text fields come from the item, the
     * search URL from the header, and the quality from the current TidalManager setting.
     */
    public static String buildTidalMetadata(SourceItemBase sourceItem, LPPlayHeader header, LPPlayItem item) {
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.searchUrl = header.getSearchUrl();
        albumInfo.title = item.getTrackName();
        albumInfo.album = item.getAlbumName();
        albumInfo.artist = item.getTrackArtist();
        albumInfo.albumArtURI = item.getTrackImage();
        albumInfo.creator = item.getTrackArtist();
        albumInfo.sourceType = "Tidal";
        albumInfo.quality = TidalManager.getInstance().getCurrentQuality();
        albumInfo.isVideo = false;

        // playUri is assigned before the id is parsed. A non-numeric track id therefore still
        // leaves the URL set, with only song_id at its default; the exception is printed and the
        // XML is still built.
        try {
            albumInfo.playUri = item.getTrackUrl();
            albumInfo.song_id = Long.parseLong(item.getTrackId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return PlaylistXmlBuilder.buildWiimuAlbumPlaylist(sourceItem, Collections.singletonList(albumInfo), -1);
    }

    /**
     * Pushes device capabilities into TidalManager, then queries the speaker for its Tidal
     * account. The callback gets onFailure with a login URL when the speaker is not logged in,
     * onSuccess with the access token when it is, and onError otherwise. onFailure and onSuccess
     * are posted to the main thread, while onError is called on whichever thread delivers the
     * result. A null device is only logged, and the callback is not called.
     */
    public static void getUserInfo(DeviceItem deviceItem, final RequestCallback callback) {
        if (deviceItem == null) {
            LogManager.Logger.log("LPMSTidalUI", "getUserInfo device item is null");
            return;
        }

        // Quality and surround-format lists are taken only from devices whose Tidal service
        // version passes the 2.2 checks. Otherwise they are set to null rather than kept from an
        // earlier device.
        if (deviceItem.getServicesCapability() != null && supportsQualityLevel(deviceItem)
        ) {
            TidalManager.getInstance().setQualities(deviceItem.getServicesCapability().getQuality("Tidal"));
        } else {
            TidalManager.getInstance().setQualities(null);
        }

        if (deviceItem.getServicesCapability() != null && supportsAudioSurround(deviceItem)
        ) {
            TidalManager.getInstance().setFormats(deviceItem.getServicesCapability().getAudioSurround("Tidal"));
        } else {
            TidalManager.getInstance().setFormats(null);
        }

        TidalManager.getInstance().setAllowStreaming(supportsNewTidalApi());
        // Release strings are compared as text, which orders same-length digit strings correctly.
        // "20201101" sorts before "20201222", so ignoreCache becomes true, while "20210105" gives
        // false. An empty or missing release leaves the previous setting in place.
        if (deviceItem.devStatus != null && !TextUtils.isEmpty(deviceItem.devStatus.release)) {
            TidalManager.getInstance().setIgnoreCache(deviceItem.devStatus.release.compareTo("20201222") < 0);
        }
        TidalManager.getInstance().setHasSessionToken(AccountStatusManager.INSTANCE.isVersionSupported("1.2"));
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (provider == null) {
            if (callback != null) {
                callback.onError(new Exception("DlnaServiceProvider is null"));
            }
            return;
        }
        // The speaker answers through this queue call. Its Result entry holds JSON that is either
        // a not-logged-in message or the user info with a token.
        provider.renameQueue("Tidal", "2", new ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                LogManager.Logger.log("LPMSTidalUI", "getUserInfo  onFailure: " + error.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(new Exception(error.getLocalizedMessage()));
                }
            }

            @Override
            public void onSuccess(Map resultMap) {
                String result = Objects.requireNonNull(resultMap.get("Result")).toString();
                LogManager.Logger.log("LPMSTidalUI", "getUserInfo result received");

                try {
                    if (TextUtils.isEmpty(result)) {
                        if (callback != null) {
                            callback.onError(new Exception("get user info result error"));
                        }
                    } else {
                        // Only the first 16 characters of the device uuid serve as the key for the
                        // login nonce. A shorter uuid throws here and ends in onError through the
                        // catch below, whichever reply was received.
                        String uuid = deviceItem.devStatus.uuid.substring(0, 16);

                        TidalLoginInfo loginInfo = GsonUtils.fromJson(result, TidalLoginInfo.class);
                        // Not logged in: the cached account is cleared and favorites are refreshed
                        // before the login URL is built. If the client id or redirect URI is
                        // empty, or there is no callback, the method returns without calling back
                        // at all.
                        if (loginInfo != null && "not login".equalsIgnoreCase(loginInfo.getMsg())) {
                            TidalSessionManager.clearCachedAccount();
                            FavoriteMenuObservable.getInstance().notifyRefresh();
                            String clientId = loginInfo.getClientId();
                            String redirectURI = loginInfo.getRedirectURI();
                            if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(redirectURI)) {
                                if (callback != null) {
                                    String nonce = LPStringUtils.encrypt(clientId, uuid, MusicManager.context);
                                    // Kept in the static TidalUrls field, so it stays set after
                                    // this call returns.
                                    TidalUrls.redirectUri = loginInfo.getRedirectURI();

                                    String url = TidalUrls.loginUrl(nonce, loginInfo.getRedirectURI());
                                    final String loginUrl = url;
                                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(loginUrl));
                                    return;
                                }
                                return;
                            }

                            return;
                        }

                        // Any other reply is parsed again as user info; a reply without an access
                        // token counts as an error.
                        TidalUserInfo userInfo = GsonUtils.fromJson(result, TidalUserInfo.class);
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccess_token())) {
                            if (callback != null) {
                                callback.onError(new Exception("error data"));
                            }
                            return;
                        }

                        // Unlike the nonce, the session is keyed with the full device uuid.
                        TidalSessionManager.applyAccessToken(userInfo, deviceItem.devStatus.uuid);
                        FavoriteMenuObservable.getInstance().notifyRefresh();
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(userInfo.getAccess_token()));
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (callback != null) {
                        callback.onError(exception);
                    }
                }
            }
        });
    }

    /**
     * Both this method and supportsQualityLevel require Tidal stream-service version 2.2 or later.
     * A missing capability object or a missing or unparseable version throws inside the try and
     * yields false.
     */
    public static boolean supportsAudioSurround(DeviceItem deviceItem) {
        try {
            SemanticVersion version = new SemanticVersion(deviceItem.getServicesCapability().getStreamServiceVersion("Tidal"));
            return version.isAtLeast("2.2");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike its neighbours, this reads the global current device instead of a parameter, and it
     * needs 2.2.1. A device reporting "2.2" passes the 2.2 checks but fails this one, so
     * getUserInfo turns streaming off for it.
     */
    public static boolean supportsNewTidalApi() {
        try {
            SemanticVersion version = new SemanticVersion(WAApplication.applicationInstance.currentDevice.getServicesCapability().getStreamServiceVersion("Tidal"));
            return version.isAtLeast("2.2.1");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * Same test and threshold as supportsAudioSurround; getUserInfo uses this one for the quality
     * list.
     */
    public static boolean supportsQualityLevel(DeviceItem deviceItem) {
        try {
            SemanticVersion version = new SemanticVersion(deviceItem.getServicesCapability().getStreamServiceVersion("Tidal"));
            return version.isAtLeast("2.2");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * Uses a semantic version compare, so three-part versions like "2.1.1" are accepted.
     */
    private static boolean isTidalVersionAtLeast21(DeviceItem deviceItem) {
        try {
            String streamServiceVersion = deviceItem.getServicesCapability().getStreamServiceVersion("Tidal");
            SemanticVersion version = new SemanticVersion(streamServiceVersion);
            // loginToTidal sends the code over UPnP when this is true and over the device's HTTP
            // endpoint when it is false.
            return version.isAtLeast("2.1");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses tidal_version as a double and accepts values from 2.0 up to, but not including, 3.0.
     * "2.5" gives true, while "3.0" and "1.9" give false. A three-part value such as "2.1.1" fails
     * Double.parseDouble and, like any other exception, yields false.
     */
    public static boolean isTidal2Device(DeviceItem item, boolean log) {
        try {
            if (item == null || item.devStatus == null) {
                return false;
            }
            // With logging on, the whole device item is written out as JSON.
            if (log) {
                LPStringUtils.logInfo("LPMSTidalUI", "isTidal2 = " + GsonUtils.toJson2(item));
            }
            double version = Double.parseDouble(item.devStatus.tidal_version);
            if (version >= 2.0d && !(version >= 3.0d)) {
                return true;
            }
            return false;
        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Shows the logged-out toast, then asks getUserInfo which page to show. The loggingOut flag
     * makes a second call within one second return at once, and synchronized stops two threads
     * from both passing that check.
     */
    public static synchronized void logout(final Fragment fragment) {
        if (loggingOut) return;
        loggingOut = true;
        UiUtils.postOnMainDelayed(() -> loggingOut = false, 1000);
        WAApplication.applicationInstance.showToast(fragment.getActivity(), true,
                SkinUtils.localize("tidal_Tidal_account_has_logout"));
        if (fragment instanceof LoadingBaseFragment) {
            ((LoadingBaseFragment) fragment).showLoading();
        }
        // Uses lastDevice once MusicManager is ready and currentDevice before that, the same
        // choice made in loginToTidal and confirmLogout.
        getUserInfo(MusicManager.ready ? WAApplication.applicationInstance.lastDevice : WAApplication.applicationInstance.currentDevice,
                new RequestCallback() {
                    @Override
                    public void onFailure(String loginUrl) {
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }

                        UiUtils.postOnMain(() -> {
                            FragTidalLogin fragment1 = new FragTidalLogin();
                            fragment1.setLoginUrl(loginUrl);
                            FragmentUtils.popAllAndReplace(fragment, fragment1, true);
                        });
                    }

                    @Override
                    public void onSuccess(String accessToken) {
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }
                        UiUtils.postOnMain(() ->
                                FragmentUtils.popAllAndReplace(fragment, new FragTidalIndex(), true));
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Errors only hide the loading indicator; the user stays on the current
                        // page.
                        exception.printStackTrace();
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }
                    }
                });
    }

    /**
     * Does nothing unless the header is a TidalHeader. Otherwise it marks the list as a logged-in,
     * non-radio Tidal source of version 2.0 for the account's user and hands the header to
     * DlnaPlaybackHelper to start playback.
     */
    public static void playTidalList(Activity activity, LPPlayMusicList playMusicList) {
        LPPlayHeader playHeader = playMusicList.getHeader();
        if (!(playHeader instanceof TidalHeader)) return;
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = playHeader.getHeadTitle();
        sourceItem.Source = "Tidal";
        sourceItem.SearchUrl = playHeader.getSearchUrl();
        sourceItem.isRadio = false;
        sourceItem.SrcParent = "";
        sourceItem.sourceVersion = "2.0";
        sourceItem.userID = playMusicList.getAccount().getUserId();
        sourceItem.isLogin = 1;
        // The list's index counts from 0, the speaker's queue from 1.
        DlnaPlaybackHelper.playTidalHeader(sourceItem, (TidalHeader) playHeader, playMusicList.getIndex() + 1);

        // The activity must be a FragmentActivity for this cast to succeed.
        FragMenuContentCT.setSlidingPanelExpanded((FragmentActivity) activity, true);
    }

    /**
     * Turns the chosen Tidal list into an alarm source and hands it back to
     * AlarmMusicSelectActivity to save before it finishes. Returns quietly when the fragment is
     * null, belongs to another activity, or the header is not Tidal.
     */
    public static void selectAlarmTidalItem(Fragment fragment, LPPlayMusicList data) {
        if (fragment == null) return;
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof AlarmMusicSelectActivity)) return;
        if (!(data.getHeader() instanceof TidalHeader)) return;

        TidalHeader header = (TidalHeader) data.getHeader();
        org.teleal.cling.support.playqueue.callback.model.ListInfoItem itemSelected =
                new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
        itemSelected.searchUrl = header.getSearchUrl();
        // lastPlayIndex keeps the list's 0-based index, while the fallback track count below is
        // the index plus one.
        itemSelected.lastPlayIndex = data.getIndex();
        if (header.getFatherPlayItem() != null) {
            itemSelected.picUrl = header.getFatherPlayItem().getTrackImage();
        }

        // A non-empty total is parsed as an int, and a non-numeric one throws out of this method.
        // Without a total, the count is the index plus one; for example, index 4 gives a
        // trackNumber of 5.
        if (!TextUtils.isEmpty(data.getHeader().getTotalTracks())) {
            itemSelected.trackNumber = Integer.parseInt(data.getHeader().getTotalTracks());
        } else {
            itemSelected.trackNumber = data.getIndex() + 1;
        }

        AlarmContextItem selectSource = new AlarmContextItem(data.getAccount().getSource(), itemSelected);
        selectSource.setName(data.getHeader().getHeadTitle());
        ((AlarmMusicSelectActivity) activity).saveContextAndFinish(selectSource);
    }

    /**
     * Shows a message for a Tidal playback error. Sub-status 4006 gets a fixed message about the
     * account playing on other devices, 4001 shows nothing, and any other value uses the server's
     * user message. A null error or a missing payload is ignored.
     */
    public static void showPlayError(NewTidalPlayErrorInfo error) {
        if (error == null || error.getPlayLoad() == null) return;
        String msg;
        if (error.getPlayLoad().getSubStatus() == 4006) {
            msg = "This account is playing on other devices";
        } else {
            if (error.getPlayLoad().getSubStatus() == 4001) {
                return;
            } else {
                msg = error.getPlayLoad().getUserMessage();
            }
        }
        LPStringUtils.showMessage(MusicManager.context, msg);
    }

    /**
     * Sends an OAuth code to the speaker so that it can log in. The code is first decrypted with
     * the device uuid. Speakers at Tidal 2.1 or later receive it over UPnP, and older ones over an
     * HTTP GET. The listener gets the speaker's reply text together with the uuid, or an error.
     */
    public static void loginToTidal(String mCode, StringPairListener listener) {
        DeviceItem item;
        if (MusicManager.ready) {
            item = WAApplication.applicationInstance.lastDevice;
        } else {
            item = WAApplication.applicationInstance.currentDevice;
        }
        if (item != null && item.devStatus != null) {
            final String uuid = item.devStatus.uuid;
            String code = TidalManager.getInstance().decryptWithKey(mCode, uuid);
            if (isTidalVersionAtLeast21(item)) {
                DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
                if (provider == null) {
                    if (listener != null) {
                        listener.onError(new Exception("dlna service is null"));
                    }

                    return;
                }

                // The Result entry is passed on as text. A missing Result or a null listener is
                // routed through onFailure, so it surfaces as a UPnP login error.
                provider.sendQueueItem("Tidal", "", code, new ResultCallback() {
                    @Override
                    public void onSuccess(Map resultMap) {
                        Object resultObj = resultMap.get("Result");
                        if (listener != null && resultObj != null) {
                            listener.onResult(resultObj.toString(), uuid);
                        } else {
                            onFailure(new Exception("TIDAL UPNP Login null result..."));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        error.printStackTrace();
                        if (listener != null) {
                            listener.onError(new Exception("UPNP Login error : " + error.getMessage()));
                        }
                    }
                });
            } else {
                HttpClientBase client = HttpClientBase.clientForItem(item);
                String baseUrl = HttpClientBase.baseUrlForItem(item);
                // The decrypted code is percent-encoded into the command path, and the log line
                // below masks it with asterisks instead of printing it.
                String url = baseUrl + "tidallogin:oauthcode=" + Uri.encode(code, "utf-8");
                LogUtils.logDebug("LPMSTidalUI", "auth url=" + baseUrl + "tidallogin:oauthcode=***");
                client.get(url, new EmptyCallback() {
                    @Override
                    public void onSuccess32(Object data) {
                        super.onSuccess32(data);
                        HttpResult resultObj = (HttpResult) data;
                        if (resultObj == null) {
                            if (listener != null) {
                                listener.onError(new Exception("response is null"));
                            }
                            return;
                        }

                        String resultStr = resultObj.text;
                        if (listener != null) {
                            // Backslashes are removed from the reply before it reaches the
                            // listener; for example, an escaped "\/" becomes "/".
                            listener.onResult(resultStr.replace("\\", ""), uuid);
                        }
                    }

                    @Override
                    public void onError5(Exception error) {
                        super.onError5(error);
                        LogUtils.logDebug("LPMSTidalUI", "Device Login error =" + error.getMessage());
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
            }
        } else if (listener != null) {
            listener.onError(new Exception("null current device"));
        }
    }

    /**
     * Asks the user to confirm, then logs the Tidal source out on the chosen device and calls
     * logout, which re-queries the account to pick the next page. Cancelling closes the dialog and
     * does nothing else.
     */
    public static void confirmLogout(Fragment fragment) {
        String title = MusicManager.getStringRes(R.string.new_tidal_Logout);
        String msg = MusicManager.getStringRes(R.string.new_tidal_Would_you_like_to_log_out_);
        String cancelText = MusicManager.getStringRes(R.string.new_tidal_Cancel);
        String confirmText = MusicManager.getStringRes(R.string.new_tidal_Logout);
        PrimeCommands.showDialog(fragment.getActivity(), title, msg, cancelText, confirmText, new PrimeCommands.ActionCallback() {
            @Override
            public void onConfirm() {
                final DeviceItem selectedDevice = MusicManager.ready ? WAApplication.applicationInstance.lastDevice : WAApplication.applicationInstance.currentDevice;
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).showLoading();
                }

                AccountStatusManager.INSTANCE.logoutSource(selectedDevice, "Tidal", new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }
                        logout(fragment);
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed logout shows a generic message and leaves the user on the
                        // current page without calling logout.
                        LPStringUtils.showErrorMessage(MusicManager.context, "Logout error");
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
