/*
 * Manages Spotify OAuth tokens. It trades an authorization code for tokens, keeps the token
 * response as JSON in the preferences from SpotifyManager.instance, and refreshes the access token
 * once the stored expiry passes. setCredentials must run before any network call, because the
 * client id, secret and redirect URI are static fields read by the token requests. saveUserInfo is
 * the only method that writes the two preference keys, and clearLoginInfo removes them.
 * getAccessToken reads those keys and chooses between the cached token and a refresh, and
 * fetchUserInfo builds on it to add the profile from the /v1/me endpoint.
 */
package com.spotify.sdk.auth;

import android.text.TextUtils;
import android.util.Log;

import com.spotify.sdk.SpotifyManager;
import com.spotify.sdk.callback.LoginCallback;
import com.spotify.sdk.callback.ResultCallback;
import com.spotify.sdk.callback.TokenCallback;
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils;
import com.zentalia.lpmsspotify.bean.SpotifyUserInfo;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SpotifyAuth {

    private static String clientId;       // 应用ID
    private static String clientSecret;   // 应用的密钥
    private static String redirectUri;    // 重定向URI
    /**
     * Counts consecutive refresh failures and is shared by every refreshToken chain; it goes back
     * to 0 on a successful refresh or when the third failure reports an error.
     */
    private static int refreshFailCount;

    public static String getClientId() {
        return clientId;
    }

    public static String getRedirectUri() {
        return redirectUri;
    }

    /**
     * 通过授权码交换获取access_token
     */
    public static void exchangeCodeForToken(String code, LoginCallback loginCallback) {
        // Sends the code together with the static credentials, so setCredentials must have run
        // first. The request is enqueued, so this method returns at once and loginCallback is
        // invoked later on an OkHttp worker thread, not on the caller's thread.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("redirect_uri", redirectUri)
                .add("client_id", clientId)
                .add("client_secret", clientSecret);
        Request request = new Request.Builder()
                .url("https://accounts.spotify.com/api/token")
                .post(formBuilder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .build();
        SharedHttpClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            // A network-level failure with no HTTP response passes the IOException straight to
            // onError.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (loginCallback != null) {
                    loginCallback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read into a string once and then closed; when there is no body,
                // result stays empty and the call is handled as an error.
                String result = "";
                if (body != null) {
                    result = body.string();
                    body.close();
                }
                // The full text, including the response body, is used only for the error given to
                // onError; the logcat line below records just the status code.
                String log = "authLogin : code = " + response.code() + "\n" +
                        "result = " + result;
                // 响应中含有令牌，只记录状态码
                Log.i("LPMSSpotify", "authLogin : code = " + response.code());
                if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                    SpotifyUserInfo userInfo = GsonUtils.fromJson(result, SpotifyUserInfo.class);
                    if (userInfo != null) {
                        // Passing true stores a new expiry derived from expires_in, so
                        // getAccessToken treats the fresh token as valid.
                        saveUserInfo(userInfo, true);
                        if (loginCallback != null) {
                            loginCallback.onSuccess(userInfo.getAccess_token());
                        }
                        return;
                    }
                }
                // Reached for a non-2xx status, an empty body or JSON that did not parse; the
                // exception message carries the status code and the body text.
                if (loginCallback != null) {
                    loginCallback.onError(new Exception(log));
                }
            }
        });
    }

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        // Removes both keys written by saveUserInfo. The static credentials stay set, so a new
        // login can follow without calling setCredentials again.
        SpotifyManager manager = SpotifyManager.instance;
        SharedPrefs.remove(manager.getPreferences(), "spotify_token_expires");
        SharedPrefs.remove(manager.getPreferences(), "spotify_user_info");
    }

    public static void setCredentials(String clientId, String clientSecret, String redirectUri) {
        // Kept in static fields for the life of the process; a later call replaces them for every
        // subsequent token request.
        SpotifyAuth.clientId = clientId;
        SpotifyAuth.clientSecret = clientSecret;
        SpotifyAuth.redirectUri = redirectUri;
    }

    /**
     * 获取到access_token之后，可以通过该方法来获取缓存的token
     */
    public synchronized static void getAccessToken(TokenCallback callback) {
        // Without a stored access token there is nothing to refresh, so the callback fails at once
        // on the caller's thread.
        SpotifyUserInfo userInfo = getSavedUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccess_token())) {
            LogUtils.logError("LPMSSpotify", "getSpotifyAccessToken error null account");
            if (callback != null) {
                callback.onError(new Exception("error null account"));
            }
            return;
        }
        // The stored expiry already sits 10 minutes before the real one (see saveUserInfo), and it
        // splits time into three ranges.
        long expireTime = getTokenExpireTime();
        long currentTime = System.currentTimeMillis();
        // 即将失效
        if (expireTime <= currentTime - 5 * 60 * 1000) {
            // More than 5 minutes past the stored expiry, the caller waits for a refresh and
            // receives its result later on an executor thread. Example: expires_in 3600 saved at
            // time T gives a stored expiry of T+50 min, so from T+55 min on this branch runs.
            refreshToken(userInfo.getRefresh_token(), callback);
        } else {
            // 仍可使用，已到保存的到期时间则在后台刷新token
            if (expireTime <= currentTime) {
                // Between the stored expiry and 5 minutes after it (T+50 to T+55 min in the
                // example), the cached token is returned at once. Meanwhile each call starts a
                // background refresh with no callback, which saves the new token.
                refreshToken(userInfo.getRefresh_token(), null);
            }
            // Before the stored expiry only this runs. The synchronized lock covers just this
            // check, because refreshes finish later on other threads.
            if (callback != null) {
                callback.onSuccess(userInfo.getAccess_token());
            }
        }
    }

    /**
     * 获取token到期时间
     */
    private static long getTokenExpireTime() {
        // Returns the millisecond timestamp that saveUserInfo wrote under spotify_token_expires.
        return SharedPrefs.getLong(SpotifyManager.instance.getPreferences(), "spotify_token_expires");
    }

    /**
     * 获取保存的用户信息
     */
    public static SpotifyUserInfo getSavedUserInfo() {
        // Deserializes the JSON stored under spotify_user_info; getAccessToken checks this result
        // for null before using it.
        String userInfo = SharedPrefs.getString(SpotifyManager.instance.getPreferences(), "spotify_user_info");
        return GsonUtils.fromJson(userInfo, SpotifyUserInfo.class);
    }

    public static void fetchUserInfo(ResultCallback callback) {
        // Obtains a token first, which may itself wait for a refresh. Every outcome, including a
        // token error, ends in callback.onSuccess with an empty string, so onError is never called
        // here and the profile is read afterwards through getSavedUserInfo.
        getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                // The token callback may arrive on the caller's own thread, so the blocking
                // request below runs on the shared executor instead.
                ThreadPoolUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String log = "";
                        try {
                            Request request = new Request.Builder()
                                    .url("https://api.spotify.com/v1/me")
                                    .get()
                                    .addHeader("Authorization", "Bearer " + accessToken)
                                    .build();
                            // newBuilder() copies the shared client's configuration, and an OkHttp
                            // client built this way shares its connection pool and dispatcher.
                            OkHttpClient client = SharedHttpClient.getInstance().getClient().newBuilder().build();
                            Response response = client.newCall(request).execute();
                            ResponseBody body = response.body();
                            String result = "";
                            if (body != null) {
                                result = body.string();
                                body.close();
                            }
                            log = "getUserInfo : code = " + response.code() + "\n" +
                                    "result = " + result;
                            if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                                SpotifyUserInfo.UserBean userBean = GsonUtils.fromJson(result, SpotifyUserInfo.UserBean.class);
                                if (userBean != null) {
                                    // The profile is merged into the stored token record and saved
                                    // with false, so the expiry written at login or refresh stays
                                    // as it was.
                                    SpotifyUserInfo userInfo = getSavedUserInfo();
                                    userInfo.setUser(userBean);
                                    saveUserInfo(userInfo, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            log = e.getMessage();
                        }
                        // Logged at error level for every outcome, success included, with the
                        // status code and body or the exception message.
                        LogUtils.logError("LPMSSpotify", log);
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    }
                });
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        });
    }

    /**
     * 使用刷新令牌刷新access_token，连续失败3次后回调错误
     */
    private static void refreshToken(String refreshToken, TokenCallback callback) {
        // An empty refresh token cannot succeed, so the callback fails at once on the caller's
        // thread without touching refreshFailCount.
        if (TextUtils.isEmpty(refreshToken)) {
            if (callback != null) {
                callback.onError(new Exception("refresh token is null"));
            }
            return;
        }
        ThreadPoolUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String log = "";
                String result = "";
                // The form body is built as a url-encoded string from the static credentials, and
                // the request runs synchronously inside this executor task.
                String body = "grant_type=refresh_token&refresh_token=" + refreshToken
                        + "&client_id=" + clientId + "&client_secret=" + clientSecret;
                RequestBody formBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body);
                Request request = new Request.Builder()
                        .url("https://accounts.spotify.com/api/token")
                        .post(formBody)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                        .build();
                try {
                    Response response = SharedHttpClient.getInstance().getClient().newCall(request).execute();
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        result = responseBody.string();
                        responseBody.close();
                    }
                    // 响应中含有令牌，只记录状态码
                    log = "refreshToken : code = " + response.code();
                    LogUtils.logDebug("LPMSSpotify", log);
                    if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                        SpotifyUserInfo userInfo = GsonUtils.fromJson(result, SpotifyUserInfo.class);
                        if (userInfo != null) {
                            // A success resets the shared failure count.
                            refreshFailCount = 0;
                            // Only access_token and expires_in are copied onto the stored record,
                            // so the saved refresh token and user profile are kept; saving with
                            // true writes the new expiry.
                            SpotifyUserInfo savedUserInfo = getSavedUserInfo();
                            savedUserInfo.setAccess_token(userInfo.getAccess_token());
                            savedUserInfo.setExpires_in(userInfo.getExpires_in());
                            saveUserInfo(savedUserInfo, true);
                            if (callback != null) {
                                callback.onSuccess(userInfo.getAccess_token());
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    log = "exception ::: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n");
                    LogUtils.logDebug("LPMSSpotify", log);
                }
                // Reached on a non-2xx status, an empty body, unparsed JSON or any exception, and
                // the retry is scheduled with no delay. Example: the first two failures set the
                // count to 1 and 2 and retry; the third sets it to 3, resets it to 0 and calls
                // onError. Fewer attempts happen if another refresh chain is failing at the same
                // time.
                refreshFailCount++;
                if (refreshFailCount >= 3) {
                    refreshFailCount = 0;
                    Log.e("LPMSSpotify", "token刷新3次失败...");
                    if (callback != null) {
                        callback.onError(new Exception("refresh error 3 times"));
                    }
                } else {
                    refreshToken(refreshToken, callback);
                }
            }
        });
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(SpotifyUserInfo userInfo, boolean isSaveTime) {
        // 用户信息中含有令牌，不记录内容
        LogUtils.logDebug("LPMSSpotify", "saveSpotifyUserInfo, isSaveTime = " + isSaveTime);
        // A null record is ignored, which leaves both stored keys unchanged.
        if (userInfo == null) {
            return;
        }
        if (isSaveTime) {
            // 提前10分钟视为到期
            long expireTime = System.currentTimeMillis() + (userInfo.getExpires_in() - 10 * 60L) * 1000L;
            SharedPrefs.putLong(SpotifyManager.instance.getPreferences(), "spotify_token_expires", expireTime);
        }
        // The whole record, token fields included, is stored under spotify_user_info, where
        // getSavedUserInfo reads it back.
        SharedPrefs.putObject(SpotifyManager.instance.getPreferences(), "spotify_user_info", userInfo);
    }

}
