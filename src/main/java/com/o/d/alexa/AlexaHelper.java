/*
 * Reads a device's Alexa login state and profile and reports each outcome through an
 * AlexaCallback. getUserInfo asks the device's DLNA service for login status. A "login" answer
 * ends in onLoggedIn. A "not login" answer either goes on to a profile fetch or ends in
 * onNotLoggedIn, depending on FeatureFlags. logout follows the same branching after its HTTP call
 * succeeds. Profile fetches go through selectProfileFetch, which picks either the plain profile
 * URL or the encrypted device-info URL, and both pass the body to AlexaAction.parseProfile. A null
 * callback is accepted everywhere, and results are then only logged.
 */
package com.o.d.alexa;

import android.text.TextUtils;

import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.amazon.AlexaUrls;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.AesCipher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureFlags;

public class AlexaHelper {

    /**
     * Sends the logout request over HTTP. Once it succeeds, the caller either gets onNotLoggedIn
     * or is handed on to the same profile-fetch path that getUserInfo uses for a logged-out
     * device.
     */
    public static void logout(DeviceItem deviceItem, final AlexaCallback callback) {
        HttpClientBase c = HttpClientBase.clientForItem(deviceItem);
        c.get(AlexaUrls.logOutUrl(deviceItem), new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object respObject) {
                LogManager.INSTANCE.e(TAG, "alexaLogOut  onSuccess");
                // With fetchAlexaProfileWhenLoggedOut set, the callback hears nothing directly
                // from here. Any result comes from the profile fetch that loginIfNeeded may start.
                if (FeatureFlags.fetchAlexaProfileWhenLoggedOut) {
                    loginIfNeeded(deviceItem, callback);
                } else     if (null != callback) {
                    callback.onNotLoggedIn();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LogManager.INSTANCE.e(TAG, "alexaLogOut  onFailure: " + exception.getLocalizedMessage());
                if (null != callback) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /**
     * Fetches the unencrypted Alexa profile and turns the response text into an AlexaProfileInfo.
     * A null from parseProfile is reported as a failure.
     */
    public static void getAlexaProfile(final DeviceItem deviceItem, final AlexaCallback callback) {
        HttpClientBase c = HttpClientBase.clientForItem(deviceItem);
        c.get(AlexaUrls.getProfileUrl(deviceItem), new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null response is sent through this callback's own onFailure, so it is logged
                // and forwarded like a transport error.
                if (null == result) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult res = (HttpResult) result;
                AlexaProfileInfo alexaProfileInfo = new AlexaProfileInfo();
                String strProfile = res.text;
                LogManager.INSTANCE.e(TAG, " getAlexaProfile   onSuccess  : " + strProfile);
                // dsn is filled in before parsing so that parseProfile receives an object that
                // already carries the device's status uuid.
                alexaProfileInfo.dsn = deviceItem.devStatus.uuid;
                alexaProfileInfo = AlexaAction.parseProfile(alexaProfileInfo, deviceItem.uuid, strProfile);
                // The null-callback check comes after parsing, so the response is still parsed and
                // logged when nobody is listening.
                if (null == callback) {
                    return;
                }
                if (alexaProfileInfo != null) {
                    callback.onProfile(alexaProfileInfo);
                } else {
                    callback.onFailure(new Exception("getAlexaProfile parseAlexaProfile error"));
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LogManager.INSTANCE.e(TAG, "getAlexaProfile   onFailure  : " + exception.getMessage());
                if (null != callback) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /**
     * Works like getAlexaProfile, but the response body is AES-decrypted before parsing.
     * selectProfileFetch uses it only for devices with a new enough alexa_ver.
     */
    public static void getAvsDevInfo(final DeviceItem deviceItem, final AlexaCallback callback) {
        HttpClientBase c = HttpClientBase.clientForItem(deviceItem);
        c.get(AlexaUrls.getDevInfoUrl(deviceItem), new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (null == result) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult res = (HttpResult) result;
                AlexaProfileInfo alexaProfileInfo = new AlexaProfileInfo();
                String strProfile = res.text;
                // The decryption key is the first 16 characters of devStatus.uuid. It falls back
                // to an empty string when the device or its uuid is missing.
                String strKey = "";
                if (deviceItem == null || StringUtils2.isEmpty(deviceItem.devStatus.uuid)) {
                    strKey = "";
                } else {
                    strKey = deviceItem.devStatus.uuid.substring(0, 16);
                }
                // Decryption must come before logging and parseProfile, because both work on the
                // plain text.
                strProfile = AesCipher.getInstance().decrypt(strProfile, strKey);
                LogManager.INSTANCE.e(TAG, "getAvsDevInfo   onSuccess  : " + strProfile);
                alexaProfileInfo.dsn = deviceItem.devStatus.uuid;
                alexaProfileInfo = AlexaAction.parseProfile(alexaProfileInfo, deviceItem.uuid, strProfile);
                if (null == callback) {
                    return;
                }
                if (alexaProfileInfo != null) {
                    callback.onProfile(alexaProfileInfo);
                } else {
                    callback.onFailure(new Exception("getAvsDevInfo parseAlexaProfile error"));
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LogManager.INSTANCE.e(TAG, "getAvsDevInfo   onFailure  : " + exception.getMessage());
                if (null != callback) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /**
     * Log tag shared by every method in this class.
     */
    private final static String TAG = "AMAZON-ALEXA";

    /**
     * Starts a profile fetch only when alexaProfileEnabled is set. With the flag off, the callback
     * receives no call from this path.
     */
    private static void loginIfNeeded(DeviceItem deviceItem, AlexaCallback callback) {
        if (FeatureFlags.alexaProfileEnabled) {
            selectProfileFetch(deviceItem, callback);
        }
    }

    /**
     * Queries the login state through the DLNA service registered for the device's uuid. The reply
     * is sorted into logged in, not logged in, or failure.
     */
    public static void getUserInfo(final DeviceItem deviceItem, final AlexaCallback callback) {
        // A null device returns without calling the callback at all.
        if (deviceItem == null) { return; }
        DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (helper == null) {
            if (null != callback) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        // The "ALEXA" queue name is the request, and the answer arrives as a map in the
        // ResultCallback.
        helper.setQueueName("ALEXA", new ResultCallback() {
            @Override
            public void onSuccess(Map resMap) {
                // The "Result" entry holds JSON text. A reply without it is reported as a failure
                // that reuses the "dlna service is null" message.
                if (resMap != null && resMap.containsKey("Result")) {
                    String strStatus = resMap.get("Result").toString();
                    LogManager.INSTANCE.e(TAG, " getUserInfo  onSuccess: " + strStatus);
                    // For example, {"msg":"login"} leads to onLoggedIn. Both {} and unparsable
                    // text count as "not login". {"msg":"x"} leads to the "msg wrong" failure.
                    AlexaAuthInfo mInfo = parseLoginStatus(strStatus);
                    if ("login".equals(mInfo.msg)) {
                        // 已登陆
                        if (null != callback) { callback.onLoggedIn(); }
                    } else if ("not login".equals(mInfo.msg)) {
                        // 未登陆
                        if (FeatureFlags.fetchAlexaProfileWhenLoggedOut) {
                            loginIfNeeded(deviceItem, callback);
                        } else if (null != callback) {
                            callback.onNotLoggedIn();
                        }
                    } else if (null != callback) {
                        // A msg value other than the two known strings is treated as an error, not
                        // as logged out.
                        callback.onFailure(new Exception("getUserInfo msg wrong"));
                    }
                } else if (null != callback) {
                    callback.onFailure(new Exception("dlna service is null"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The underlying error is only logged. The callback receives a generic exception
                // instead.
                LogManager.INSTANCE.e(TAG, "getUserInfo  onFailure: " + (null != error ? error.getLocalizedMessage() : ""));
                if (null != callback) {
                    callback.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Chooses the profile source. getAvsDevInfo is used only when avsDevInfoSupported is on and
     * the device's alexa_ver is new enough; otherwise getAlexaProfile is used.
     */
    private static void selectProfileFetch(DeviceItem deviceItem, AlexaCallback callback) {
        boolean isMerged = false;
        if (deviceItem != null && deviceItem.devStatus != null) {
            // alexa_ver is compared as an integer. A value at or above 20180604 marks the device
            // as merged, and an empty value, a null devStatus or a null device leaves it unmerged.
            if (!TextUtils.isEmpty(deviceItem.devStatus.alexa_ver) && Integer.parseInt(deviceItem.devStatus.alexa_ver) >= 20180604) {
                isMerged = true;
            }
        }
        if (FeatureFlags.avsDevInfoSupported && isMerged) {
            getAvsDevInfo(deviceItem, callback);
        } else {
            getAlexaProfile(deviceItem, callback);
        }
    }

    /**
     * Reduces the status JSON to its msg field. A missing field or a JSON parse error both yield
     * "not login", so malformed replies follow the logged-out path.
     */
    private static AlexaAuthInfo parseLoginStatus(String text) {
        AlexaAuthInfo ret = new AlexaAuthInfo();
        try {
            JSONObject jsonRoot = new JSONObject(text);
            if (jsonRoot.has("msg")) {
                ret.msg = jsonRoot.getString("msg");
            } else {
                ret.msg = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret.msg = "not login";
        }
        return ret;
    }
}
