/*
 * Builds and issues GET requests to the Sound Machine API through a lazily created singleton.
 * buildUrl prefixes each path with a fixed host. buildSignedUrl appends the stored access token,
 * the app id and an HMAC-SHA1 signature, computed over the method, path, app id and token with the
 * app secret as key. The app id and secret come from stored user info and fall back to string
 * resources when missing or empty. fetchUrl logs a finished URL and hands it to the base class's
 * executeGet.
 */
package com.ixsavex.network;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.ixsavex.IxsaVexAccountStore;
import com.ixsavex.IxsaVexManager;
import com.ixsavex.IxsaVexResources;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo;

public class IxsaVexApi extends HttpClientBase {
    @SuppressLint("StaticFieldLeak")
    private static volatile IxsaVexApi instance;

    private IxsaVexApi() {
        // Sound Machine API
    }

    /**
     * Stored user info wins. A null user or an empty id falls back to the bundled appId resource.
     */
    private String getAppId(){
        String app_id = "";
        IxsaVexUserInfo userInfo = IxsaVexAccountStore.loadUserInfo();
        if(userInfo != null){
            app_id = userInfo.getApp_id();
        }
        if(TextUtils.isEmpty(app_id)){
            app_id = IxsaVexManager.getInstance().getContext().getString(IxsaVexResources.appId);
        }
        return app_id;
    }

    /**
     * Same fallback as getAppId: stored secret first, then the appSecret resource.
     */
    private String getAppSecret(){
        String app_secret = "";
        IxsaVexUserInfo userInfo = IxsaVexAccountStore.loadUserInfo();
        if(userInfo != null){
            app_secret = userInfo.getApp_secret();
        }
        if(TextUtils.isEmpty(app_secret)){
            app_secret = IxsaVexManager.getInstance().getContext().getString(IxsaVexResources.appSecret);
        }
        return app_secret;
    }

    /**
     * Double-checked locking. The volatile field ensures other threads see the fully built
     * instance.
     */
    public static IxsaVexApi getInstance() {
        if (instance == null) {
            synchronized (IxsaVexApi.class) {
                if (instance == null) {
                    instance = new IxsaVexApi();
                }
            }
        }
        return instance;
    }

    /**
     * Prefixes the API host to the given path
     */
    public String buildUrl(String url) {
        return "https://api.sound-machine.com" + url;
    }

    /**
     * Build URL for a signed request
     */
    public String buildSignedUrl(String url) {
        String accessToken = IxsaVexAccountStore.getAccessToken();
        // Always 0, so the signed text carries a literal 0 between the path and the app id.
        int max = 0;
        // For path /me, app id A and token T, the signed text is GET/me0AT.
        String requestString = "GET" + url + max + getAppId() + accessToken;

        String signature = requestString;
        try {
            // Build request signature
            signature = HmacUtil.hmacSha1HexString(requestString, getAppSecret());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token and signature are URI-encoded, but the app id is inserted as is. getAppId is
        // called again here and rereads the stored user info.
        String requestUrl = buildUrl(url) + "?access_token=" + Uri.encode(accessToken) + "&app_id=" + getAppId() + "&signature=" + Uri.encode(signature);
        return requestUrl;
    }
    
    /**
     * Fetches the given url
     */
    public void fetchUrl(String url, ResultCallback callback) {

        LogUtils.logDebug("LPMSIxsaVex","url = "+url);
        executeGet(url, callback);
    }

    /**
     * Returns the play queue generation url for the given item
     */
    public String getPlayItemUrl(IxsaVexPlayItem item) {
        // Items flagged isHideMore use the mix path instead. For example, track id 42 gives
        // buildUrl("/queue/fill/mix/42"), and a null item gives the bare host.
        String path = "/queue/fill/playlist/";
        if (item == null) {
            return buildUrl("");
        }
        if (item.isHideMore()) {
            path = "/queue/fill/mix/";
        }
        return buildUrl(path + item.getTrackId());
    }
}
