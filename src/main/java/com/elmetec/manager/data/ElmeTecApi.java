/*
 * Builds request URLs and form bodies for the remote radio account endpoints and sends them
 * through the inherited HTTP client. The URLs tied to an account embed the user name and access
 * token from ElmeTecAccountHelper, and they come back empty when getUserInfo returns null.
 * fetchUrl and postRequest treat an empty URL as a failure and report it through the callback
 * without sending anything, so a getter's result can be passed straight in. getInstance creates
 * one shared instance lazily.
 */
package com.elmetec.manager.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.elmetec.manager.ElmeTecAccountHelper;
import com.elmetec.manager.ElmeTecService;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ElmeTecApi extends HttpClientBase {

    @SuppressLint("StaticFieldLeak")
    private volatile static ElmeTecApi instance;

    private ElmeTecApi() {
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check inside the lock stops two racing threads from each creating an instance.
     */
    public static ElmeTecApi getInstance() {
        if (instance == null) {
            synchronized (ElmeTecApi.class) {
                if (instance == null) {
                    instance = new ElmeTecApi();
                }
            }
        }
        return instance;
    }

    /**
     * Always builds a POST; within this class only postRequest calls it, and only after it has
     * rejected an empty URL.
     */
    private Request buildRequest(String url, RequestBody body) {
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();
    }

    public String getFavoritesUrl() {
        String url = "";
        ElmeTecUserInfo info = ElmeTecAccountHelper.getUserInfo();
        if (info != null)
            url = "https://elmetec.com/player/favorites.php?login=auth1&token=" + info.getAccessToken() + "&action=list";
        return url;
    }

    public String getLastChannelsUrl() {
        String url = "";
        ElmeTecUserInfo info = ElmeTecAccountHelper.getUserInfo();
        if (info != null)
            url = "https://api.elmetec.com/v2/last_channels?username=" + info.getUserName() + "&token=" + info.getAccessToken();
        return url;
    }

    /**
     * Both form parts are always present, and with null info they are empty strings. The token
     * part is not the raw access token: LPStringUtils.buildToken derives it from the station id,
     * the access token and the service context.
     */
    public RequestBody buildFormBody(ElmeTecUserInfo info, String stationId) {
        String username = "";
        String token = "";
        if (info != null) {
            username = info.getUserName();
            token = LPStringUtils.buildToken(stationId, info.getAccessToken(), ElmeTecService.getInstance().getContext());
        }

        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username", username)
                .addFormDataPart("token", token)
                .build();
    }

    /**
     * Fails fast through onFailure2 when the URL is empty, which is what the account URL getters
     * return without user info. With a null callback that case passes silently.
     */
    public void fetchUrl(String url, ResultCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure2(new Exception("url is null"));
            }
            return;
        }
        executeGet(url, callback);
    }

    /**
     * Uses the same empty-URL guard as fetchUrl; otherwise the body is wrapped in a POST and
     * handed to the inherited execute.
     */
    public void postRequest(String url, RequestBody body, ResultCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure2(new Exception("url is null"));
            }
            return;
        }
        Request request = buildRequest(url, body);
        execute(request, callback);
    }

    /**
     * The add and remove URLs differ only in the action parameter, and the station id is appended
     * as given. Both return an empty string when no user info is stored, which fetchUrl then
     * reports as a failure.
     */
    public String getRemoveFavoriteUrl(String stationId) {
        String url = "";
        ElmeTecUserInfo info = ElmeTecAccountHelper.getUserInfo();
        if (info != null)
            url = "https://elmetec.com/player/favorites.php?login=auth1&token=" + info.getAccessToken() + "&action=remove&id=" + stationId;
        return url;
    }

    public String getAddFavoriteUrl(String stationId) {
        String url = "";
        ElmeTecUserInfo info = ElmeTecAccountHelper.getUserInfo();
        if (info != null)
            url = "https://elmetec.com/player/favorites.php?login=auth1&token=" + info.getAccessToken() + "&action=add&id=" + stationId;
        return url;
    }

    /**
     * The fixed endpoints below need no account data, so they are never empty.
     */
    public String getCheckUrl() {
        return "https://api.elmetec.com/v2/check";
    }

    public String getBackgroundVideosUrl() {
        return "https://api.elmetec.com/v1/videos/background-videos-master-march-2020.json";
    }

    public String getMetadataUrl() {
        return "https://api.elmetec.com/v2/metadata.json";
    }

    public String getChannelsUrl() {
        return "https://api.elmetec.com/v2/channels.json";
    }
}
