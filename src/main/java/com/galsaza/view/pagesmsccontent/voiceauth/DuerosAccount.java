/*
 * Runs a Dueros login through four static calls, each of which reports asynchronously through a
 * callback. fetchProfile reads client settings from the device's HTTP command interface into an
 * AlexaConfig. requestAccessToken posts an authorization code with that config to an OAuth 2.0
 * token endpoint and returns the tokens. sendAccessToken hands the tokens back to the device, and
 * fetchUserInfo asks the device, through its DLNA provider, for its login state. No state is kept
 * between calls, so the caller must pass fetchProfile's config, with serverUrl filled, into
 * requestAccessToken. Failures use negative codes: -300 for the profile, -301 for the token and
 * user-info steps, and -302 for a missing DLNA provider.
 */
package com.galsaza.view.pagesmsccontent.voiceauth;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.AlexaConfig;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DuerosAccount {


    /**
     * onSuccess can receive a config with only clientSecret set, because an unusable reply is
     * still reported as success. onError always gets -300.
     */
    public interface ProfileCallback {
        void onSuccess(AlexaConfig config);
        void onError(int code, Exception error);
    }

    public static void fetchProfile(final DeviceItem deviceItem, final ProfileCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        String uri = AlexaCommands.getProfileCommand(deviceItem);
        client.get(uri, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result goes to this callback's own onError, so the caller sees -300.
                if (result == null) {
                    onError(new Exception("err"));
                    return;
                }
                String resp = ((HttpResult) result).text;
                AlexaConfig config = new AlexaConfig();
                LogManager.logger.info("MUZO-UI", "Dueros getProfile   onSuccess");
                // clientSecret is always the device's uuid, whatever the reply says.
                config.clientSecret = deviceItem.devStatus.uuid;
                // The reply is parsed only when it is not "unknown command" or "Failed". Either of
                // those replies yields a config that has only clientSecret.
                if (resp == null || !resp.equals("unknown command") && !resp.equals("Failed")) {
                    try {
                        JSONObject map = new JSONObject(resp);
                        // All three keys must be present or nothing is copied. When they are,
                        // "name" goes to clientId, "client_id" to redirectUrl and "client_secret"
                        // to deviceId.
                        if (map.has("name") && map.has("client_id") && map.has("client_secret")) {
                            config.clientId = map.getString("name");
                            config.redirectUrl = map.getString("client_id");
                            config.deviceId = map.getString("client_secret");
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed, and the caller still gets onSuccess with
                        // the partly filled config.
                        e.printStackTrace();
                    }
                }

                if (callback != null) {
                    callback.onSuccess(config);
                }
            }

            @Override
            public void onError(Exception e) {
                LogManager.logger.info("MUZO-UI", "Dueros getProfile   onFailure  : " + e.getMessage());
                if (callback != null) {
                    callback.onError(-300, e);
                }
            }
        });
    }


    /**
     * Shared by requestAccessToken and fetchUserInfo. Only requestAccessToken sets requestType, to
     * "access_token"; fetchUserInfo fills only msg.
     */
    public interface DuerosLoginCallback {
        void onSuccess(DuerosLoginInfo loginInfo);

        void onError(int code, Exception error);
    }

    /**
     * The class lock covers only building and sending the request, because the reply arrives later
     * through the callback. A null config returns without calling the callback at all.
     */
    public static synchronized void requestAccessToken(final AlexaConfig config, String code, final DuerosLoginCallback callback) {
        if (config == null) {
            return;
        }
        String url = "https://openapi.baidu.com/oauth/2.0/token";

        List<HttpClientBase.Header> headers = new ArrayList<>();
        HttpClientBase.Header header = new HttpClientBase.Header("Content-Type", "application/json");
        headers.add(header);

        // The form fields reuse Header objects as name/value pairs. client_id comes from
        // config.redirectUrl and client_secret from config.deviceId, matching how fetchProfile
        // fills them.
        List<HttpClientBase.Header> fields = new ArrayList<>();
        HttpClientBase.Header field1 = new HttpClientBase.Header("grant_type", "authorization_code");
        fields.add(field1);
        HttpClientBase.Header field2 = new HttpClientBase.Header("code", code);
        fields.add(field2);
        HttpClientBase.Header field3 = new HttpClientBase.Header("client_id", config.redirectUrl);
        fields.add(field3);
        HttpClientBase.Header field4 = new HttpClientBase.Header("client_secret", config.deviceId);
        fields.add(field4);
        try {
            // serverUrl is URL-decoded before being sent as redirect_uri. If decoding throws, that
            // field is left out and the request is still sent.
            HttpClientBase.Header field5 = new HttpClientBase.Header("redirect_uri", URLDecoder.decode(config.serverUrl, "UTF-8"));
            fields.add(field5);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PlainHttpClient.getInstance().postFormWithHeaders(
                url,
                new EmptyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result is turned into an onError, which reports -301.
                        if (result == null) {
                            onError(new Exception("err"));
                            return;
                        }
                        String resp = ((HttpResult) result).text;
                        try {
                            // A JSON parse error is printed and reported through onError.
                            JSONObject map = new JSONObject(resp);
                            DuerosLoginInfo loginInfo = new DuerosLoginInfo();
                            loginInfo.requestType = "access_token";
                            // Each token field is copied only when its key is present, and missing
                            // ones stay unset. expires_in is kept as a string.
                            if (map.has("access_token")) {
                                loginInfo.access_token = map.getString("access_token");
                            }
                            if (map.has("refresh_token")) {
                                loginInfo.refresh_token = map.getString("refresh_token");
                            }
                            if (map.has("token_type")) {
                                loginInfo.token_type = map.getString("token_type");
                            }
                            if (map.has("expires_in")) {
                                loginInfo.expires_in = map.getString("expires_in");
                            }

                            callback.onSuccess(loginInfo);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (callback != null) {
                            callback.onError(-301, e);
                        }
                    }
                },
                headers,
                fields
        );
    }

    /**
     * Reports -301 when the device or its uuid is null, and -302 when the pool has no provider for
     * that uuid, in both cases without contacting the device.
     */
    public static void fetchUserInfo(DeviceItem deviceItem, String queueName, final DuerosLoginCallback callback) {
        if (deviceItem == null || deviceItem.uuid == null)
        {
            if (callback != null) {
                callback.onError(-301,  new Exception("dlna service is null"));
            }
            return;
        }

        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (dlnaServiceProvider == null) {
            if (callback != null) {
                callback.onError(-302, new Exception("dlna service is null"));
            }
            return;
        }

        // The device's answer comes back in the "Result" entry of the success map and is turned
        // into a DuerosLoginInfo by parseLoginInfo.
        dlnaServiceProvider.setQueueName(queueName, new ResultCallback() {
            @Override
            public void onSuccess(Map param) {
                if (callback != null) {
                    // When callback is null, the result is not read or parsed.
                    String result = param.get("Result").toString();
                    LogManager.logger.info("MUZO-UI", "Dueros getUserInfo  onSuccess: " + result);
                    DuerosLoginInfo duerosLoginInfo = parseLoginInfo(result);
                    callback.onSuccess(duerosLoginInfo);
                }
            }

            @Override
            public void onFailure(Throwable error_msg) {
                LogManager.logger.info("MUZO-UI", "dueros getUserInfo  onFailure: " + error_msg.getLocalizedMessage());
                if (callback != null) {
                    // The original error is only logged, and the caller gets a fixed message with
                    // -301.
                    callback.onError(-301,  new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * {"msg":"ok"} gives msg "ok". JSON without "msg", or text that is not JSON, gives "not
     * login", so msg is never left null.
     */
    private static DuerosLoginInfo parseLoginInfo(String result)
    {
        DuerosLoginInfo loginInfo = new DuerosLoginInfo();
        try {
            JSONObject map = new JSONObject(result);
            if (map.has("msg")) {
                loginInfo.msg = map.getString("msg");
            } else {
                loginInfo.msg = "not login";
            }

            //{   "msg"      :    "not login"   }    //未登入
        } catch (JSONException e) {
            e.printStackTrace();
            loginInfo.msg = "not login";
        }
        return loginInfo;
    }

    /**
     * Builds the colon-joined token command with AlexaCommands and passes the caller's callback
     * straight to the device client, without checking the reply here.
     */
    public static void sendAccessToken(DeviceItem deviceItem, String accessToken, String refrashToken, EmptyCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        String uri = AlexaCommands.setAccessTokenCommand(deviceItem, accessToken, refrashToken);
        client.get(uri, callback);
    }
}
