/*
 * Builds one shared OkHttp client for Amazon music requests and wraps GET and POST calls so that
 * each carries a bearer token fetched asynchronously. getInstance creates the single instance
 * lazily under the class lock. getWithAuth and postWithAuth ask AmazonAuthStore for a token, build
 * the header list, then hand off to the base-class getWithHeaders or postJson. The interceptor
 * follows 301/307 redirects itself and rewrites the static MusicUrls.baseUrl to the redirected
 * host, so URLs built from it later go to that host. A missing token reaches the caller as a 403
 * response through onSuccess, not as an error callback.
 */
package com.k.cache;

import android.text.TextUtils;

import com.k.amazon.AmazonMusicManager;
import com.belverel.amazon.auth.AmazonAuthStore;
import com.k.f.callback.TokenCallback;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.okhttp.LanguageHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class AmazonHttpClient extends HttpClientBase {

    private static AmazonHttpClient instance;
    private AmazonHttpClient() {
        // Timeouts are in seconds. Automatic redirects are off so the interceptor below sees
        // 301/307 responses before they are followed; other redirect codes reach the caller
        // unfollowed.
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS) //设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS) //设置写的超时时间
                .connectTimeout(15, TimeUnit.SECONDS) //设置连接超时时间
                .followRedirects(false) //不自动跟随重定向
                .addInterceptor(new Interceptor() {
                    // Follows at most one hop: the retried request goes on through chain.proceed
                    // and does not pass through this interceptor again, so a second 301/307 is
                    // returned as is.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        /**获取响应*/
                        Response response = chain.proceed(chain.request());
                        /**301/307重定向*/
                        if (response.code() == 301 || response.code() == 307) {
                            /**从头部获取重定向信息*/
                            String location = response.headers().get("Location");
                            // An empty or missing Location header leaves the redirect response
                            // untouched.
                            if (!TextUtils.isEmpty(location)) {
                                // Forces https on an absolute http location; a relative location
                                // starts with neither scheme and is left alone.
                                if (!location.startsWith("https") && location.startsWith("http")) {
                                    location = location.replace("http", "https");
                                }

                                int domainIndex = location.indexOf("amazon.com");
                                if (domainIndex >= 0) {
                                    MusicUrls.baseUrl = location.substring(0, domainIndex) + "amazon.com/";
                                }
                                // A relative location is resolved against the URL of the request.
                                HttpUrl locationUrl = chain.request().url().resolve(location);
                                // resolve yields null when the location cannot form a valid URL;
                                // the redirect response is then handed back still open.
                                if (locationUrl == null) {
                                    return response;
                                }
                                /**关闭旧的访问*/
                                response.close();
                                /**重新请求*/
                                return chain.proceed(chain.request().newBuilder().url(locationUrl).build());
                            }
                        }
                        return response;
                    }
                })
                .build();
    }

    /**
     * The first call builds the client and every later call returns that same instance.
     */
    public static synchronized AmazonHttpClient getInstance() {
        if (instance == null) {
            instance = new AmazonHttpClient();
        }
        return instance;
    }

    /**
     * Returns at once; the result arrives later through resultCallback, which may be null, once
     * the token lookup has finished.
     */
    public void getWithAuth(String url, final ResultCallback resultCallback) {
        AmazonAuthStore.getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                if (!TextUtils.isEmpty(token)) {
                    List<HttpHeader> headers = new ArrayList<>();
                    headers.add(new HttpHeader("Authorization","Bearer " + token));
                    headers.add(new HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                    /**当前设备支持高音质播放权限，则添加请求头进行请求*/
                    if (AmazonMusicManager.getInstance().isHdReady()) {
                        headers.add(new HttpHeader("X-Amzn-Audio-DrmType", "WIDEVINE"));
                        if (AmazonMusicManager.getInstance().isFullySupported()) {
                            headers.add(new HttpHeader("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES, THREE_DIMENSIONAL"));
                        } else {
                            headers.add(new HttpHeader("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES"));
                        }
                    }
                    getWithHeaders(headers, url, resultCallback);
                } else {
                    // An empty or null token goes down the same path as a lookup failure, so
                    // callers see one failure shape.
                    this.onError(new Exception("access token is null"));
                }
            }

            @Override
            public void onError(Exception msg) {
                // Failure is delivered as a bare response with status 403 through onSuccess, so
                // callers must check statusCode rather than wait for an error callback.
                HttpResponse httpResponse = new HttpResponse();
                httpResponse.statusCode = HttpURLConnection.HTTP_FORBIDDEN;
                if (resultCallback != null) {
                    resultCallback.onSuccess(httpResponse);
                }
            }
        });
    }

    /**
     * Same token and HD header logic as getWithAuth, plus a JSON Content-Type, with json sent as
     * the request body.
     */
    public void postWithAuth(String url, String json, final ResultCallback resultCallback) {
        AmazonAuthStore.getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                if (!TextUtils.isEmpty(token)) {
                    List<HttpHeader> headers = new ArrayList<>();
                    headers.add(new HttpHeader("Content-Type", "application/json"));
                    headers.add(new HttpHeader("Authorization","Bearer " + token));
                    headers.add(new HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                    /**当前设备支持高音质播放权限，则添加请求头进行请求*/
                    if (AmazonMusicManager.getInstance().isHdReady()) {
                        headers.add(new HttpHeader("X-Amzn-Audio-DrmType", "WIDEVINE"));
                        if (AmazonMusicManager.getInstance().isFullySupported()) {
                            headers.add(new HttpHeader("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES, THREE_DIMENSIONAL"));
                        } else {
                            headers.add(new HttpHeader("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES"));
                        }
                    }
                    // postJson takes the callback before the headers and body, unlike
                    // getWithHeaders.
                    postJson(url, resultCallback, headers, json);
                } else {
                    this.onError(new Exception("access token is null"));
                }
            }

            @Override
            public void onError(Exception msg) {
                HttpResponse httpResponse = new HttpResponse();
                httpResponse.statusCode = HttpURLConnection.HTTP_FORBIDDEN;
                if (resultCallback != null) {
                    resultCallback.onSuccess(httpResponse);
                }
            }

        });
    }
}
