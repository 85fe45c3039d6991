/*
 * Fetches JSON over HTTP through DefaultHttpClient and hands the parsed object to the caller's
 * callback, for browse listings and program details. Each load method checks the URL, issues a
 * GET, and on a non-200 status or a transport failure calls itself once more with its flag set, so
 * a request is tried at most twice before onError fires. The Context given to the constructor is
 * passed to every request.
 */
package com.zentalia.tuneIn.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.ProgramDetailCallBack;
import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.api.callback.ProgramDetailCallback;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.http.BaseHttpClient;
import com.zentalia.tuneIn.http.DefaultHttpClient;
import com.zentalia.tuneIn.http.HttpResponse;

public class BrowseModel {
    private Context context;

    public BrowseModel(Context context) {
        this.context = context;
    }

    /**
     * retry is false on the first attempt; the recursive call passes true, so a second failure
     * goes to onError instead of looping. Example: status 503 twice gives onError with code 503
     * after two requests.
     */
    public void loadBrowseRoot(final boolean retry, final String url, final BrowseRootCallback callback) {
        // Any URL that contains the text http anywhere passes; an empty or null URL, or one
        // without it, fails at once with code 500 and no request is sent.
        if (!TextUtils.isEmpty(url) && url.contains("http")) {

            DefaultHttpClient.getInstance().get(context, url, new BaseHttpClient.ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // A null result is reported at once with 500 and is not retried.
                    if (result == null) {
                        callback.onError(new Exception("服务器异常"), 500);
                        return;
                    }
                    HttpResponse response = (HttpResponse) result;
                    if (response.code == 200) {
                        Log.d("getContentData", "body=" + response.text);
                        // The body is parsed into BrowseRootCallBack and passed to onSuccess
                        // without further checks.
                        BrowseRootCallBack browseRootCallBack = JsonUtils.parseJson(response.text, BrowseRootCallBack.class);
                        callback.onSuccess(browseRootCallBack);
                    } else {
                        if (!retry) {
                            //重试一次
                            loadBrowseRoot(true, url, callback);
                        } else {
                            callback.onError(new Exception("获取数据异常"), response.code);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (!retry) {
                        //重试一次
                        loadBrowseRoot(true, url, callback);
                    } else {
                        // On the second attempt the transport exception itself is passed on, with
                        // 500 as the code because no status exists.
                        callback.onError(e, 500);
                    }
                }
            });
        } else {
            callback.onError(new Exception("fail"), 500);
        }
    }

    /**
     * Same single-retry flow as loadBrowseRoot: needRetry is false on the first call and true on
     * the recursive one.
     */
    public void loadProgramDetail(final boolean needRetry, final String url, final ProgramDetailCallback callback) {
        if (!TextUtils.isEmpty(url) && url.contains("http")) {

            DefaultHttpClient.getInstance().get(context, url, new BaseHttpClient.ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result == null) {
                        callback.onError(new Exception("服务器异常"), 500);
                        return;
                    }
                    HttpResponse response = (HttpResponse) result;
                    if (response.code == 200) {
                        Log.d("getProgramDetailData", "body=" + response.text);
                        // A JsonSyntaxException while parsing is reported as code 500 right away
                        // and is not retried.
                        try {
                            ProgramDetailCallBack browseRootCallBack = JsonUtils.parseJson(response.text, ProgramDetailCallBack.class);
                            callback.onSuccess(browseRootCallBack);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            callback.onError(new Exception("服务器数据格式错误"), 500);
                        }
                    } else {
                        if (!needRetry) {
                            //重试一次
                            loadProgramDetail(true, url, callback);
                        } else {
                            callback.onError(new Exception("服务器异常"), response.code);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (!needRetry) {
                        //重试一次
                        loadProgramDetail(true, url, callback);
                    } else {
                        // Unlike loadBrowseRoot, this replaces the transport exception with a new
                        // one, so callers do not receive its cause.
                        callback.onError(new Exception("服务器异常"), 500);
                    }
                }
            });
        } else {
            callback.onError(new Exception("fail"), 500);
        }

    }
}
