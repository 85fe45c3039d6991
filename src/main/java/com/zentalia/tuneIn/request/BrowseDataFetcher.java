/*
 * Fetches a browse page from a given URL and parses it into BrowseRootCallBack. A failed attempt,
 * either a non-200 status or a transport error, is repeated once with isRetry set, so each call
 * makes at most two requests before the callback hears of the failure.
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

public class BrowseDataFetcher {

    private Context context;

    public BrowseDataFetcher(Context context) {
        this.context = context;
    }

    /**
     * Precondition: url must be non-empty and contain http, else onError with 500 fires at once
     * with no request. Pass isRetry false to allow the one retry.
     */
    public void fetchBrowseData(final boolean isRetry, final String url, final BrowseRootCallback callback){
        if(TextUtils.isEmpty(url) || !url.contains("http")){
            callback.onError(new Exception("fail"),500);
            return;
        }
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
                // Example: a first reply of 503 triggers the retry, and a second 503 reaches
                // onError with code 503, while a 200 whose body is malformed JSON gives onError
                // with 500.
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
                        try {
                            // The catch covers only exceptions thrown while starting the retry;
                            // the retry's own result arrives through the same callback.
                            fetchBrowseData(true,url, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(new Exception("服务器异常"),responseItem.code);
                        }
                    }else {
                        callback.onError(new Exception("服务器异常"),responseItem.code);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("getBrowseData","e="+e);
                // Transport failures retry the same way; the final error passes the original
                // exception with code 500.
                if (!isRetry) {
                    //在该方法中返回值判定失败后，如果没有重试，则进行重试请求。
                    try {
                        fetchBrowseData(true,url, callback);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        callback.onError(e,500);
                    }
                }else {
                    callback.onError(e,500);
                }
            }
        });
    }

}
