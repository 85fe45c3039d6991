/*
 * Fetches catalogue data, resolves playable stream URLs and refreshes the sign-in token, reporting
 * outcomes through callbacks on the main thread. Search and path requests share one status flow:
 * 200 hands the body to onSuccess, 409 becomes an upsell or server error message, and other codes
 * or transport errors call onFailure with a code. getPrimeBaseData adds a cache keyed by URL that
 * stores bodies whose Cache-Control carries max-age and serves them until that many seconds pass.
 * loadPlayUrl fetches a track node, and parseNodeInfo pulls its audio URI and expiry out of the
 * linked JSON maps.
 */
package com.quaravia.module.data.prime;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quaravia.module.StringIds;
import com.quaravia.module.data.AuthCallback;
import com.quaravia.module.data.BaseService;
import com.quaravia.module.data.NodeCallback;
import com.quaravia.module.data.SearchCallback;
import com.quaravia.module.data.auth.AuthApi;
import com.k.net.api.PrimeApi;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.linkplayamazonmusicsdk.model.QuaraViaCacheItem;
import com.zentalia.amazonmusic_library.bean.TrackDefintionInfo;
import com.zentalia.amazonmusic_library.bean.TrackInstances;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.k.cache.CacheDao;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.amazonmusic_library.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class AmazonMusicService extends BaseService {
    /**
     * Local store of response bodies keyed by request URL; read and written by getPrimeBaseData.
     */
    private CacheDao cache;
    /**
     * Rebuilt from the factory at the start of each search or path call; loadPlayUrl builds its
     * own service instead of using this field.
     */
    private PrimeApi api;
    /**
     * Same context that is passed to the base class, whose own field is private; used here for the
     * factory and token storage.
     */
    private Context context;

    public AmazonMusicService(Context context) {
        super(context);
        this.context = context;
        this.cache = new CacheDao();
    }

    /**
     * Searches on the key and sorts the reply by status. 200 passes the raw body to onSuccess, and
     * 409 passes the error body to onUpsell unparsed. Any other code goes to onFailure with that
     * code, and a 200 body that cannot be read is reported as 500.
     */
    public void getNodeDataBySearch(String key, final SearchCallback callback) {
        this.api = RetrofitFactory.fromContext(this.context).createService(PrimeApi.class);
        this.applySchedulers(this.api.search(key)).subscribe(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                int code = response.code();
                Log.d("getNodeDataBySearch", "code=" + code);
                if (code == 200) {
                    try {
                        callback.onSuccess(response.body().string());
                    } catch (IOException e) {
                        callback.onFailure(new Exception(AmazonMusicService.this.getString2(StringIds.requestFailed)), 500);
                        e.printStackTrace();
                    }
                } else if (code == 409) {
                    Log.d("getPrimeBaseData", "response.body()=" + response.errorBody());
                    try {
                        String string = response.errorBody().string();
                        Log.d("getPrimeBaseData", "result=" + string);
                        callback.onUpsell(string);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        callback.onFailure(new Exception(AmazonMusicService.this.getString2(StringIds.requestFailed)), code);
                    }
                } else {
                    callback.onFailure(new Exception(AmazonMusicService.this.getString2(StringIds.requestFailed)), code);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                // Transport and conversion errors carry no HTTP status, so onFailure receives 500,
                // the same code used when a 200 body cannot be read.
                callback.onFailure(new Exception(th), 500);
            }
        });
    }

    /**
     * Loads the JSON at a catalogue path, trying the cache first. A cached entry is used only if
     * it exists, parses and is younger than its stored max-age. Any error while checking it is
     * logged, and the request then goes to the network as if nothing were cached.
     */
    public void getPrimeBaseData(final String url, final SearchCallback callback) {
        this.api = RetrofitFactory.fromContext(this.context).createService(PrimeApi.class);
        QuaraViaCacheItem data = null;
        boolean exists = this.cache.exists(url);
        if (exists) {
            try {
                data = this.cache.find(url);
                if (data != null) {
                    // Both stored times are strings in seconds, and spaces are stripped from the
                    // age before parsing. For an entry saved at 1000 with max-age 300, a check at
                    // 1200 gives 200 < 300 and returns the cached body. A check at 1300 gives 300,
                    // which is not less than 300, so a fresh request is made.
                    if (System.currentTimeMillis() / 1000 - Long.parseLong(data.getSaveTime()) < Long.parseLong(data.getCacheTime().replace(" ", ""))) {
                        callback.onSuccess(data.getLoaddata());
                        // Returning here skips the network call, so on a cache hit onSuccess runs
                        // synchronously on the caller's thread, not through the schedulers.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.applySchedulers(this.api.getPath(url)).subscribe(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                int code = response.code();
                Log.d("getPrimeBaseData", "code=" + code);
                if (code == 200) {
                    try {
                        String string;
                        String cacheControl = response.headers().get("Cache-Control");
                        // Only replies carrying a max-age directive are stored; others pass
                        // straight to the callback.
                        if (cacheControl == null || !cacheControl.contains("max-age")) {
                            string = response.body().string();
                        } else {
                            string = response.body().string();
                            QuaraViaCacheItem data = new QuaraViaCacheItem();
                            data.setSaveTime("" + (System.currentTimeMillis() / 1000));
                            data.setLoadurl("" + url);
                            data.setLoaddata("" + string);
                            // The age is everything after the first '='. Both 'max-age=300' and
                            // 'public, max-age=300' store '300'. 'max-age=300, private' stores
                            // '300, private', which fails to parse on the next lookup and so
                            // forces a fresh request.
                            data.setCacheTime("" + cacheControl.substring(cacheControl.indexOf("=") + 1));
                            AmazonMusicService.this.cache.save(data);
                        }
                        Log.d("getPrimeBaseDataCACHE", "cache=" + cacheControl);
                        callback.onSuccess(string);
                    } catch (IOException e) {
                        callback.onFailure(new Exception(AmazonMusicService.this.getString2(StringIds.requestFailed)), 500);
                        e.printStackTrace();
                    }
                } else if (code == 409) {
                    try {
                        String string2 = response.errorBody().string();
                        Log.d("getPrimeBaseData", "result=" + string2);
                        // A 409 body that mentions upsell_banner goes whole to onUpsell. Otherwise
                        // its result field names an entry in generalErrorReports: result '#err1'
                        // looks up generalErrorReports.err1, and that text goes to onErrorContent.
                        // A body that is not JSON or lacks these keys ends in onFailure with 409.
                        if (string2.contains("upsell_banner")) {
                            callback.onUpsell(string2);
                        } else {
                            JSONObject json = new JSONObject(string2);
                            String resultKey = json.getString("result").replace("#", "");
                            String errorContent = json.getJSONObject("generalErrorReports").getString(resultKey);
                            callback.onErrorContent(errorContent);
                            Log.d("getPrimeBaseData", "errorcontent=" + errorContent);
                        }
                        Log.d("getPrimeBaseData", "result=" + string2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Log.d("getPrimeBaseData", "e=" + e2);
                        callback.onFailure(new Exception(AmazonMusicService.this.getString2(StringIds.requestFailed)), code);
                    }
                } else {
                    // A failed read of the error body only loses this log line; onFailure still
                    // follows with the original code.
                    try {
                        Log.d("getPrimeBaseData", "response.body()=" + response.errorBody().string());
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    callback.onFailure(new Exception(AmazonMusicService.this.getString2(StringIds.requestFailed)), code);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                callback.onFailure(new Exception(th), 500);
            }
        });
    }

    /**
     * Requests the node's current URL joined with its playable path and hands the parsed node to
     * the callback. A non-200 status, an unreadable body, a transport error or unparseable JSON
     * each yields onResult(null), so callers must handle null.
     */
    public void loadPlayUrl(NodeInfo nodeInfo, final NodeCallback callback) {
        this.applySchedulers(RetrofitFactory.fromContext(this.context).createService(PrimeApi.class).getPath(nodeInfo.getCurrentUrl() + nodeInfo.getPlayableself())).subscribe(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                int code = response.code();
                Log.d("getPrimeBaseData", "code=" + code);
                if (code == 200) {
                    try {
                        callback.onResult(AmazonMusicService.this.parseNodeInfo(response.body().string()));
                    } catch (IOException e) {
                        callback.onResult(null);
                        e.printStackTrace();
                    }
                } else {
                    callback.onResult(null);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                callback.onResult(null);
            }
        });
    }

    /**
     * Follows the reply's '#'-prefixed references. result names an entry in trackInstances, whose
     * trackDefinition names an entry in trackDefinitions that holds the audio URI and expiry. For
     * result '#t1' pointing at '#d1', the URL comes from trackDefinitions.d1.audio. A missing key,
     * absent audio or any parse exception returns null rather than a partly filled node.
     */
    private NodeInfo parseNodeInfo(String str) {
        NodeInfo nodeInfo = null;
        try {
            JSONObject json = new JSONObject(str);
            String resultKey = json.isNull("result") ? "" : json.getString("result").replace("#", "");
            if (!TextUtils.isEmpty(resultKey)) {
                JSONObject trackDefinitions = json.isNull("trackDefinitions") ? null : json.getJSONObject("trackDefinitions");
                JSONObject trackInstancesJson = json.isNull("trackInstances") ? null : json.getJSONObject("trackInstances");
                if (!(trackInstancesJson == null || trackInstancesJson.isNull(resultKey))) {
                    TrackInstances trackInstances = GsonUtils.fromJson(trackInstancesJson.getJSONObject(resultKey).toString(), TrackInstances.class);
                    if (trackInstances != null) {
                        nodeInfo = new NodeInfo();
                        nodeInfo.setPlaybackEventCollector(trackInstances.playbackEventCollector);
                        TrackDefintionInfo trackDefintionInfo = GsonUtils.fromJson(trackDefinitions.getJSONObject(trackInstances.trackDefinition.replace("#", "")).toString(), TrackDefintionInfo.class);
                        if (!(trackDefintionInfo == null || trackDefintionInfo.getAudio() == null)) {
                            nodeInfo.setExpires(trackDefintionInfo.getAudio().getExpires());
                            nodeInfo.setPlayUrl(trackDefintionInfo.getAudio().getUri());
                            return nodeInfo;
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Swaps the stored refresh token for a new token pair. Any failure reports an error; all but a
     * network failure also clear the saved token.
     */
    public void refreshToken(final AuthCallback callback) {
        // Headers for the token endpoint, handed to the factory together with its base URL.
        Map hashMap = new HashMap();
        hashMap.put("Host", "api.amazon.com");
        hashMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        AuthApi authApi = RetrofitFactory.fromHeaders(hashMap, "https://api.amazon.com/auth/o2/token/").createService(AuthApi.class);
        // With no stored token there is nothing to refresh, so the saved token is cleared and the
        // error is reported before any request.
        AMTokenBean loadToken = AppUtils.loadToken(this.context);
        Log.d("REFRESH_TOKEN", "amTokenBean=" + loadToken);
        if (loadToken == null) {
            AppUtils.saveToken(this.context, null);
            callback.onError(new Exception("刷新失败了"));
            return;
        }
        String refresh_token = loadToken.getRefresh_token();
        String clientId = AccountConfig.clientId;
        String clientSecret = AccountConfig.clientSecret;
        // OAuth refresh grant form: the stored refresh token plus the client credentials from
        // AccountConfig.
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("grant_type", "refresh_token");
        hashMap2.put("refresh_token", refresh_token);
        hashMap2.put("client_id", clientId);
        hashMap2.put("client_secret", clientSecret);
        Log.d("REFRESH_TOKEN", "client_id=" + clientId);
        // Same thread hand-off as applySchedulers, written out in place.
        authApi.refreshToken(hashMap2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AMTokenBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                Log.d("REFRESH_TOKEN", "" + th);
                // An IOException means the server was not reached, so the saved token is kept for
                // a later try. Any other error, such as a rejected refresh token, clears it, so
                // later calls stop at the missing-token check.
                if (!(th instanceof IOException)) {
                    AppUtils.saveToken(AmazonMusicService.this.context, null);
                }
                callback.onError(new Exception("刷新失败了"));
            }

            @Override
            public void onNext(AMTokenBean tokenBean) {
                // The new token pair is stored before the caller is notified.
                AppUtils.saveToken(AmazonMusicService.this.context, tokenBean);
                callback.onSuccess(tokenBean);
            }
        });
    }
}
