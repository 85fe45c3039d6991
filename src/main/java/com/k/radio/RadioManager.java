/*
 * Process-wide singleton that holds the application Context and loads the radio playlist through
 * RadioApi. setContext must run before the first RadioApi.getInstance call, because RadioApi's
 * constructor reads its default keys from this Context. loadPlayList turns each raw HTTP result
 * into one PlayListCallback call: onSuccess with the parsed lists or onError with an exception.
 */
package com.k.radio;

import android.annotation.SuppressLint;
import android.content.Context;

import com.k.radio.callback.PlayListCallback;
import com.k.radio.net.RadioApi;
import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;

public class RadioManager {
    @SuppressLint("StaticFieldLeak")
    private volatile static RadioManager instance;
    private Context context;

    private RadioManager() {
    }

    public static RadioManager getInstance() {
        if (instance == null) {
            synchronized (RadioManager.class) {
                if (instance == null) {
                    instance = new RadioManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Builds an account whose source, user id and token all hold the same fixed label.
     */
    public LPAccount createAccount() {
        LPAccount accountBean = new LPAccount();
        accountBean.setSource("Zentalia Radio");
        accountBean.setUserId("Zentalia Radio");
        accountBean.setToken("Zentalia Radio");
        return accountBean;
    }

    public void loadPlayList(PlayListCallback callback) {
        RadioApi.getInstance().fetchRadioList(new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception exception) {
                exception.printStackTrace();
                LogUtils.logError("ZentaliaRadio", "get data error = " + exception.getMessage());
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (object == null) { //错误处理
                    onFailure2(new Exception("服务器异常"));
                    return;
                }
                HttpResponse httpResponse = (HttpResponse) object;
                LogUtils.logDebug("ZentaliaRadio", "get data = " + httpResponse.message);
                // A non-successful status, or a body that Gson parses to null, falls through to
                // the error below, which carries the status code and body text; a null response
                // object is reported as a server error.
                if (httpResponse.isSuccessful()) {
                    ZentaliaRadioPlayList playList = GsonUtils.fromJson(httpResponse.message, ZentaliaRadioPlayList.class);
                    if (playList != null) {
                        if (callback != null) {
                            callback.onSuccess(playList.getLPPlayMusicList());
                        }
                        return;
                    }
                }
                onFailure2(new Exception("error code = " + httpResponse.statusCode + " message = " + httpResponse.message));
            }
        });
    }

    /**
     * Replaces all four signing keys held by the RadioApi singleton, overriding the resource
     * defaults for later fetches.
     */
    public void saveCredentials(String authKeyA, String authKeyB, String authKeyC, String authKeyD) {
        RadioApi.getInstance().setCredentials(authKeyA, authKeyB, authKeyC, authKeyD);
    }


}
