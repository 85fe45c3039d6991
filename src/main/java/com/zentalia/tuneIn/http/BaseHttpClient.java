/*
 * Sends asynchronous GET, DELETE, form POST and string-body POST calls through one shared OkHttp
 * client and delivers each result on the Android main thread. The public get, delete and postForm
 * methods load the saved token for TuneInConfig.accountKey. When it holds a non-empty access token
 * they add an Authorization Bearer header and take a headered path; otherwise they take a plain
 * one. postJson skips the token lookup and passes the caller's headers through. Every path builds
 * a Request, enqueues it, turns the reply into an HttpResponse with parseResponse, and picks
 * notifySuccess or notifyFailure by status code, all sharing the client and main-thread Handler
 * made in the constructor.
 */
package com.zentalia.tuneIn.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * BaseHttpClient
 */
public class BaseHttpClient {

    public final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private final MediaType octetStreamMediaType = MediaType.parse("application/octet-stream");

    /**
     * One client is reused by every request, so all calls share its connection pool, dispatcher
     * threads and the timeouts set in the constructor.
     */
    protected OkHttpClient client;
    /**
     * Bound to the main looper so notifySuccess and notifyFailure run callbacks on the UI thread,
     * whatever thread OkHttp answered on.
     */
    private Handler mainHandler;

    /**
     * Protected, so instances come only from subclasses such as DefaultHttpClient.
     */
    protected BaseHttpClient() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        // Looper.getMainLooper works from any thread, so the client need not be constructed on the
        // main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }



    /**
     * 构造delete请求，请求头无效时清除保存的账号信息
     *
     * @param url 请求url
     * @param headers 请求头
     */
    private Request buildDeleteRequest(String url, List<HttpHeader> headers){
        // OkHttp's addHeader throws for a null or malformed name or value. Such a failure clears
        // the saved token for accountKey, so later calls through get, delete or postForm go out
        // without Authorization. The bad header is skipped and the request is still built.
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    // When LoginHelper.application has not been set, the token is left in place
                    // and only the stack trace is printed.
                    Application appContext = LoginHelper.application;
                    if(appContext != null) {
                        ActionRouter.saveTokenInfo(appContext,TuneInConfig.accountKey, null);
                    }
                    e.printStackTrace();
                }
            }
        }
        // url() is outside the try, so a malformed URL throws to the caller of delete rather than
        // reaching the callback.
        return builder.url(url).delete().build();
    }

    /**
     * 构造get请求
     *
     * @param url 请求url
     * @param headers 请求头
     */
    private Request buildGetRequest(String url, List<HttpHeader> headers){

        // Header handling matches buildDeleteRequest, including clearing the token on a rejected
        // header. No method is set, so OkHttp sends a GET.
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    Application appContext = LoginHelper.application;
                    if(appContext != null) {
                        ActionRouter.saveTokenInfo(appContext,TuneInConfig.accountKey, null);
                    }
                    e.printStackTrace();
                }
            }
        }

        return builder.url(url).build();
    }

    /**
     * 构造普通post请求
     *
     * @param url      请求url
     * @param params 请求参数
     */
    private Request buildFormPostRequest(String url, List<HttpHeader> params){
        // The HttpHeader pairs become url-encoded form fields here, not request headers. A null
        // list produces an empty form body.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (HttpHeader httpHeader : params) {
                formBodyBuilder.add(httpHeader.name, httpHeader.value);
            }
        }
        FormBody formBody = formBodyBuilder.build();
        // No headers are added, so this request never carries Authorization.
        return new Request.Builder().url(url).post(formBody).build();
    }



    /**
     * 构造带字符串请求体的post请求
     *
     * @param url      请求url
     * @param headers 请求头
     * @param jsonStr 请求体
     */
    private Request buildJsonPostRequest(String url, List<HttpHeader> headers,String jsonStr){

        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    Application appContext = LoginHelper.application;
                    if(appContext != null) {
                        ActionRouter.saveTokenInfo(appContext,TuneInConfig.accountKey, null);
                    }
                    e.printStackTrace();
                }
            }
        }
        // With a null media type the body adds no Content-Type of its own, and the string is
        // encoded as UTF-8. A JSON content type has to come from the caller's headers.
        RequestBody body = RequestBody.create(null, jsonStr);
        return builder.url(url).post(body).build();
    }


    /**
     * 构造带请求头的表单post请求
     *
     * @param url      请求url
     * @param headers 请求头
     * @param params 请求参数
     */
    private Request buildPostRequestWithForm(String url, List<HttpHeader> headers, List<HttpHeader> params){

        // Combines the header loop of buildGetRequest with the form body of buildFormPostRequest.
        // The token-clearing on a rejected header applies only to headers, not to form fields.
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    Application appContext = LoginHelper.application;
                    if(appContext != null) {
                        ActionRouter.saveTokenInfo(appContext,TuneInConfig.accountKey, null);
                    }
                    e.printStackTrace();
                }
            }
        }
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (HttpHeader httpHeader : params) {
                formBodyBuilder.add(httpHeader.name, httpHeader.value);
            }
        }
        FormBody formBody =  formBodyBuilder.build();

        return builder.url(url).post(formBody).build();
    }


    /**
     * 不带有请求头的delete方法
     *
     * @param url                  请求url
     * @param callback 回调
     */
    private void deleteAsync(final String url, final ResultCallback callback){

        Request request = new Request.Builder().url(url).delete().build();
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, which is
        // why results go through notifySuccess or notifyFailure instead of calling the callback
        // directly.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status goes to onFailure with a generic message, and the body is
                // dropped.
                HttpResponse httpResponse = parseResponse(response);
                // parseResponse returns null only for a null Response, and that case still reaches
                // onSuccess with null. A 204 goes to onSuccess; a 401 goes to onFailure.
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }

            }
        });
    }

    /**
     * 带有请求头的delete方法
     *
     * @param url      请求url
     * @param callback 回调
     * @param headers 请求头
     */
    private void deleteWithHeadersAsync(final String url, final ResultCallback callback, List<HttpHeader> headers){

        // Same flow as deleteAsync, but the request comes from buildDeleteRequest so it carries
        // the given headers.
        Request request = buildDeleteRequest(url, headers);
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse httpResponse = parseResponse(response);
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }

            }
        });
    }

    /**
     * 不带有请求头的get方法
     *
     * @param url      请求url
     * @param callback 回调
     */
    private void getAsync(final String url, final ResultCallback callback){
        // Plain GET with no headers, used by get when no usable access token is saved.
        Request request = new Request.Builder().url(url).build();
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse httpResponse = parseResponse(response);
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
            }
        });
    }


    /**
     * 带有请求头的get方法
     *
     * @param headers 请求头
     * @param url     请求url
     * @param callback    回调
     */
    private void getWithHeadersAsync(List<HttpHeader> headers,final String url, final ResultCallback callback){
        //带请求头的请求
        Request request = buildGetRequest(url, headers);
        // From here on the flow matches getAsync: enqueue, parse, then route by status code.
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse httpResponse = parseResponse(response);
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
            }
        });
    }

    /**
     * 解析请求返回的参数类
     *
     * @param response 返回数据
     */
    private HttpResponse parseResponse(Response response){
        // Reads the whole reply into an HttpResponse so callbacks get plain data after OkHttp's
        // Response is gone.
        if (response == null) {
            return null;
        }
        HttpResponse httpResponseItem = new HttpResponse();
        try {
            // bytes() loads the full body into memory and closes it, so the Response needs no
            // further cleanup.
            httpResponseItem.bodyBytes =  response.body().bytes() ;//得到返回数据
            // Uses the platform default charset, which is UTF-8 on Android, regardless of any
            // charset the server declared.
            httpResponseItem.text = new String(httpResponseItem.bodyBytes);
            // Headers and code are set only after the body is read. If reading throws, they keep
            // their defaults: headers null and code 200.
            httpResponseItem.headers = response.headers();
            httpResponseItem.code = response.code();
        } catch (IOException e) {
            // On a read failure text holds the exception message and bodyBytes stays null. Because
            // code is still 200, isSuccessful passes and the callback's onSuccess receives this
            // item.
            httpResponseItem.text = e.getMessage();
        }  finally {
            // Returning from finally discards any exception thrown in the try, not only
            // IOException, and hands back the partly filled item.
            return httpResponseItem;
        }
    }

    /**
     * 不带请求头post方法
     *
     * @param url     请求url
     * @param callback    回调
     * @param headers   请求参数
     */
    private void postFormAsync(String url, final ResultCallback callback, List<HttpHeader> headers){

        // The list named headers is sent as form fields by buildFormPostRequest, and the request
        // has no headers at all.
        Request request = buildFormPostRequest(url, headers);
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse httpResponse = parseResponse(response);
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }

            }
        });
    }


    /**
     * 带请求头的字符串请求体post方法
     *
     * @param url     请求url
     * @param callback    回调
     * @param headers   请求头
     * @param jsonStr 请求体
     */
    private void postJsonWithHeadersAsync(String url, final ResultCallback callback, List<HttpHeader> headers, String jsonStr){

        // Unlike the other paths, any Authorization header must already be in headers, since no
        // token is looked up here.
        Request request = buildJsonPostRequest(url, headers,jsonStr);
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse httpResponse = parseResponse(response);
                // Logs only the status code, since the body may hold login tokens.
                Log.d("LOGIN_TAG", "responseItem received");
                // The code is logged only when parsing produced an item; a null item takes the
                // success branch below.
                if (httpResponse != null) {
                    Log.d("LOGIN_TAG", "responseItem.code=" + httpResponse.code);
                }
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
            }
        });
    }



    /**
     * 带有请求头的post方法
     *
     * @param url     请求url
     * @param callback    回调
     * @param headers   请求头
     * @param params 请求参数
     */
    private void postFormWithHeadersAsync(String url, final ResultCallback callback, List<HttpHeader> headers, List<HttpHeader> params){
        //带请求头的请求
        Request request = buildPostRequestWithForm(url, headers, params);
        // Headers and form fields are built separately by buildPostRequestWithForm, so the
        // Authorization header from postForm never lands in the form body.
        if (request == null){
            notifyFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null){
            notifyFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse httpResponse = parseResponse(response);
                if (httpResponse == null || isSuccessful(httpResponse.code)) {
                    notifySuccess(callback, httpResponse);
                } else {
                    notifyFailure(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
            }
        });
    }

    /**
     * 在主线程回调失败
     *
     * @param callback    回调
     * @param exception 异常信息
     */
    private void notifyFailure(final ResultCallback callback, final Exception exception){
        // The failure is posted even when it arises on the caller's thread, such as from the
        // early-return checks, so onFailure always runs later on the main thread. A null callback
        // drops it silently.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // onFailure is the only failure entry point; network errors, non-2xx codes
                    // and build failures all reach it.
                    callback.onFailure(exception);
                }
            }
        });
    }

    /**
     * 在主线程回调数据
     *
     * @param callback 回调
     * @param result 请求返回的参数集合
     */
    private void notifySuccess(final ResultCallback callback, final Object result){
        // The value passed is an HttpResponse or null, so a callback's T should be HttpResponse or
        // Object; any other T fails with a ClassCastException when onSuccess runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * delete方法，已登录时带Authorization请求头
     *
     * @param url     请求url
     * @param callback    回调
     */
    public void delete(Context context, String url, final ResultCallback callback){

        // A token counts only when it, its auth part and a non-empty access token all exist. For
        // an access token abc the header sent is Authorization: Bearer abc. A missing or empty
        // token falls back to a plain DELETE.
        RefreshTokenCallBack token = ActionRouter.getTokenInfo(context, TuneInConfig.accountKey);
        if (token != null && token.getAuth() != null
                && !TextUtils.isEmpty(token.getAuth().getAccess_token())) {
            //带请求头的请求
            List<HttpHeader> headers = new ArrayList<>();
            headers.add(new HttpHeader("Authorization", "Bearer " + token.getAuth().getAccess_token()));
            deleteWithHeadersAsync(url, callback, headers);
        } else{
            deleteAsync(url, callback);
        }

    }


    /**
     * get方法，已登录时带Authorization请求头
     *
     * @param url     请求url
     * @param callback    回调
     */
    public void get(Context context, String url, final ResultCallback callback){

        // Same token check as delete. The log lines record only which branch was taken, never the
        // token.
        RefreshTokenCallBack token = ActionRouter.getTokenInfo(context, TuneInConfig.accountKey);
        if (token != null && token.getAuth() != null
                && !TextUtils.isEmpty(token.getAuth().getAccess_token())) {
            //带请求头的请求
            List<HttpHeader> headers = new ArrayList<>();
            Log.d("FragProgramDetail", "Bearer");
            headers.add(new HttpHeader("Authorization", "Bearer " + token.getAuth().getAccess_token()));
            getWithHeadersAsync(headers, url, callback);
        } else{
            Log.d("FragProgramDetail", "none");
            getAsync(url, callback);
        }

    }

    /**
     * 带请求头的字符串请求体post方法
     *
     * @param url     请求url
     * @param callback    回调
     * @param headers   请求头
     * @param jsonStr 请求体
     */
    public void postJson(String url, final ResultCallback callback, List<HttpHeader> headers, String jsonStr){

        // Skips the saved-token check used by get, delete and postForm and forwards the caller's
        // headers as given.
        postJsonWithHeadersAsync(url, callback, headers, jsonStr);

    }


    /**
     * 表单post方法，已登录时带Authorization请求头
     *
     * @param url     请求url
     * @param callback    回调
     * @param params   请求参数
     */
    public void postForm(Context context, String url, List<HttpHeader> params, final ResultCallback callback){

        // Same token check as delete. params are sent as the form body on both branches; only the
        // Authorization header depends on the token.
        RefreshTokenCallBack token = ActionRouter.getTokenInfo(context, TuneInConfig.accountKey);
        if (token != null && token.getAuth() != null
                && !TextUtils.isEmpty(token.getAuth().getAccess_token())) {
            //带请求头的请求
            List<HttpHeader> headers = new ArrayList<>();
            headers.add(new HttpHeader("Authorization", "Bearer " + token.getAuth().getAccess_token()));
            postFormWithHeadersAsync(url, callback, headers, params);
        } else{
            postFormAsync(url, callback, params);
        }

    }

    /**
     * 判断请求成功码
     *
     * @param httpCode 请求的code
     */
    private boolean isSuccessful(int httpCode){
        // Accepts 200 through 299 inclusive: 204 counts as success, while 304 and 401 do not.
        return httpCode >= 200 && httpCode < 300;
    }



    /**
     * 返回数据回调
     */
    public static abstract class ResultCallback<T> {

        /**
         * 回调成功
         *
         * @param response 返回数据
         */
        public abstract void onSuccess(T response);

        /**
         * 回调失败
         *
         * @param e 异常
         */
        public abstract void onFailure(Exception e);
    }

    /**
     * Name-value pair used both as a request header and as a form field. Its fields are
     * package-private, so only this package reads them, and the no-argument constructor leaves
     * both null.
     */
    public static class HttpHeader {
        String name;
        String value;

        public HttpHeader() {
        }

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }


}
