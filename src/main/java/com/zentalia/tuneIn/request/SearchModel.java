/*
 * Builds a search URL from a query and a fixed flag, appends the parameters from ActionRouter, and
 * sends one GET through DefaultHttpClient. The response handler parses a 200 body into
 * BrowseRootCallBack for onSuccess, or reports a message and code through onError. Unlike
 * BrowseModel, it does not check the URL before sending.
 */
package com.zentalia.tuneIn.request;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.tuneIn.http.BaseHttpClient;
import com.zentalia.tuneIn.http.DefaultHttpClient;
import com.zentalia.tuneIn.http.HttpResponse;

/**
 * Runs a search request against TuneInUrls.profilesSearchUrl. It uses the same at-most-one-retry scheme
 * as BrowseModel and reuses BrowseRootCallBack for the parsed result.
 */
public class SearchModel {
    private Context context;
    private final String tag = "SearchModel";

    public SearchModel(Context context) {
        this.context = context;
    }

    /**
     * isRetry is false on the first call; the recursive calls pass true, so at most two requests
     * go out, and each rebuilds the URL from searchName.
     */
    public void loadSearchResults(final boolean isRetry, final String searchName, final BrowseRootCallback callback) {
        String envkey = "true";//字符串"true"
        // searchName is percent-encoded before insertion, and a null still becomes the text "null". The format
        // string must take exactly these two arguments in this order.
        String url = String.format(TuneInUrls.profilesSearchUrl, envkey, Uri.encode(searchName));
        // The returned parameter string is appended as is; no separator is added here.
        url = url + ActionRouter.buildParams(context, true);
        Log.d(tag, "url=" + url);
        DefaultHttpClient.getInstance().get(context, url, new BaseHttpClient.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result gives onError with 500 and is not retried.
                if (null == result) {
                    callback.onError(new Exception("服务器异常"), 500);
                } else {
                    HttpResponse response = (HttpResponse) result;
                    if (response.code == 200) {
                        Log.d(tag, "body" + response.text);
                        try {
                            BrowseRootCallBack browseRootCallBack = JsonUtils.parseJson(response.text, BrowseRootCallBack.class);
                            callback.onSuccess(browseRootCallBack);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            callback.onError(new Exception("获取数据格式错误"), 500);
                        }
                    } else {
                        if (!isRetry) {
                            loadSearchResults(true, searchName, callback);
                        } else {
                            // The reported code is the second response's HTTP status, for example
                            // 404 if both attempts returned 404.
                            callback.onError(new Exception("获取数据失败"), response.code);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isRetry) {
                    loadSearchResults(true, searchName, callback);
                } else {
                    // On the second failure the transport exception is replaced, so its cause is
                    // not passed to the callback.
                    callback.onError(new Exception("服务器异常"), 500);
                }
            }
        });
    }
}
