/*
 * Handles account sign-in and status queries for the music service through a device reached via a
 * DLNA service helper, and turns the device's JSON replies into model objects. Each public call
 * first looks up that device's DlnaServiceProvider in the shared pool by its UDN, and reports an
 * error through the callback if none exists. Otherwise it sends one request, takes the "Result"
 * entry of the reply map when the device answers, parses it and hands the item to the callback. A
 * JSON parse failure yields null, which goes to onSuccess rather than onError. All callers share
 * the single eagerly created instance.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem;
import com.galsaza.model.rhapsody.RhapsodyLoginItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RhapsodyLoginManager {

    /**
     * Receives the outcome of login and requestStatus. onSuccess may get null when the reply is
     * not valid JSON, and onError carries a fixed message rather than the underlying cause.
     */
    public static interface LoginCallback {
        public void onSuccess(RhapsodyLoginBaseItem value);

        public void onError(Throwable throwable);
    }

    /**
     * Receives the outcome of fetchUserInfo, with the same null-on-invalid-JSON behaviour for
     * onSuccess.
     */
    public static interface UserInfoCallback {
        public void onSuccess(RhapsodyGetUserInfoItem value);

        public void onError(Throwable throwable);
    }

    private static final RhapsodyLoginManager instance = new RhapsodyLoginManager();

    public static RhapsodyLoginManager getInstance() {
        return instance;
    }

    /**
     * Private, so the eagerly built instance above stays the only one.
     */
    private RhapsodyLoginManager() {

    }

    /**
     * Turns a login reply into a RhapsodyLoginItem, giving each absent key an empty string. When
     * code and message are both non-empty, it returns at once and the token and profile fields
     * stay unset. For example, {"code":"x","message":"y"} returns early, while {"code":"x"} alone
     * goes on to read the token fields. It returns null when the text is not valid JSON.
     */
    private RhapsodyLoginBaseItem parseLoginItem(String json) {
        RhapsodyLoginItem baseItem = new RhapsodyLoginItem();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            if (jsonObject.has("code")) {
                baseItem.code = jsonObject.getString("code");
            } else {
                baseItem.code = "";
            }
            if (jsonObject.has("message")) {
                baseItem.message = jsonObject.getString("message");
            } else {
                baseItem.message = "";
            }
            // an error response carries both a code and a message
            if (!StringUtils2.isEmpty(baseItem.code) && !StringUtils2.isEmpty(baseItem.message)) {
                return baseItem;
            }
            if (jsonObject.has("access_token")) {
                baseItem.access_token = jsonObject.getString("access_token");
            } else {
                baseItem.access_token = "";
            }
            if (jsonObject.has("refresh_token")) {
                baseItem.refresh_token = jsonObject.getString("refresh_token");
            } else {
                baseItem.refresh_token = "";
            }
            if (jsonObject.has("expires_in")) {
                baseItem.expires_in = jsonObject.getString("expires_in");
            } else {
                baseItem.expires_in = "";
            }
            if (jsonObject.has("token_type")) {
                baseItem.token_type = jsonObject.getString("token_type");
            } else {
                baseItem.token_type = "";
            }
            if (jsonObject.has("username")) {
                baseItem.username = jsonObject.getString("username");
            } else {
                baseItem.username = "";
            }
            if (jsonObject.has("first_name")) {
                baseItem.first_name = jsonObject.getString("first_name");
            } else {
                baseItem.first_name = "";
            }
            if (jsonObject.has("last_name")) {
                baseItem.last_name = jsonObject.getString("last_name");
            } else {
                baseItem.last_name = "";
            }
            if (jsonObject.has("guid")) {
                baseItem.guid = jsonObject.getString("guid");
            } else {
                baseItem.guid = "";
            }
            if (jsonObject.has("catalog")) {
                baseItem.catalog = jsonObject.getString("catalog");
            } else {
                baseItem.catalog = "";
            }

            return baseItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only the msg key, defaulting it to an empty string, into a fresh RhapsodyLoginItem, so
     * status replies carry no token or profile data. It returns null on invalid JSON.
     */
    private RhapsodyLoginBaseItem parseLoginBaseItem(String json) {
        RhapsodyLoginBaseItem baseItem = new RhapsodyLoginItem();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            if (jsonObject.has("msg")) {
                baseItem.msg = jsonObject.getString("msg");
            }  else {
                baseItem.msg = "";
            }

            return baseItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the device, through setQueueName, for the stored details of the given account. The
     * reply map must hold a "Result" entry, whose text is parsed with parseUserInfo only when a
     * callback is present.
     */
    public void fetchUserInfo(String deviceUdn, String account, final UserInfoCallback callback) {
        DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUdn);
        if (helper == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }
        helper.setQueueName(account, new ResultCallback() {
            @Override
            public void onSuccess(Map value) {
                if (callback != null) {
                    String result = value.get("Result").toString();
                    LogManager.logger.e("AUDIO-UI", "getUserInfo: result received");
                    RhapsodyGetUserInfoItem item = parseUserInfo(result);
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Sends the account name, password and app credentials to the device in one call; the device
     * performs the sign-in, and its reply is parsed with parseLoginItem. A transport error is
     * logged, but only a fixed message reaches the callback.
     */
    public void login(String deviceUdn, String account, String pwd, String appKey, String secretKey, final LoginCallback callback) {
        DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUdn);
        if (helper == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }
        helper.sendQueueItemWithParams(account, pwd, appKey, secretKey, new ResultCallback() {
            @Override
            public void onSuccess(Map value) {
                if (callback != null) {
                    String result = value.get("Result").toString();
                    LogManager.logger.e("AUDIO-UI", "getUserLogin: result received");
                    RhapsodyLoginBaseItem item = parseLoginItem(result);
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogManager.logger.e("AUDIO-UI", "RHAPSODY Login error : " + t.getMessage());
                if (callback != null) {
                    callback.onError(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Sends a raw command string and parses the reply with parseLoginBaseItem, so only msg is
     * filled. Unlike the other calls, it parses even when no callback is given, and its failures
     * reuse the login failure message.
     */
    public void requestStatus(String deviceUdn, String cmd, final LoginCallback callback) {
        DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUdn);
        if (helper == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }
        helper.sendQueueCommand(cmd, new ResultCallback() {
            @Override
            public void onSuccess(Map value) {
                String result = value.get("Result").toString();
                RhapsodyLoginBaseItem item = parseLoginBaseItem(result);
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Turns a user-info reply into a RhapsodyGetUserInfoItem, reading each key only if present. It
     * is public, so it can also parse replies obtained elsewhere. It returns null when the text is
     * not valid JSON.
     */
    public RhapsodyGetUserInfoItem parseUserInfo(String json) {
        RhapsodyGetUserInfoItem baseItem = new RhapsodyGetUserInfoItem();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            if (jsonObject.has("msg")) {
                baseItem.msg = jsonObject.getString("msg");
            } else {
                // A placeholder rather than an empty string, so a reply without msg is never taken
                // for one of the early-return states, and the full record is read.
                baseItem.msg = "Auto_Define";
            }

            // These two states mean no account data follows; for example, {"msg":"not
            // login","username":"a"} returns with username still unset.
            if (baseItem.msg != null && (baseItem.msg.equals("not login") || baseItem.msg.equals("action timeout"))) {
                return baseItem;
            }

            if (jsonObject.has("username")) {
                baseItem.username = jsonObject.getString("username");
            } else {
                baseItem.username = "";
            }

            if (jsonObject.has("passwd")) {
                baseItem.passwd = jsonObject.getString("passwd");
            } else {
                baseItem.passwd = "";
            }

            if (jsonObject.has("catalog")) {
                baseItem.catalog = jsonObject.getString("catalog");
            } else {
                // An absent catalog, access_token or expires_in becomes null, while the other
                // strings become empty, so code reading the item must null-check these three.
                baseItem.catalog = null;
            }

            if (jsonObject.has("access_token")) {
                baseItem.access_token = jsonObject.getString("access_token");
            } else {
                baseItem.access_token = null;
            }
            if (jsonObject.has("refresh_token")) {
                baseItem.refresh_token = jsonObject.getString("refresh_token");
            } else {
                baseItem.refresh_token = "";
            }
            if (jsonObject.has("expires_in")) {
                baseItem.expires_in = jsonObject.getString("expires_in");
            } else {
                baseItem.expires_in = null;
            }
            if (jsonObject.has("guid")) {
                baseItem.guid = jsonObject.getString("guid");
            } else {
                baseItem.guid = "";
            }

            if (jsonObject.has("isSuspended")) {
                // getBoolean also accepts the strings "true" and "false" in any case. Any other
                // value throws, which makes the whole parse return null.
                baseItem.isSuspended = jsonObject.getBoolean("isSuspended");
            } else {
                baseItem.isSuspended = false;
            }

            if (jsonObject.has("state")) {
                baseItem.state = jsonObject.getString("state");
            } else {
                baseItem.state = "";
            }

            return baseItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
