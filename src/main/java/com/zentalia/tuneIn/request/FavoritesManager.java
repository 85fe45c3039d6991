/*
 * Adds, removes and lists favorites over HTTP, and each call retries once on failure before
 * reporting. URLs come from TuneInUrls plus the query string that ActionRouter.buildParams builds
 * from the context. After a successful add or remove, the new state is sent as a text event
 * through the Analytics singleton that BaseFragment pages observe; the callback then succeeds, and
 * a LoginHelper handler, if present, updates the preset for that content id.
 */
package com.zentalia.tuneIn.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.api.callback.LoginCallback;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.Analytics;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.tuneIn.http.DefaultHttpClient;
import com.zentalia.tuneIn.http.HttpResponse;
import com.zentalia.tuneIn.http.BaseHttpClient.ResultCallback;

public class FavoritesManager {
    private Context context;

    public FavoritesManager(Context context) {
        this.context = context;
    }

    /**
     * The content id is put into the favorites URL template by String.format, and postForm gets
     * null as its form argument. Example: a first 500 reply retries once, and a second non-200 or
     * a transport failure calls onError with no detail.
     */
    public void addFavorite(final boolean isRetry, final String contentId, final LoginCallback callback){
        String url = String.format(TuneInUrls.favoritesUrl,contentId);
        url += ActionRouter.buildParams(context, true);
        Log.d("FAVORITES_TAG","url="+url);
        DefaultHttpClient.getInstance().postForm(context, url, null, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d("FAVORITES_TAG","reponse="+response);
                if(response==null) {
                    callback.onError();
                    return;
                }
                HttpResponse responseItem = (HttpResponse) response;
                Log.d("FAVORITES_TAG","responseItem="+responseItem.text);
                if(responseItem.code == 200) {
                    // Observers hear state 1 before the caller's onSuccess, and the preset update
                    // follows only when a handler is installed.
                    Analytics.getInstance().notifyState("TUNEIN_UPDATE_FAVORITE_STATE:1");
                    callback.onSuccess();
                    if(LoginHelper.handler!=null) {
                        LoginHelper.handler.updatePreset(contentId, 1);
                    }
                }else{
                    if (!isRetry) {
                        // The return keeps a first failure from also reporting onError; the retry
                        // reports for itself.
                        addFavorite(true,contentId,callback);
                        return;
                    }
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isRetry) {
                    addFavorite(true,contentId,callback);
                }else {
                    callback.onError();
                }
                Log.d("FAVORITES_TAG","e="+e);

            }
        });
    }

    /**
     * Same flow as addFavorite, but sent as DELETE on the same URL; it announces state 0 and
     * updates the preset with 0.
     */
    public void removeFavorite(final boolean isRetry, final String contentId, final LoginCallback callback){
        String url = String.format(TuneInUrls.favoritesUrl,contentId);
        url += ActionRouter.buildParams(context, true);
        Log.d("FAVORITES_TAG","url="+url);
        DefaultHttpClient.getInstance().delete(context, url, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d("FAVORITES_TAG","reponse="+response);
                if(response==null) {
                    callback.onError();
                    return;
                }
                HttpResponse responseItem = (HttpResponse) response;
                Log.d("FAVORITES_TAG","responseItem="+responseItem.text);
                if(responseItem.code == 200) {
                    Analytics.getInstance().notifyState("TUNEIN_UPDATE_FAVORITE_STATE:0");
                    callback.onSuccess();
                    if(LoginHelper.handler!=null) {
                        LoginHelper.handler.updatePreset(contentId, 0);
                    }
                }else{
                    if (!isRetry) {
                        removeFavorite(true,contentId,callback);
                        return;
                    }
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isRetry) {
                    removeFavorite(true,contentId,callback);
                }else {
                    callback.onError();
                }
                Log.d("FAVORITES_TAG","e="+e);
            }
        });
    }

    /**
     * Lists followed items from TuneInUrls.followsUrl. A 200 body parses into BrowseRootCallBack
     * and malformed JSON yields onError with 500, while a second non-200 yields onError with that
     * code.
     */
    public void getFavorites(final boolean isRetry, final BrowseRootCallback callback){
        String url = TuneInUrls.followsUrl;
        url += ActionRouter.buildParams(context, true);
        // Unlike add and remove, a success here announces nothing through Analytics.
        DefaultHttpClient.getInstance().get(context, url, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if(response==null){
                    callback.onError(new Exception("获取失败"),500);
                    return;
                }
                HttpResponse responseItem = (HttpResponse) response;
                if(responseItem.code == 200) {
                    ActionRouter.logLong("FAVORITES_TAG","body="+responseItem.text);
                    try {
                        BrowseRootCallBack callBack = JsonUtils.parseJson(responseItem.text, BrowseRootCallBack.class);
                        callback.onSuccess(callBack);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        callback.onError(new Exception("获取数据格式错误"),500);
                    }
                }else{
                    if (!isRetry) {
                        getFavorites(true,callback);
                        return;
                    }
                    callback.onError(new Exception("获取失败"),responseItem.code);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure retries once; on the retry the original exception goes to
                // onError with code 500.
                if (!isRetry) {
                    getFavorites(true,callback);
                }else {
                    callback.onError(e,500);
                }
            }
        });
    }

}
