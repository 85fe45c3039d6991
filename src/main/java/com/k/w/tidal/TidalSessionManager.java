/*
 * Keeps the Tidal account in shared preferences and derives from it the access token, session id,
 * subscription type and a per-user quality value. applyAccessToken passes a new token through
 * updateUserInfo into saveUserInfo, which also sets the expiry timestamp, and then fetches a
 * session id on the thread pool. obtainAccessToken reads the stored record and expiry to hand out
 * a token, or asks the TidalManager listener for a fresh one. checkPremiumState builds on it to
 * query the subscription and seed the quality setting, retrying through the static retryCount.
 * Apart from retryCount, all state lives in the preferences from TidalManager.getInstance().
 */
package com.k.w.tidal;

import android.text.TextUtils;
import android.util.Log;

import com.app.playkit.callback.RequestCallback;
import com.player.service.TidalManager;
import com.k.w.callback.SessionCallback;
import com.k.w.callback.TokenCallback;
import com.app.music.api.HttpClientHolder;
import com.app.music.api.TidalUrls;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils;
import com.zentalia.lpmstidal.bean.TidalPremiumBean;
import com.zentalia.lpmstidal.bean.TidalSession;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TidalSessionManager {

    /**
     * Counts failed premium checks across the recursive retries; only a call that passes a
     * callback resets it, so retries that pass null keep adding to it.
     */
    private static int retryCount;


    /**
     * Removes the stored expiry and the stored account record; the per-user quality entry is kept
     * under its own key and stays.
     */
    public static void clearCachedAccount() {
        SharedPrefs.remove(TidalManager.getInstance().getPreferences(), "tidal_token_expires");
        SharedPrefs.remove(TidalManager.getInstance().getPreferences(), "tidal_user_info");
    }


    /**
     * Gets a token, then on the thread pool queries the premium URL, records the subscription type
     * and, if no quality is stored, seeds one. Example: a first call with a callback sets
     * retryCount to 0; failures raise it to 1 and then 2, each retrying with null, and the failure
     * that reaches 3 stops, so at most three attempts run. Each call that supplied a callback gets
     * onResult with empty strings once, whether or not the check worked.
     */
    public static void checkPremiumState(final SessionCallback callback) {
        LogUtils.logInfo("LPMSTidal", "getPremiumState count = " + retryCount);
        if (null != callback) {
            retryCount = 0;
        }
        obtainAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(final String token) {
                // The token may arrive on whatever thread the listener uses, so the blocking HTTP
                // call is moved to the executor.
                ThreadPoolUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logInfo("LPMSTidal", "getPremiumState has access token = " + !TextUtils.isEmpty(token));
                        boolean isSuccess = false;
                        if (!TextUtils.isEmpty(token)) {
                            try {
                                // Builds a client derived from the shared one for this single
                                // request.
                                OkHttpClient client = HttpClientHolder.getInstance().getClient().newBuilder().build();
                                Request request = new Request.Builder()
                                        .url(TidalUrls.premiumUrl())
                                        .get()
                                        .addHeader("Authorization", "Bearer " + token)
                                        .build();
                                Response response = client.newCall(request).execute();
                                String result = "";
                                // The body is read once into result and closed before the status
                                // is checked, so the text is available for the log even when the
                                // request failed.
                                ResponseBody responseBody = response.body();
                                if (null != responseBody) {
                                    result = responseBody.string();
                                    responseBody.close();
                                }
                                LogUtils.logDebug("LPMSTidal", "getPremiumState = " + result);
                                if (response.isSuccessful()) {
                                    if (!TextUtils.isEmpty(result)) {
                                        TidalPremiumBean tidalPremiumBean = GsonUtils.fromJson(result, TidalPremiumBean.class);
                                        if (null != tidalPremiumBean && null != tidalPremiumBean.getSubscription()) {
                                            TidalManager.getInstance().setSubscription(tidalPremiumBean.getSubscription().getType());
                                            // For HiFi, 3 is stored when TidalManager reports
                                            // hasHiRes and 2 otherwise; PREMIUM stores 2. Either
                                            // value is written only when getLocalQuality returns
                                            // -1, so a quality already stored for the user is
                                            // kept.
                                            if ("HiFi".equalsIgnoreCase(tidalPremiumBean.getSubscription().getType())) {
                                                if (getLocalQuality() == -1) {
                                                    if (TidalManager.getInstance().hasHiRes()) {
                                                        setLocalQuality(3);
                                                    } else {
                                                        setLocalQuality(2);
                                                    }
                                                }
                                            } else if ("PREMIUM".equalsIgnoreCase(tidalPremiumBean.getSubscription().getType())) {
                                                if (getLocalQuality() == -1) {
                                                    setLocalQuality(2);
                                                }
                                            } else {
                                                SharedPrefs.remove(TidalManager.getInstance().getPreferences(), getUserIdString());
                                            }
                                        } else {
                                            // A successful response that does not parse to a
                                            // subscription clears the subscription type.
                                            TidalManager.getInstance().setSubscription("");
                                            SharedPrefs.remove(TidalManager.getInstance().getPreferences(), getUserIdString());
                                        }
                                        // A 2xx response with a non-empty body counts as success
                                        // even when it carried no subscription, so it is not
                                        // retried.
                                        isSuccess = true;
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                LogUtils.logError("LPMSTidal", "getPremiumState error = " + exception.getMessage());
                            }
                        }
                        if (null != callback) {
                            callback.onResult("", "");
                        }
                        if (!isSuccess) {
                            retryCount++;
                            if (retryCount < 3) {
                                checkPremiumState(null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Exception exception) {
                if (null != callback) {
                    callback.onResult("", "");
                }
                LogUtils.logError("LPMSTidal", "getTidalAccessToken error = " + exception.getMessage());
                // A token failure counts toward the same limit of three attempts as a failed
                // request.
                retryCount++;
                if (retryCount < 3) {
                    checkPremiumState(null);
                }
            }
        });
    }

    /**
     * Returns the cached session id without any network call when the record already has one.
     * Otherwise it runs a blocking GET with the stored access token and copies the parsed session
     * id onto userInfo. It then saves the record with isRefresh false, so the stored expiry is
     * left as is, and returns whatever session id the record now holds, which may still be empty
     * after a failed request.
     */
    public static String fetchSessionId(TidalUserInfo userInfo) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getSessionId())) {
            return userInfo.getSessionId();
        }
        String message;
        try {
            OkHttpClient client = HttpClientHolder.getInstance().getClient().newBuilder().build();
            Request request = new Request.Builder()
                    .url("https://api.tidal.com/v1/sessions")
                    .get()
                    .addHeader("Authorization", "Bearer " + userInfo.getAccess_token())
                    .build();
            Response response = client.newCall(request).execute();
            String result = "";
            ResponseBody responseBody = response.body();
            if (null != responseBody) {
                result = responseBody.string();
                responseBody.close();
            }
            // The status and body, or the exception message, are logged at error level whether the
            // request succeeded or failed.
            message = "getSession : code = " + response.code() + "\n" +
                    "result = " + result;
            if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                TidalSession session = GsonUtils.fromJson(result, TidalSession.class);
                LogUtils.logDebug("LPMSTidal", "session = " + GsonUtils.toJson2(session));
                if (null != session) {
                    Log.e("LPMSTidal", "seesion id = " + session.getSessionId());
                    userInfo.setSessionId(session.getSessionId());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            message = exception.getMessage();
        }

        LogUtils.logError("LPMSTidal", message);
        // Saving happens even after a failed request, and it also copies the stored refresh token
        // onto userInfo.
        saveUserInfo(userInfo, false);
        LogUtils.logDebug("LPMSTidal", "tidal user info saved");
        return userInfo.getSessionId();
    }

    /**
     * Synchronized on the class, together with setLocalQuality and saveUserInfo. It needs a stored
     * account with a non-empty access token; otherwise the callback gets an error.
     */
    public static synchronized void obtainAccessToken(final TokenCallback callback) {
        final TidalUserInfo account = getUserInfo();
        if (null == account || TextUtils.isEmpty(account.getAccess_token())) {
            LogUtils.logError("LPMSTidal", "getTidalAccessToken error null account");
            if (null != callback) {
                callback.onError(new Exception("error null account"));
            }
            return;
        }

        // Example with expiry at time T: at T+3 min the cached token is returned and the listener
        // is asked, with no callback, to refresh in the background; at T+6 min the cached token is
        // not used and the callback waits for the token the listener delivers.
        long expiresTime = getTokenExpireTime();
        long nowTime = System.currentTimeMillis();
        // expired for more than five minutes: ask the listener for a fresh token
        if (expiresTime <= nowTime - 5 * 60 * 1000) {
            if (null != TidalManager.getInstance().getListener()) {
                TidalManager.getInstance().getListener().onDataLoaded("Tidal", new RequestCallback() {
                    @Override
                    public void onSuccess(String token) {
                        if (null != callback) {
                            callback.onSuccess(token);
                        }
                    }

                    // A failure report reaches the token callback as an error.
                    @Override
                    public void onFailure(String error) {
                        if (null != callback) {
                            callback.onError(new Exception(error));
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (null != callback) {
                            callback.onError(exception);
                        }
                    }
                });
            }
            // Returning here keeps the expired token from also being passed to the callback.
            return;
        }

        if (expiresTime <= nowTime) {
            if (null != TidalManager.getInstance().getListener()) {
                TidalManager.getInstance().getListener().onDataLoaded("Tidal", null);
            }
        }
        if (null != callback) {
            callback.onSuccess(account.getAccess_token());
        }
    }

    private static long getTokenExpireTime() {
        return SharedPrefs.getLong(TidalManager.getInstance().getPreferences(), "tidal_token_expires");
    }

    /**
     * Reads the quality stored under the user id followed by "tidal_local_quality", so user 42
     * gives the key 42tidal_local_quality; returns -1 when no user is stored.
     */
    public static int getLocalQuality() {
        String userId = getUserIdString();
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        return SharedPrefs.getInt(TidalManager.getInstance().getPreferences(), userId + "tidal_local_quality");
    }

    /**
     * Deserializes the stored JSON record on every call; nothing is held in memory, so each getter
     * rereads the preferences.
     */
    public static TidalUserInfo getUserInfo() {
        return GsonUtils.fromJson(SharedPrefs.getString(TidalManager.getInstance().getPreferences(), "tidal_user_info"), TidalUserInfo.class);
    }

    /**
     * Returns an empty string when there is no record or no user, which makes both quality
     * accessors skip the preferences.
     */
    private static String getUserIdString() {
        TidalUserInfo info = getUserInfo();
        String userId = "";
        if (null != info && null != info.getUser()) {
            userId = String.valueOf(info.getUser().getUserId());
        }
        return userId;
    }

    /**
     * Does nothing without a user id, so a quality chosen before login is not stored.
     */
    public static synchronized void setLocalQuality(int quality) {
        String userId = getUserIdString();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SharedPrefs.putInt(TidalManager.getInstance().getPreferences(), userId + "tidal_local_quality", quality);
    }

    /**
     * When a previously stored record exists, its refresh token replaces the one on userInfo. With
     * isRefresh, the expiry is stored ten minutes before the real one: expires_in 3600 gives now
     * plus 3000 s, that is 3,000,000 ms.
     */
    public static synchronized void saveUserInfo(TidalUserInfo userInfo, boolean isRefresh) {
        LogUtils.logDebug("LPMSTidal", "saveTidalUserInfo, null = " + (null == userInfo));
        if (null == userInfo) {
            return;
        }
        TidalUserInfo oldUserInfo = getUserInfo();
        if (null != oldUserInfo) {
            userInfo.setRefresh_token(oldUserInfo.getRefresh_token());
        }
        if (isRefresh) {
            SharedPrefs.putLong(TidalManager.getInstance().getPreferences(), "tidal_token_expires", System.currentTimeMillis() + (userInfo.getExpires_in() - 10 * 60L) * 1000L);
        }
        SharedPrefs.putObject(TidalManager.getInstance().getPreferences(), "tidal_user_info", userInfo);
    }

    /**
     * When the stored account has the same user id, only its access token and lifetime are
     * replaced, so its session id survives and the following fetchSessionId returns it without a
     * request. A different or missing user clears the cached account and stores the new record,
     * whose session id is then fetched if it is empty.
     */
    private static void updateUserInfo(TidalUserInfo userInfo) {
        TidalUserInfo account = getUserInfo();
        if (account != null && account.getUser() != null && userInfo.getUser() != null
                && account.getUser().getUserId() == userInfo.getUser().getUserId()) {
            account.setAccess_token(userInfo.getAccess_token());
            account.setExpires_in(userInfo.getExpires_in());
            TidalSessionManager.saveUserInfo(account, true);
        } else {
            clearCachedAccount();
            TidalSessionManager.saveUserInfo(userInfo, true);
        }
        // The session lookup blocks on the network, so it runs on the executor after the record is
        // saved and rereads that saved record.
        ThreadPoolUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                fetchSessionId(TidalSessionManager.getUserInfo());
            }
        });
    }

    /**
     * Stores whatever LPStringUtils.resolveToken returns for the new token, the token already on
     * userInfo and the app context, then saves the record as refreshed.
     */
    public static void applyAccessToken(TidalUserInfo userInfo, String access_token) {
        userInfo.setAccess_token(LPStringUtils.resolveToken(access_token, userInfo.getAccess_token(), TidalManager.getInstance().getContext()));
        updateUserInfo(userInfo);
    }

}
