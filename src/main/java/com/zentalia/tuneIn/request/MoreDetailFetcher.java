/*
 * Fetches a more-detail page from a caller-given URL and parses it into MoreDetailCallBack. One
 * retry is allowed: the first failure, a non-200 status or a transport error, calls
 * fetchMoreDetail again with isRetry true, and a failure on that attempt is passed to the
 * callback.
 */
package com.zentalia.tuneIn.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.zentalia.tuneIn.api.callback.MoreDetailCallback;
import com.zentalia.tuneIn.bean.callback.MoreDetailCallBack;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.http.DefaultHttpClient;
import com.zentalia.tuneIn.http.HttpResponse;
import com.zentalia.tuneIn.http.BaseHttpClient.ResultCallback;

public class MoreDetailFetcher {

    private Context context;

    public MoreDetailFetcher(Context context) {
        this.context = context;
    }

    /**
     * An empty url or one lacking http gets onError with 500 at once and no request is sent; call
     * with isRetry false so a retry can happen.
     */
    public void fetchMoreDetail(final boolean isRetry, final String url, final MoreDetailCallback callback){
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
                // Only a 200 reply is parsed; malformed JSON maps to code 500, and a non-200 on
                // the retry keeps its own code, e.g. 502 then 502 gives onError with 502.
                if(responseItem.code == 200){
                    try {
                        MoreDetailCallBack callBack = JsonUtils.parseJson(responseItem.text, MoreDetailCallBack.class);
                        callback.onSuccess(callBack);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        callback.onError(new Exception("服务器获取数据格式错误"),500);
                    }
                }else{
                    if (!isRetry) {
                        //在该方法中返回值判定失败后，如果没有重试，则进行重试请求。
                        try {
                            // The catch handles only exceptions thrown while launching the retry;
                            // the retry's own result reaches the callback directly.
                            fetchMoreDetail(true,url, callback);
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
                // On a transport failure the retry follows the same rule; a second failure passes
                // the exception with code 500.
                if (!isRetry) {
                    //在该方法中返回值判定失败后，如果没有重试，则进行重试请求。
                    try {
                        fetchMoreDetail(true,url, callback);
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
