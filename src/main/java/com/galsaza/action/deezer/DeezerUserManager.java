/*
 * Runs Deezer account operations against the current playback device through its DLNA service
 * provider: fetching the logged-in user, logging in and logging out. Each request sends a command
 * through a provider method with a ResultCallback. The callback reads the "Result" string from the
 * reply map, parses it as JSON into a DeezerUserInfoItem and reports to a UserInfoListener. Login
 * and user-info replies also carry device clock values (fw_cur_time, offset_time). These, together
 * with the phone's time in seconds captured just before sending, update the shared
 * DeezerRepository.timeOffset. The class is an eagerly created singleton with no mutable fields of
 * its own.
 */
package com.galsaza.action.deezer;

import android.text.TextUtils;

import com.k.state.MusicManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeezerUserManager {

    private static final DeezerUserManager INSTANCE = new DeezerUserManager();

    private DeezerUserManager() {
    }

    public static DeezerUserManager getInstance() {
        return INSTANCE;
    }

    /**
     * onError receives a new Exception for a missing provider, a transport failure or an
     * unparseable reply. The original failure is not passed on.
     */
    public interface UserInfoListener {

        void onSuccess(DeezerUserInfoItem deezerUserInfoItem);

        void onError(Throwable throwable);
    }

    /**
     * Returns a DeezerLoginUserInfoItem typed as the base class, or null when the text is not
     * valid JSON. When deezer_secret is absent, the app's string resource is used. time and
     * offset_time default to null, the other strings to "".
     */
    public static DeezerUserInfoItem parseLoginUserInfo(String data) {
        DeezerLoginUserInfoItem deezerUserInfoItem = new DeezerLoginUserInfoItem();
        try {
            JSONObject myJObject = new JSONObject(data);

            if (myJObject.has("error"))
                deezerUserInfoItem.error = myJObject.getString("error");
            else
                deezerUserInfoItem.error = "";

            if (myJObject.has("message"))
                deezerUserInfoItem.message = myJObject.getString("message");
            else
                deezerUserInfoItem.message = "";

            // If the reply carries a non-empty error or message, only those two fields are set and
            // the other fields keep their constructor values.
            if(!StringUtils2.isEmpty(deezerUserInfoItem.error) || !StringUtils2.isEmpty(deezerUserInfoItem.message)) {
                return deezerUserInfoItem;
            }

            if (myJObject.has("user_name"))
                deezerUserInfoItem.user_name = myJObject.getString("user_name");
            else
                deezerUserInfoItem.user_name = "";

            if (myJObject.has("user_password"))
                deezerUserInfoItem.user_password = myJObject
                        .getString("user_password");
            else
                deezerUserInfoItem.user_password = "";

            if (myJObject.has("access_token"))
                deezerUserInfoItem.access_token = myJObject.getString("access_token");
            else
                deezerUserInfoItem.access_token = "";

            if (myJObject.has("deezer_secret"))
                deezerUserInfoItem.deezer_secret = myJObject
                        .getString("deezer_secret");
            else
                deezerUserInfoItem.deezer_secret = MusicManager.getStringRes(com.galsaza.Stream.R.string.deezer_secret);

            if (myJObject.has("time"))
                deezerUserInfoItem.time = myJObject.getString("time");
            else
                deezerUserInfoItem.time = null;

            if (myJObject.has("fw_cur_time"))
                deezerUserInfoItem.fw_cur_time = myJObject.getString("fw_cur_time");
            else
                deezerUserInfoItem.fw_cur_time = "";

            if (myJObject.has("offset_time"))
                deezerUserInfoItem.offset_time = myJObject.getString("offset_time");
            else
                deezerUserInfoItem.offset_time = null;

            if (myJObject.has("list_url"))
                deezerUserInfoItem.list_url = myJObject.getString("list_url");
            else
                deezerUserInfoItem.list_url = "";

        } catch (JSONException e) {
            e.printStackTrace();
            LogManager.logger.e("MUZO-UI", "Deezer parseLoginUserInfoResult JSONException:" + e.getLocalizedMessage());
            return null;
        }

        return deezerUserInfoItem;
    }

    /**
     * Only msg is read. Null is returned on malformed JSON.
     */
    private DeezerUserInfoItem parseLogoutResult(String data) {
        DeezerUserInfoItem deezerUserInfoItem = new DeezerUserInfoItem();
        try {
            JSONObject myJObject = new JSONObject(data);
            if (myJObject.has("msg")) {
                deezerUserInfoItem.msg = myJObject.getString("msg");
            } else {
                deezerUserInfoItem.msg = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogManager.logger.e("MUZO-UI", "Deezer parseLogoutResult JSONException:" + e.getLocalizedMessage());
            return null;
        }

        return deezerUserInfoItem;
    }

    /**
     * Resolves the application's current provider and reports an error at once when there is none.
     */
    public void fetchUserInfo(final String cmd, final UserInfoListener listener) {
        DlnaServiceProvider dlnaService = WAApplication.applicationInstance
                .getCurrentServerProvider();
        if (dlnaService == null) {
            if (listener != null) {
                listener.onError(new Exception("dlna service is null"));
            }
            return;
        }

        requestUserInfo(cmd, dlnaService, listener);
    }

    public void requestUserInfo(String cmd, DlnaServiceProvider dlnaService, UserInfoListener listener) {
        // Phone time in whole seconds, taken before sending, is what adjustTimestamp later pairs
        // with the device's reported times.
        final long deviceNow = System.currentTimeMillis() / 1000L;

        dlnaService.setQueueName(cmd, new ResultCallback() {
            @Override
            public void onSuccess(Map obj) {
                // When the listener is null, the reply is not parsed at all and timeOffset is left
                // untouched.
                if (listener != null) {
                    // The reply map must hold "Result"; a missing key makes toString throw inside
                    // the callback.
                    String result = obj.get("Result").toString();
                    LogManager.logger.e("MUZO-UI", "Deezer getUserInfo");
                    // parseUserInfo returns null on bad JSON, which is reported as an error.
                    DeezerUserInfoItem deezerUserInfoItem = parseUserInfo(result);
                    if (deezerUserInfoItem == null) {
                        listener.onError(new Exception("Get User Info Failed."));
                        return;
                    }
                    // parseUserInfo assigns "Auto_Define" when the reply has no msg key. Replies
                    // carrying a message such as "not login" therefore leave timeOffset unchanged.
                    if (deezerUserInfoItem.msg.equals("Auto_Define")) {
                        // Either time being empty resets the offset to 0. Non-numeric text makes
                        // Long.valueOf throw NumberFormatException, which is not caught.
                        if(TextUtils.isEmpty(deezerUserInfoItem.fw_cur_time) || TextUtils.isEmpty(deezerUserInfoItem.offset_time)) {
                            DeezerRepository.timeOffset = 0L;
                        }
                        else {
                            DeezerRepository.timeOffset = DeezerRepository.adjustTimestamp(Long.valueOf(deezerUserInfoItem.fw_cur_time),
                                    Long.valueOf(deezerUserInfoItem.offset_time), deviceNow);
                        }
                    }
                    // Replies with "not login" or "action timeout" also arrive here, so callers
                    // must inspect msg.
                    listener.onSuccess(deezerUserInfoItem);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onError(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Takes the provider explicitly, so a caller can target a device other than the application's
     * current one.
     */
    public void loginWithService(DlnaServiceProvider dlnaService, String userName, String password, String accessToken, String secret, UserInfoListener listener) {
        if (dlnaService == null) {
            if (listener != null) {
                listener.onError(new Exception("dlna service is null"));
            }
            return;
        }

        final long deviceNow = System.currentTimeMillis() / 1000L;
        dlnaService.sendQueueItemWithParams(userName, password, accessToken, secret, new ResultCallback() {
            @Override
            public void onSuccess(Map obj) {
                if (listener != null) {
                    String result = obj.get("Result").toString();
                    LogManager.logger.e("MUZO-UI", "Deezer getUserLogin  onSuccess");
                    DeezerUserInfoItem deezerUserInfoItem = parseLoginUserInfo(result);
                    if (deezerUserInfoItem == null) {
                        listener.onError(new Exception("User Login Failed."));
                        return;
                    }
                    // Empty times count as 0. The offset is recomputed here without checking
                    // whether the reply carried an error or message.
                    long fw_cur_time = !StringUtils2.isEmpty(deezerUserInfoItem.fw_cur_time) ? Long.valueOf(deezerUserInfoItem.fw_cur_time) : 0L;
                    long offset_time = !StringUtils2.isEmpty(deezerUserInfoItem.offset_time) ? Long.valueOf(deezerUserInfoItem.offset_time) : 0L;
                    DeezerRepository.timeOffset = DeezerRepository.adjustTimestamp(fw_cur_time, offset_time, deviceNow);
                    listener.onSuccess(deezerUserInfoItem);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onError(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * A missing current provider is handled inside loginWithService, which reports it through
     * onError.
     */
    public void login(String userName, String password, String accessToken, String secret, UserInfoListener listener) {
        DlnaServiceProvider dlnaService = WAApplication.applicationInstance
                .getCurrentServerProvider();
        loginWithService(dlnaService, userName, password, accessToken, secret, listener);
    }

    public void logout(String cmd, UserInfoListener listener) {
        DlnaServiceProvider dlnaService = WAApplication.applicationInstance
                .getCurrentServerProvider();

        if (dlnaService == null) {
            if (listener != null) {
                listener.onError(new Exception("dlna service is null"));
            }
            return;
        }

        dlnaService.sendQueueCommand(cmd, new ResultCallback() {
            @Override
            public void onSuccess(Map obj) {
                // Unlike the other requests, the reply is parsed even when the listener is null. A
                // reply that fails to parse reaches onSuccess as null.
                String result = obj.get("Result").toString();
                LogManager.logger.e("MUZO-UI", "Deezer Logout:  " + result);
                DeezerUserInfoItem deezerUserInfoItem = parseLogoutResult(result);
                if (listener != null) {
                    listener.onSuccess(deezerUserInfoItem);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onError(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * A missing msg becomes "Auto_Define". "not login" or "action timeout" return early with only
     * msg set. Missing times default to the string "0". For example, {"user_name":"u"} yields msg
     * "Auto_Define" with both times "0", so requestUserInfo calls adjustTimestamp(0, 0,
     * deviceNow).
     */
    public DeezerUserInfoItem parseUserInfo(String data) {
        DeezerUserInfoItem deezerUserInfoItem = new DeezerUserInfoItem();
        try {
            JSONObject myJObject = new JSONObject(data);

            if (myJObject.has("msg"))
                deezerUserInfoItem.msg = myJObject.getString("msg");
            else
                deezerUserInfoItem.msg = "Auto_Define";

            if(deezerUserInfoItem.msg != null && (deezerUserInfoItem.msg.equals("not login") || deezerUserInfoItem.msg.equals("action timeout"))) {
                return deezerUserInfoItem;
            }

            if (myJObject.has("user_name"))
                deezerUserInfoItem.user_name = myJObject.getString("user_name");
            else
                deezerUserInfoItem.user_name = "";

            if (myJObject.has("user_password"))
                deezerUserInfoItem.user_password = myJObject
                        .getString("user_password");
            else
                deezerUserInfoItem.user_password = "";

            if (myJObject.has("access_token"))
                deezerUserInfoItem.access_token = myJObject.getString("access_token");
            else
                deezerUserInfoItem.access_token = "";

            if (myJObject.has("deezer_secret"))
                deezerUserInfoItem.deezer_secret = myJObject
                        .getString("deezer_secret");
            else
                deezerUserInfoItem.deezer_secret = MusicManager.getStringRes(com.galsaza.Stream.R.string.deezer_secret);

            if (myJObject.has("time"))
                deezerUserInfoItem.time = myJObject.getString("time");
            else
                deezerUserInfoItem.time = null;

            if (myJObject.has("fw_cur_time"))
                deezerUserInfoItem.fw_cur_time = myJObject.getString("fw_cur_time");
            else
                deezerUserInfoItem.fw_cur_time = "0";

            if (myJObject.has("offset_time"))
                deezerUserInfoItem.offset_time = myJObject.getString("offset_time");
            else
                deezerUserInfoItem.offset_time = "0";

            if (myJObject.has("list_url"))
                deezerUserInfoItem.list_url = myJObject.getString("list_url");
            else
                deezerUserInfoItem.list_url = "";

        } catch (JSONException e) {
            e.printStackTrace();
            LogManager.logger.e("MUZO-UI", "Deezer parseGetUserInfoResult JSONException:" + e.getLocalizedMessage());
            return null;
        }

        return deezerUserInfoItem;
    }

}
