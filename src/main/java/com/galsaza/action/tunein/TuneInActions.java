/*
 * Drives the account flow between the phone and the current playback device. It shows the login
 * fragment, and when that fragment's callback delivers tokens, it encrypts them with the first 16
 * characters of the account id and sends them to the device over HTTP before swapping in the index
 * page. Logout first checks the stored refresh token through TokenRefresher. For a local logout it
 * then sends a queue command through TuneInRequests, clears cookies and stored tokens, and reopens
 * login in replace mode. restoreTokens decrypts device-held tokens into local storage, and one
 * static dialog field is shared by every showDialog call.
 */
package com.galsaza.action.tunein;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.tuneIn.callback.RefreshTokenListener;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.api.callback.RefreshCallback;
import com.zentalia.tuneIn.api.login.TokenRefresher;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.view.account.FragmentTuneInLogin;
import com.zentalia.tuneIn.view.page.FragTuneInIndex;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.tunein.bean.DeviceTokenInfo;
import com.galsaza.action.tunein.bean.TuneInDlgMsgInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用户登录、退出登录、记录用户所有TUnein Token等逻辑
 */

public class TuneInActions {

    /**
     * Holds at most one dialog, because showDialog dismisses any visible one before replacing it,
     * so only the latest prompt stays on screen. Being static, it keeps a reference to the
     * activity it was built with until the next call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private static MessageDialog dialog;

    /**
     *用户登录视图
     */
    public static void showLogin(final FragmentActivity fragmentActivity, boolean showWebLogin, String accountId, String source) {
        // A new login fragment is built on each call, and the failure callback below calls
        // showLogin again. Each failed attempt therefore adds a fresh fragment with web login on
        // and source "other".
        FragmentTuneInLogin fragmentTuneInLogin = new FragmentTuneInLogin();
        fragmentTuneInLogin.setIndex(R.id.vfrag);
        fragmentTuneInLogin.setShowWebLogin(showWebLogin);
        fragmentTuneInLogin.setAuthUrl(accountId);
        fragmentTuneInLogin.setAccountId(accountId);
        fragmentTuneInLogin.setSource(source);

        fragmentTuneInLogin.setHideViewId(R.id.tunein_main_content);
        fragmentTuneInLogin.setLoginCallback(new RefreshTokenListener() {
            @Override
            public void onRefreshed(RefreshTokenCallBack refreshTokenCallBack) {
                Logger.a("LOGIN_TAG","登录成功往固件发信息");

                // The account id given to showLogin is also the key source in sendTokenToDevice.
                // If it is shorter than 16 characters, the token is never sent and neither onError
                // nor onSuccess below runs.
                sendTokenToDevice(fragmentActivity, refreshTokenCallBack, accountId, new TuneInCallback() {
                    @Override
                    public void onError() {
                        Logger.a("LOGIN_TAG","发送token到固件信息失败");
                    }

                    @Override
                    public void onSuccess() {
                        // After a successful send, arg1 1000 goes to the activity's static
                        // visibility handler; 1001 is posted when the web login is shown. The
                        // handler may be null, so both sends check it first.
                        if (MusicContentPagersActivity.visibilityHandler != null) {
                            Message msgTestResult11 = new Message();
                            msgTestResult11.arg1 = 1000;
                            msgTestResult11.obj = fragmentActivity;
                            MusicContentPagersActivity.visibilityHandler.sendMessage(msgTestResult11);
                        }
                        // Replaces the container content with a fresh index page whose tab type is
                        // "login".
                        FragTuneInIndex fragtuneinidx = new FragTuneInIndex();
                        fragtuneinidx.setIndex(R.id.vfrag);
                        fragtuneinidx.setTabType("login");
                        FragmentNavigator.replaceFragment(fragmentActivity, R.id.vfrag, fragtuneinidx, false);
                    }
                });
            }

            @Override
            public void onRefreshFailed() {
                // On failure the login view is shown again with web login forced on, and source
                // "other" makes it an add rather than a replace.
                showLogin(fragmentActivity,true,accountId, "other");
                Logger.a("LOGIN_TAG","登录失败");
            }
        });

        // Both branches replace for source "logout", which is the path removeTokens takes, and add
        // otherwise. Only the web-login branch also posts message 1001.
        if (showWebLogin) {
            if ("logout".equals(source)) {
                FragmentUtils.replaceFragment(fragmentActivity, R.id.vfrag, fragmentTuneInLogin, true);
            } else {
                FragmentUtils.addFragment(fragmentActivity, R.id.vfrag, fragmentTuneInLogin, true);
            }

            if (MusicContentPagersActivity.visibilityHandler != null) {
                Message msgTestResult22 = new Message();
                msgTestResult22.arg1 = 1001;
                msgTestResult22.obj = fragmentActivity;
                MusicContentPagersActivity.visibilityHandler.sendMessage(msgTestResult22);
            }
        } else {
            if ("logout".equals(source)) {
                FragmentUtils.replaceFragment(fragmentActivity, R.id.vfrag, fragmentTuneInLogin, true);
            } else {
                FragmentUtils.addFragment(fragmentActivity, R.id.vfrag, fragmentTuneInLogin, true);
            }
        }

    }

    /**
     * 发送token到设备
     */
    public static void sendTokenToDevice(FragmentActivity activity, RefreshTokenCallBack refreshTokenCallBack, String accountId, final TuneInCallback callback) {

        // getAuth() is used without a null check, so the callback must carry an auth bean.
        String access_token = refreshTokenCallBack.getAuth().getAccess_token();
        Logger.a("LOGIN_TAG","setAccessToken;accessToken received");

        String refresh_token = refreshTokenCallBack.getAuth().getRefresh_token();
        Logger.a("LOGIN_TAG","setAccessToken;refreshToken received");


        // Runs after the tokens are read. A null or short account id shows the failure toast and
        // returns without calling callback at all.
        if (accountId == null || accountId.length() < 16) {
            Toast.makeText(activity, activity.getResources().getString(R.string.newtuneIn_Fail), Toast.LENGTH_SHORT).show();
            return;
        }

        // The first 16 characters of the account id are the encryption key. restoreTokens decrypts
        // with the first 16 characters of the device uuid, so the two match when the account id is
        // that uuid, as removeTokens passes it.
        String key = accountId.substring(0, 16);

        final String secrect_token = LPStringUtils.encrypt(access_token, key, activity);
        final String secrect_refresh_token = LPStringUtils.encrypt(refresh_token, key, activity);

        // Math.random() * 65535 + 1 lies in [1, 65536), so the cast gives 1..65535 and a one- to
        // four-digit hex suffix. For example, 0.5 gives 32768, which is "8000", and the user name
        // becomes tunein8000.
        String randomStr = Integer.toHexString((int) (Math.random() * 65535 + 1));
        final String userName = "tunein" + randomStr;
        // Joins name=value pairs with ':', holding the generated name, both encrypted tokens and
        // the expiry value copied unchanged from the auth bean.
        final String paraString = "username=" + userName + ":token=" + secrect_token + ":refreshToken=" + secrect_refresh_token + ":expires_in=" + refreshTokenCallBack.getAuth().getExpires();

        // The generated name is saved before the device check below, so it is stored even when
        // there is no current device and nothing is sent.
        ActionRouter.saveLoginUsername(activity, userName);

        Logger.a("LOGIN_TAG","setAccessToken;secrect_token created");
        Logger.a("LOGIN_TAG","setAccessToken;secrect_refresh_token created");
        final DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;

        if (null == deviceItem) {
            Logger.a("LOGIN_TAG","无法获取当前设备");
            return;
        }

        // Falls back to the unencoded string if UTF-8 encoding throws. The encoded form is
        // appended directly after "setTuneinToken:", so its ':' separators travel as %3A.
        String muparam = paraString;
        try {
            muparam = URLEncoder.encode(paraString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Taken before the request, so the reported duration covers the whole device round trip.
        final long startTime = System.currentTimeMillis();

        sendToken(deviceItem, muparam, new EmptyCallback() {
            @Override
            public void onSuccess(Object _return) {
                super.onSuccess(_return);
                // The caller is notified first, then the login is reported with status "0" and an
                // empty extra message.
                callback.onSuccess();

                String extraMsg = "";
                String statusCode = "0";
                long duration = System.currentTimeMillis() - startTime;
                AutoTrackReporter.getInstance().reportUserLogin("TuneIn", statusCode, duration, extraMsg);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                callback.onError();

                // Failure reports status "-1". The extra message is the exception text before
                // "#errorCode", so "404#errorCode…" yields "404". It stays "500" without an
                // exception, a message or the marker, and "#errorCode7" leaves the part before the
                // marker empty, which also gives "500".
                String statusCode = "-1";
                String extraMsg = "500";
                if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("#errorCode")) {
                    extraMsg = e.getMessage().split("#errorCode")[0];
                    if (TextUtils.isEmpty(extraMsg)) {
                        extraMsg = "500";
                    }
                }

                long duration = System.currentTimeMillis() - startTime;
                AutoTrackReporter.getInstance().reportUserLogin("TuneIn", statusCode, duration, extraMsg);
            }
        });

    }

    /**
     * 展示提示信息的dialog
     */
    public static void showDialog(final FragmentActivity activity, final TuneInDlgMsgInfo info, final TuneInRequests.DialogCallback callback) {
        // All dialog work runs on the UI thread, so callers may invoke this from a network
        // callback, and the shared field is only touched there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only a dialog still showing is dismissed; one that was already dismissed is
                // simply overwritten.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }

                Log.d("Prime", String.valueOf(activity) + "   fragmentActivity");
                dialog = new MessageDialog(activity, R.style.CustomDialog);
                dialog.show();

                dialog.setTitleText(info.getTitle());
                dialog.setMessageText(info.getMsg());

                // 如果tunein token预定义选项目为空则显示为单独弹出框
                if (info.getCancel() == null) {

                    // Without cancel text there is a single option button whose click only
                    // dismisses the dialog. callback is never invoked in this mode.
                    dialog.setTwoButtonMode(false);

                    dialog.setMessageButtonTextColor(info.getOption(), ThemeColors.primaryColor);
                    dialog.setMessageClickListener(v -> dialog.dismiss());

                } else {

                    dialog.setTwoButtonMode(true);
                    // 设置两个按钮
                    dialog.setCancelStyle(info.getCancel(), ThemeColors.primaryColor, R.dimen.font_16);

                    // The listener reads the static field when clicked, so it dismisses whichever
                    // dialog is current then. callback may be null and is checked before each
                    // call.
                    dialog.setCallback(new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });

                    dialog.setOptionStyle(info.getOption(), ThemeColors.primaryColor, R.dimen.font_16);


                }

                // Applies in both modes, so touches outside the dialog do not close it.
                dialog.setCanceledOnTouchOutside(false);

            }
        });

    }

    /**
     * 从设备信息恢复token
     */
    public static void restoreTokens(FragmentActivity activity, DeviceItem deviceItem, DeviceTokenInfo tunnerData) {
        // Does nothing unless activity, device and token data are all present. devStatus is then
        // used unchecked, and the uuid must have at least 16 characters or substring throws.
        if (null != activity && null != deviceItem && null != tunnerData) {
            String uuid = deviceItem.devStatus.uuid;
            // Saves the device-held user name, the counterpart of the name sendTokenToDevice
            // saves.
            ActionRouter.saveLoginUsername(activity, tunnerData.getUsername());
            String key = uuid.substring(0, 16);

            String refresh_token = LPStringUtils.decrypt(tunnerData.getRefresh_token(), key, activity);
            String access_token = LPStringUtils.decrypt(tunnerData.getToken(), key, activity);

            // Rebuilds the same auth shape the login callback delivers, with the expiry copied
            // unchanged, so stored token info looks the same whether it came from login or from
            // the device.
            RefreshTokenCallBack refreshTokenCallBack = new RefreshTokenCallBack();

            RefreshTokenCallBack.AuthBean authBean = new RefreshTokenCallBack.AuthBean();
            authBean.setExpires(tunnerData.getExpires_in());
            authBean.setRefresh_token(refresh_token);
            authBean.setAccess_token(access_token);
            refreshTokenCallBack.setAuth(authBean);
            Logger.e(TuneInRequests.requestTag, "getUserInfo  access_token restored");

            // Stored per device uuid; logout later reads it back with getTokenInfo for that uuid.
            ActionRouter.saveTokenInfo(activity, uuid, refreshTokenCallBack);
        }
    }


    /**
     * 删除tunein token关系
     */
    private static void removeTokens(final FragmentActivity activity) {

        // Sends the "newTuneIn" queue command through TuneInRequests.login. Both outcomes dismiss
        // the loading indicator that logout showed.
        TuneInRequests.login("newTuneIn", new TuneInRequests.RequestCallback() {

            @Override
            public void onSuccess() {
                UiUtils.dismissLoading(activity);

                try {
                    DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
                    // Local state is cleared only after the command succeeds. Cookies and the
                    // saved user name are cleared first, then, when a device exists, its stored
                    // tokens are set to null and login reopens.
                    ActionRouter.clearCookies(activity);
                    ActionRouter.saveLoginUsername(activity, "");

                    if (deviceItem != null) {

                        ActionRouter.saveTokenInfo(activity, deviceItem.devStatus.uuid, null);
                        // Passes the uuid as account id, so the next login encrypts with the key
                        // restoreTokens uses; source "logout" selects replace mode.
                        showLogin(activity, false, deviceItem.devStatus.uuid, "logout");

                    } else {
                        WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("newtuneIn_Fail"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception exception) {
                UiUtils.dismissLoading(activity);
                WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("newtuneIn_Fail"));
            }
        });
    }

    /**
     * logout
     */
    public static void logout(final FragmentActivity activity, final boolean isLocalLogout, final LogoutCallback callback) {
        Log.d("TuneInSeverLogout", "islocalLogout=" + isLocalLogout);
        // Shows a 20 * 1000 ms (20 s) loading indicator. Every path below dismisses it; the local
        // success path does so later, inside removeTokens.
        UiUtils.showLoading(activity, 20 * 1000);
        final DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
        if (curDevice != null) {
            RefreshTokenCallBack refreshTokenCallBack = ActionRouter.getTokenInfo(activity, curDevice.devStatus.uuid);

            if (refreshTokenCallBack != null && refreshTokenCallBack.getAuth() != null) {

                TokenRefresher tokenRefresher = new TokenRefresher(activity);
                // The stored refresh token is checked first. Local cleanup happens only if the
                // check succeeds and isLocalLogout is true.
                tokenRefresher.checkLogin(refreshTokenCallBack.getAuth().getRefresh_token(), new RefreshCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("TuneInSeverLogout", "onSuccess");

                        // onComplete fires on every path before any cleanup, so it does not mean
                        // tokens were removed.
                        if (null != callback) {
                            callback.onComplete();
                        }

                        // For a non-local logout, success only hides the loading indicator and
                        // keeps all stored state.
                        if (isLocalLogout) {
                            removeTokens(activity);
                        } else {
                            UiUtils.dismissLoading(activity);
                        }
                    }

                    @Override
                    public void onError() {
                        Log.d("TuneInSeverLogout", "onFail");
                        UiUtils.dismissLoading(activity);
                        if (null != callback) {
                            callback.onComplete();
                        }

                        if (isLocalLogout) {
                            WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("newtuneIn_Logout_Fail"));
                        }

                    }

                });
            } else {
                // With no stored auth for this device, nothing is checked or removed, and only a
                // local logout shows the failure toast.
                if (null != callback) {
                    callback.onComplete();
                }
                UiUtils.dismissLoading(activity);
                if (isLocalLogout) {
                    WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("newtuneIn_Logout_Fail"));
                }
            }
        } else {
            // With no current device the outcome matches the missing-token case.
            if (null != callback) {
                callback.onComplete();
            }
            UiUtils.dismissLoading(activity);
            if (isLocalLogout) {
                WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("newtuneIn_Logout_Fail"));
            }
        }
    }

    /**
     * Notifies that logout handling has ended, whether or not it succeeded.
     */
    public interface LogoutCallback {
        void onComplete();
    }

    /**
     * Issues a GET to the device with the parameters appended. Results arrive through callback,
     * which sendTokenToDevice uses to time and report the login.
     */
    public static void sendToken(DeviceItem deviceItem, String muparam, EmptyCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        String url = buildTokenUrl(deviceItem, muparam);
        client.get(url, callback);
    }

    /**
     * 构建设置token的地址
     */
    private static String buildTokenUrl(DeviceItem deviceItem, String muparam) {
        // Command and parameters are joined with ':' and not encoded further, so muparam must
        // already be URL-safe.
        String baseUrl = HttpClientBase.baseUrlForItem(deviceItem);
        return baseUrl + "setTuneinToken:" + muparam;
    }

    /**
     * With no current device it returns without calling callback.
     */
    public static void setFavoriteState(String songId, int state, EmptyCallback callback) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
            String url = buildFavoriteUrl(deviceItem, songId, state);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            client.get(url, callback);
        }
    }

    /**
     * 构建设置收藏状态的地址
     */
    private static String buildFavoriteUrl(DeviceItem deviceItem, String songId, int state) {
        String baseUrl = HttpClientBase.baseUrlForItem(deviceItem);
        // For example, songId 42 and state 1 give "setTuneinFavoriteState:songId=42:statu:1"; the
        // id is not encoded.
        return baseUrl + "setTuneinFavoriteState:songId=" + songId + ":statu:" + state;
    }

}
