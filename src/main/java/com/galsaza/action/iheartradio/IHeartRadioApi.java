/*
 * Sends iHeartRadio commands to a device through its pooled DLNA service provider and turns the
 * JSON the device returns under the "Result" key into model items. Each of the three request
 * methods first checks for a device and a provider, and reports either gap through the callback's
 * onFailure. Each then pairs a transport call with a parser: user info uses setQueueName and
 * parseUserInfo, login uses sendQueueItemWithParams and parseLoginResult, and other account
 * commands use sendQueueCommand and parseBasicResult. Transport errors are replaced by fixed
 * messages before they reach the caller, and a null callback makes every outcome silent.
 */
package com.galsaza.action.iheartradio;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.IHRLoginItem;
import com.galsaza.model.newiheartradio.IHRStringItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IHeartRadioApi {
    private static IHeartRadioApi instance = null;

    private IHeartRadioApi() {
    }

    public static IHeartRadioApi getInstance() {
        if (instance == null) {
            instance = new IHeartRadioApi();
        }
        return instance;
    }

    /**
     * Fills an item from the device's user-info JSON, or returns null on malformed JSON. A missing
     * msg becomes "Auto_Define". The replies "not login" and "action timeout" return at once with
     * no other field filled in, so callers must check msg before trusting the rest.
     */
    public static NIHeartRadioGetUserInfoItem parseUserInfo(String value) {
        NIHeartRadioGetUserInfoItem item = new NIHeartRadioGetUserInfoItem();
        String Username = "";
        String sessionId = "";
        String user_password = "";
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                item.msg = "Auto_Define";
            }
            if (item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout"))) {
                return item;
            }
            if (jsonObject.has("name")) {
                item.name = jsonObject.getString("name");
            } else {
                item.name = Username;
            }
            if (jsonObject.has("user_password")) {
                item.user_password = jsonObject.getString("user_password");
            } else {
                item.user_password = user_password;
            }
            if (jsonObject.has("sessionId")) {
                try {
                    // The session id arrives URL-encoded: for example "ab%3D%3D" decodes to
                    // "ab==", and a literal "+" becomes a space. UTF-8 is a charset every Java
                    // platform must support, so the catch is not expected to run; if it did,
                    // sessionId would keep the new item's value.
                    item.sessionId = URLDecoder.decode(jsonObject.getString("sessionId"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                item.sessionId = sessionId;
            }
            if (jsonObject.has("profileId")) {
                item.profileId = jsonObject.getString("profileId");
            } else {
                item.profileId = "";
            }
            // The JSON key contains a dot ("custom.radio"), while the model field is customRadio.
            if (jsonObject.has("custom.radio")) {
                item.customRadio = jsonObject.getString("custom.radio");
            } else {
                item.customRadio = "";
            }
            if (jsonObject.has("countryCode")) {
                item.countryCode = jsonObject.getString("countryCode");
            } else {
                item.countryCode = "";
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike parseUserInfo, this turns every missing key, msg included, into an empty string and
     * decodes nothing. The result is an IHRLoginItem typed as its IHRStringItem parent, or null on
     * malformed JSON.
     */
    private IHRStringItem parseLoginResult(String value) {
        IHRLoginItem item = new IHRLoginItem();
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has("userId")) {
                item.userId = jsonObject.getString("userId");
            } else {
                item.userId = "";
            }
            if (jsonObject.has("sessionId")) {
                item.sessionId = jsonObject.getString("sessionId");
            } else {
                item.sessionId = "";
            }
            if (jsonObject.has("countryCode")) {
                item.countryCode = jsonObject.getString("countryCode");
            } else {
                item.countryCode = "";
            }
            if (jsonObject.has("status")) {
                item.status = jsonObject.getString("status");
            } else {
                item.status = "";
            }
            if (jsonObject.has("subStatus")) {
                item.subStatus = jsonObject.getString("subStatus");
            } else {
                item.subStatus = "";
            }
            if (jsonObject.has("userMessage")) {
                item.userMessage = jsonObject.getString("userMessage");
            } else {
                item.userMessage = "";
            }
            if (jsonObject.has("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                item.msg = "";
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only msg into an IHeartRadioResult, and any other keys in the reply are ignored.
     */
    private IHRStringItem parseBasicResult(String value) {
        IHRStringItem item = new IHeartRadioResult();
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                item.msg = "";
            }
            return item;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the device for its user info with the given command. A null device or a missing
     * provider fails before any request is sent.
     */
    public void fetchUserInfo(DeviceItem device, String cmd, final UserInfoCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device is null"));
            }
            return;
        }

        DlnaServiceProvider serviceHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if (serviceHelper == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        serviceHelper.setQueueName(cmd, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    // Expects the result map to hold a "Result" entry. Its string form is the JSON
                    // handed to parseUserInfo, whose result may be null and is passed on as it is.
                    String origin = result.get("Result").toString();
                    LogManager.INSTANCE.e("MUZO-UI", "IHEART_NEW Result received");
                    NIHeartRadioGetUserInfoItem item = parseUserInfo(origin);
                    // When the device status has no iheartradio_new value, the parsed item goes
                    // straight to the caller. Otherwise the item and the same callback are handed
                    // to the endpoints IHeartRadioApi.getLocationConfig, and this method does not
                    // call the callback itself.
                    if (TextUtils.isEmpty(device.devStatus.iheartradio_new)) {
                        callback.onSuccess(item);
                    } else {
                        com.galsaza.action.iheart.endpoints.IHeartRadioApi.getLocationConfig(item, callback);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    // The transport's error is dropped and replaced by a fixed message, so callers
                    // cannot tell failure causes apart.
                    callback.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Sends the username, password and country code as the command's parameters. The callback
     * receives parseLoginResult's item, which is null when the reply is not valid JSON.
     */
    public void login(DeviceItem device, String cmd, String username, String pwd, String countryCode, final LoginCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device is null"));
            }
            return;
        }

        DlnaServiceProvider serviceHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if (serviceHelper == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        serviceHelper.sendQueueItemWithParams(cmd, username, pwd, countryCode, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    String origin = result.get("Result").toString();
                    LogManager.INSTANCE.e("MUZO-UI", "IHEART_NEW Login Result received");
                    IHRStringItem item = parseLoginResult(origin);
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Sends a command with no parameters and reports only the reply's msg, wrapped in an
     * IHeartRadioResult.
     */
    public void fetchAccountInfo(DeviceItem device, String cmd, final LoginCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device is null"));
            }
            return;
        }

        DlnaServiceProvider serviceHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if (serviceHelper == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        serviceHelper.sendQueueCommand(cmd, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    String origin = result.get("Result").toString();
                    IHRStringItem item = parseBasicResult(origin);
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    // This reports the login failure message even though the command is a logout
                    // (UserLogout).
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Shared by login and fetchAccountInfo. The item is an IHRLoginItem from login and an
     * IHeartRadioResult from fetchAccountInfo, so receivers that need the login fields must cast.
     */
    public interface LoginCallback {
        void onSuccess(IHRStringItem item);
        void onFailure(Throwable error);
    }

    /**
     * On fetchUserInfo's direct path, onSuccess may receive null for a reply that is not valid
     * JSON, or an item holding only msg for the "not login" and "action timeout" replies.
     */
    public interface UserInfoCallback {
        void onSuccess(NIHeartRadioGetUserInfoItem item);
        void onFailure(Throwable error);
    }

    /** The play and menu screens' name for a user-info callback. */
    public interface UserInfoListener extends UserInfoCallback {
    }
}
