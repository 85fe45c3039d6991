/*
 * Manages the TuneIn OAuth state value and the saved token with its expiry, all in the manager's
 * shared preferences. The web clients and the URI handler call getState to check a redirect, then
 * refreshToken to trade the code for user info, which saveTokenInfo stores with an early expiry.
 * requestAccessToken later reads that expiry to decide whether to return the current account token
 * or ask the manager's callback, under the source name newTuneIn, for a new one.
 */
package com.k.i.auth;

import android.content.ContentValues;
import android.text.TextUtils;

import com.app.playkit.callback.RequestCallback;
import com.soltevex.tunein.TuneInManager;
import com.k.i.api.LocationHelper;
import com.k.i.api.TuneInApi;
import com.k.i.callback.LoginListener;
import com.k.i.callback.TokenCallback;
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo;
import com.zentalia.linkplaytuneinsdk.bean.RefreshTokenUpload;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class TuneInTokens {

    public static void clearTokens(){
        // The state value is left in place, so the next login reuses it.
        SharedPrefs.remove(TuneInManager.getInstance().getPreferences(), "lp_tunein_user_info");
        SharedPrefs.remove(TuneInManager.getInstance().getPreferences(), "lp_tunein_token_expires");
    }

    /**
     * Creates a new state value and stores it in shared preferences
     * @return the new state
     */
    private static String createState() {
        String state = LPStringUtils.randomString();
        SharedPrefs.putString(TuneInManager.getInstance().getPreferences(), "lp_tunein_state", state);
        return state;
    }

    /**
     * Synchronized, so concurrent callers check the expiry one at a time; answers from the manager
     * may still arrive later on another path.
     */
    public static synchronized void requestAccessToken(final TokenCallback callback) {
        LPAccount tidalAccount = TuneInManager.getInstance().buildAccount();
        if (!TextUtils.isEmpty(tidalAccount.getToken())) {
            long tokenExpiry = getTokenExpiry();
            long now = System.currentTimeMillis();
            // A token is served until five minutes past its stored expiry. Example: expires of
            // 3600 s saved at time t gives a stored expiry of t+3000 s, so the token is returned
            // until t+3300 s, and from t+3000 s the manager also gets a notice with a null
            // callback.
            if(tokenExpiry > now - 300 * 1000) {
                // Past the stored expiry but within the grace window, the manager is notified
                // without waiting for a reply and the current token is still returned.
                if (tokenExpiry <= now && TuneInManager.getInstance().getCallback() != null) {
                    TuneInManager.getInstance().getCallback().onDataLoaded("newTuneIn", null);
                }

                if (callback != null) {
                    callback.onSuccess(tidalAccount.getToken());
                }
            } else if (TuneInManager.getInstance().getCallback() != null) {
                TuneInManager.getInstance().getCallback().onDataLoaded("newTuneIn", new RequestCallback() {
                    // A failure string is dropped, so the caller hears nothing on this path.
                    @Override
                    public void onFailure(String fail) {

                    }

                    @Override
                    public void onError(Exception ex) {
                        if (callback != null) {
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onSuccess(String reuslt) {
                        if (callback != null) {
                            callback.onSuccess(reuslt);
                        }
                    }
                });
            }
        } else {
            LogUtils.logDebug(ContentValues.TAG, "getTidalAccessToken error null account");
            if (callback != null) {
                Exception e = new Exception("error null account");
                callback.onError(e);
            }
        }
    }

    private static long getTokenExpiry() {
        return SharedPrefs.getLong(TuneInManager.getInstance().getPreferences(), "lp_tunein_token_expires");
    }


    /**
     * Created once and kept until something removes it; clearTokens does not, so the same value
     * checks every later redirect.
     */
    public static String getState() {
        String state = SharedPrefs.getString(TuneInManager.getInstance().getPreferences(), "lp_tunein_state");
        if(TextUtils.isEmpty(state)) {
            state = createState();
        }
        return state;
    }


    /**
     *
     * @param code TuneIn 授权code
     */
    public static void refreshToken(String code, LoginListener listener) {

        // The code comes from a redirect whose state was verified, and is sent as refresh_token
        // with the partner key as x-api-key.
        List<HttpClientBase.HttpHeader> headers = new ArrayList<>();
        headers.add(new HttpClientBase.HttpHeader("x-api-key", TuneInManager.getInstance().getPartnerKey()));
        headers.add(new HttpClientBase.HttpHeader("Content-Type", "application/json"));
        RefreshTokenUpload refreshTokenUpload = new RefreshTokenUpload();

        RefreshTokenUpload.ClientIdBean clientId = new RefreshTokenUpload.ClientIdBean();
        clientId.setPartner_id(TuneInManager.getInstance().getPartnerId());
        clientId.setSerial(TuneInManager.getInstance().getSerialNumber());
        clientId.setVersion("2.0");
        refreshTokenUpload.setClient_id(clientId);

        RefreshTokenUpload.LocationBean location = new RefreshTokenUpload.LocationBean();
        // Latitude and longitude may be empty strings while no location is known, and reading the
        // latitude may queue a lookup.
        location.setLatitude(LocationHelper.getInstance().getLatitude());
        location.setLongitude(LocationHelper.getInstance().getLongitude());
        refreshTokenUpload.setLocation(location);

        refreshTokenUpload.setRefresh_token(code);
        String body = GsonUtils.toJson2(refreshTokenUpload);
        TuneInApi.getInstance().postJson("https://account.core-api.tunein.com/account/refresh", new HttpClientBase.ResultCallback(){
            @Override
            public void onFailure2(final Exception exception)
            {
                LogUtils.logDebug("LPMSTuneIn", "getTokenByCode error = " + exception.getMessage());
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onSuccess(Object response)
            {
                // A null response, unparseable JSON and a missing access token all end in
                // onFailure2, so the listener gets a single onError for each.
                if (response == null) {
                    onFailure2(new Exception("getTokenByCode error : null response"));
                    return;
                }
                HttpResponse result = (HttpResponse) response;

                LogUtils.logDebug("LPMSTuneIn", "refreshToken : result received");

                LPTuneInUserInfo lpTuneInUserInfo = GsonUtils.fromJson(result.message, LPTuneInUserInfo.class);
                if (lpTuneInUserInfo == null || TextUtils.isEmpty(lpTuneInUserInfo.getAccess_token())) {
                    onFailure2(new Exception(result.message));
                } else {
                    // The username is built from the state, so it stays the same across logins
                    // that reuse the state.
                    lpTuneInUserInfo.setUsername("tunein" + TuneInTokens.getState());
                    TuneInTokens.saveTokenInfo(lpTuneInUserInfo);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    return;
                }

            }
        },headers,body);
    }

    public static LPTuneInUserInfo getUserInfo() {
        String userStr = SharedPrefs.getString(TuneInManager.getInstance().getPreferences(), "lp_tunein_user_info");
        return GsonUtils.fromJson(userStr, LPTuneInUserInfo.class);
    }

    private static void saveTokenExpiry(long expireSec) {
        // 提前10分钟来做过期判断
        long expiry = System.currentTimeMillis() + (expireSec - 600) * 1000;
        SharedPrefs.putLong(TuneInManager.getInstance().getPreferences(), "lp_tunein_token_expires", expiry);
    }

    public static void saveTokenInfo(LPTuneInUserInfo userInfo) {
        LogUtils.logDebug("LPMSTuneIn", "saveTokenInfo");
        // Without user info no expiry is written, so the previous one stays.
        if (userInfo != null) {
            saveTokenExpiry(userInfo.getExpires());
        }
        SharedPrefs.putObject(TuneInManager.getInstance().getPreferences(),"lp_tunein_user_info", userInfo);
    }
}
