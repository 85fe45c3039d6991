/*
 * Loads and parses a browse page from a caller-given URL into BrowseRootCallBack, retrying once on
 * failure. The isRetry flag bounds the recursion: a first failure calls fetchBrowseData again with
 * true, and a second failure goes to the callback.
 */
package com.zentalia.tuneIn.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.http.DefaultHttpClient;
import com.zentalia.tuneIn.http.HttpResponse;
import com.zentalia.tuneIn.http.BaseHttpClient.ResultCallback;

public class BrowseUrlFetcher  {

    private Context context;

    public BrowseUrlFetcher(Context context) {
        this.context = context;
    }

    /**
     * Rejects an empty url or one without http with onError and code 500 before any request; pass
     * isRetry false to permit the single retry.
     */
    public void fetchBrowseData(final boolean isRetry, final String url, final BrowseRootCallback callback){
        if(TextUtils.isEmpty(url) || !url.contains("http")){
            callback.onError(new Exception("fail"),500);
            return;
        }
        Log.d("getBrowseData","url="+url);
        DefaultHttpClient.getInstance().get(context, url, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d("getBrowseData","response="+response);
                if(response==null){
                    callback.onError(new Exception("服务器异常"),500);
                    return;
                }
                HttpResponse responseItem = (HttpResponse) response;
                Log.d("getBrowseData","responseItem.body="+responseItem.text);
                // Only status 200 is parsed; malformed JSON is reported as code 500, while a
                // repeated non-200 status is reported with that status code, e.g. 404 twice gives
                // onError with 404.
                if(responseItem.code == 200){
                    try {
                        BrowseRootCallBack callBack = JsonUtils.parseJson(responseItem.text, BrowseRootCallBack.class);
                        callback.onSuccess(callBack);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        callback.onError(new Exception("服务器数据格式错误"),500);
                    }
                }else{
                    if (!isRetry) {
                        //在该方法中返回值判定失败后，如果没有重试，则进行重试请求。
                        fetchBrowseData(true,url, callback);
                    }else {
                        callback.onError(new Exception("服务器异常"),responseItem.code);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("getBrowseData","e="+e);
                // A transport failure on the first try retries once; on the retry it ends in
                // onError with the exception and code 500.
                if (!isRetry) {
                    //在该方法中返回值判定失败后，如果没有重试，则进行重试请求。
                    fetchBrowseData(true,url, callback);
                }else {
                    callback.onError(e,500);
                }
            }
        });
    }

}
