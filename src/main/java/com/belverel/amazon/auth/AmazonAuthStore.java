/*
 * Keeps an Amazon login in shared preferences under three keys: the token response JSON, the user
 * profile JSON and an absolute expiry time in epoch milliseconds. exchangeCodeForToken posts an
 * authorization code to the token endpoint and stores the returned JSON and its expiry. It then
 * calls ensureUserInfo, which loads the profile when no user name is stored. getAccessToken
 * returns the stored token while it is fresh enough; otherwise it calls refreshAccessToken, which
 * hands the refresh to the manager's listener. saveLogin stores a token obtained elsewhere, and
 * clearSession removes all three keys.
 */
package com.belverel.amazon.auth;

import android.text.TextUtils;

import com.k.amazon.AmazonMusicManager;
import com.k.amazon.AmazonResIds;
import com.k.cache.AmazonHttpClient;
import com.k.f.callback.TaskCallback;
import com.k.f.callback.TokenCallback;
import com.app.playkit.callback.RequestCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AMUserInfo;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class AmazonAuthStore {

    /**
     * Writes the profile response body as is; it is parsed only when getUserInfo reads it back.
     */
    static void storeUserInfo(final String result) {
        saveUserInfo(result);
    }

    public static void clearSession() {
        SharedPrefs.remove(AmazonMusicManager.getInstance().getPreferences(), "am_token_info");
        SharedPrefs.remove(AmazonMusicManager.getInstance().getPreferences(), "am_user_info");
        SharedPrefs.remove(AmazonMusicManager.getInstance().getPreferences(), "am_token_expires");
    }

    private static long getTokenExpires() {
        return SharedPrefs.getLong(AmazonMusicManager.getInstance().getPreferences(), "am_token_expires");
    }

    /**
     * A null callback ends the call before any request is built, since every outcome is reported
     * through it; ensureUserInfo, called on success, receives this same non-null callback.
     */
    public static void exchangeCodeForToken(final String code, final TaskCallback callback) {
        if (callback == null) {
            return;
        }

        List<HttpClientBase.HttpHeader> headers = new ArrayList<>();
        headers.add(new HttpClientBase.HttpHeader("Host", "api.amazon.com"));
        headers.add(new HttpClientBase.HttpHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));

        // Form fields are carried as HttpHeader name-value pairs and are passed to postForm
        // separately from the real headers.
        List<HttpClientBase.HttpHeader> paras = new ArrayList<>();
        paras.add(new HttpClientBase.HttpHeader("grant_type", "authorization_code"));
        paras.add(new HttpClientBase.HttpHeader("code", code));
        // The client id and secret come from string resources whose ids are held in AmazonResIds.
        String clientId = AmazonMusicManager.getInstance().getContext().getString(AmazonResIds.clientIdRes);
        String clientSecret = AmazonMusicManager.getInstance().getContext().getString(AmazonResIds.clientSecretRes);

        paras.add(new HttpClientBase.HttpHeader("client_id", clientId));
        paras.add(new HttpClientBase.HttpHeader("client_secret", clientSecret));
        String encodedRedirectUri = "";
        try {
            encodedRedirectUri = "https://redirect.example/alexa.php";
            // Decoding a URI that has no percent escapes or plus signs returns it unchanged, so
            // the fixed value is sent as written.
            encodedRedirectUri = URLDecoder.decode(encodedRedirectUri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedRedirectUri = "";
        }
        paras.add(new HttpClientBase.HttpHeader("redirect_uri", encodedRedirectUri));

        AmazonHttpClient.getInstance().postForm("https://api.amazon.com/auth/o2/token/", new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception e) {
                callback.onError();
            }

            @Override
            public void onSuccess(Object response) {
                // Only an HTTP 200 whose body parses to a token with a non-empty access_token
                // counts as success; every other response, including a non-HttpResponse object,
                // falls through to onError.
                if (response instanceof HttpResponse) {
                    HttpResponse httpResponse = (HttpResponse) response;
                    LogUtils.logDebug("LPMSAmazonMusic", "getAMTokenByCode response code = " + httpResponse.statusCode);
                    if (httpResponse.statusCode == 200) {
                        final AMTokenInfo amTokenInfo = GsonUtils.fromJson(httpResponse.message, AMTokenInfo.class);
                        if (amTokenInfo != null && !TextUtils.isEmpty(amTokenInfo.getAccess_token())) {
                            // The raw body is stored rather than the parsed object, so
                            // getTokenInfo parses it again on each read. The callback's success is
                            // reported by ensureUserInfo, not here.
                            AmazonAuthStore.saveTokenInfo(httpResponse.message);
                            AmazonAuthStore.saveTokenExpires(amTokenInfo.getExpires_in());
                            AmazonAuthStore.ensureUserInfo(callback);
                            return;
                        }
                    }
                }
                callback.onError();
            }
        }, headers, paras);
    }

    public static AMTokenInfo getTokenInfo() {
        final String temp = SharedPrefs.getString(AmazonMusicManager.getInstance().getPreferences(), "am_token_info");
        final AMTokenInfo amTokenInfo = GsonUtils.fromJson(temp, AMTokenInfo.class);
        return amTokenInfo;
    }

    /**
     * Succeeds at once when a stored user has a name; otherwise it fetches the profile. Both a
     * failed request and a non-200 status still end in onSuccess, so login completes even without
     * a stored name.
     */
    public static void ensureUserInfo(final TaskCallback callback) {
        final AMUserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
            // use token to refresh user name
            AmazonHttpClient.getInstance().getWithAuth("https://api.amazon.com/user/profile?",
                    new HttpClientBase.ResultCallback() {

                        @Override
                        public void onFailure2(Exception e) {
                            e.printStackTrace();
                            callback.onSuccess();
                        }

                        @Override
                        public void onSuccess(Object response) {
                            if (response != null) {
                                HttpResponse httpResponse = (HttpResponse) response;
                                if (httpResponse.statusCode == 200) {
                                    String result = httpResponse.message;
                                    LogUtils.logDebug("LPMSAmazonMusic", "get user info = " + result);
                                    AmazonAuthStore.storeUserInfo(result);
                                }
                            }
                            callback.onSuccess();
                        }
                    });
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public static AMUserInfo getUserInfo() {
        final String temp = SharedPrefs.getString(AmazonMusicManager.getInstance().getPreferences(), "am_user_info");
        final AMUserInfo userInfo = GsonUtils.fromJson(temp, AMUserInfo.class);
        return userInfo;
    }

    /**
     * Worked example: with expires_in 3600, saveTokenExpires stores the save time plus 3,000,000
     * ms (50 minutes). Because of the 5-minute allowance below, the stored token is returned as is
     * until 55 minutes after saving, and after that it is refreshed. Between 50 and 55 minutes the
     * token is still returned, and the listener also gets onDataLoaded("Prime", null) with no
     * callback attached.
     */
    public synchronized static void getAccessToken(final TokenCallback callback) {
        final AMTokenInfo tokenInfo = getTokenInfo();
        if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.getAccess_token())) {
            LogUtils.logDebug("LPMSAmazonMusic","getAccessToken error null account");
            if (callback != null) {
                callback.onError(new Exception("error null account"));
            }
            return;
        }
        long timeStret = 5 * 60 * 1000L;
        long tokenExpires = getTokenExpires();
        long currentTime = System.currentTimeMillis();
        if (tokenExpires > currentTime - timeStret) {
            if (tokenExpires <= currentTime && AmazonMusicManager.getInstance().getListener() != null) {
                AmazonMusicManager.getInstance().getListener().onDataLoaded("Prime", null);
            }
            if (callback != null) {
                callback.onSuccess(tokenInfo.getAccess_token());
            }
        } else {
            // The refreshed token goes straight to the caller; nothing in this class stores it or
            // updates the expiry.
            AmazonAuthStore.refreshAccessToken(callback);
        }
    }

    /**
     * Refresh is delegated to the app listener under the name "Prime". Without a listener the
     * callback gets an error. The onFailure path also reports an error to the callback.
     */
    public static void refreshAccessToken(final TokenCallback callback) {
        if (AmazonMusicManager.getInstance().getListener() != null) {
            // Each RequestCallback outcome is forwarded to the TokenCallback, with onFailure's
            // string wrapped in an Exception.
            AmazonMusicManager.getInstance().getListener().onDataLoaded("Prime", new RequestCallback() {
                @Override
                public void onFailure(String errorResult) {
                    if (callback != null) {
                        callback.onError(new Exception(errorResult));
                    }

                }

                @Override
                public void onError(Exception error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                @Override
                public void onSuccess(String accessToken) {
                    if (callback != null) {
                        callback.onSuccess(accessToken);
                    }
                }
            });
        } else {
            LogUtils.logDebug("LPMSAmazonMusic","getAccessToken error null Protocol");
            if (callback != null) {
                callback.onError(new Exception("error null Protocol"));
            }
        }
    }

    private static void saveUserInfo(final String userInfo) {
        SharedPrefs.putString(AmazonMusicManager.getInstance().getPreferences(), "am_user_info", userInfo);
    }

    /**
     * Stores an absolute expiry in milliseconds, set 10 minutes ahead of the server's: expires_in
     * 3600 gives now + 3,000,000. An expires_in under 600 yields a time already past. With 0 it is
     * now minus 600,000 ms, which is beyond the 5-minute allowance in getAccessToken, so the next
     * call refreshes.
     */
    private static void saveTokenExpires(long expiresIn) {
        long expiresTimestamp = System.currentTimeMillis();
        expiresTimestamp += (expiresIn - 10 * 60) * 1000L;
        SharedPrefs.putLong(AmazonMusicManager.getInstance().getPreferences(), "am_token_expires", expiresTimestamp);
    }

    private static void saveTokenInfo(final String info) {
        SharedPrefs.putString(AmazonMusicManager.getInstance().getPreferences(), "am_token_info", info);
    }

    /**
     * The token object is serialized back to JSON for storage and must not be null. The user
     * record holds only the id and no name, so a later ensureUserInfo fetches the profile.
     */
    public static void saveLogin(final AMTokenInfo amTokenInfo, final String userId) {
        saveTokenInfo(GsonUtils.toJson2(amTokenInfo));
        saveTokenExpires(amTokenInfo.getExpires_in());
        AMUserInfo user = new AMUserInfo();
        user.setUser_id(userId);
        saveUserInfo(GsonUtils.toJson2(user));
    }

}
