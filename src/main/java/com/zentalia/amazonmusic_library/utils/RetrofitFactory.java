/*
 * Builds Retrofit service proxies over an OkHttp client whose timeouts are 5 s to connect and 10 s
 * to read or write, and whose redirects are followed by an interceptor rather than by OkHttp. Two
 * private constructors differ only in how requests are decorated: one copies a caller-supplied
 * header map, the other sends a bearer token loaded through AppUtils. The redirect interceptor
 * also rewrites the shared static MusicUrls.baseUrl, and fromContext reads that field when it
 * builds its Retrofit, so an earlier redirect changes where later Context-built services point.
 */
package com.zentalia.amazonmusic_library.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galsaza.utils.LanguageTagUtils;
import com.k.cache.MusicUrls;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {
    /**
     * Set once per instance in the constructor; createService always delegates to it.
     */
    private Retrofit retrofit;

    /**
     * str becomes the Retrofit base URL, and Retrofit rejects one whose path does not end in "/".
     * A null map adds no header interceptor.
     */
    private RetrofitFactory(Map<String, String> map, String str) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(5L, timeUnit);
        builder.writeTimeout(10L, timeUnit);
        builder.readTimeout(10L, timeUnit);

        //解析重定向
        builder.followRedirects(false);
        // OkHttp runs application interceptors in the order added, so this one's chain.proceed
        // passes through the header interceptor below, and the follow-up request is decorated too.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Only 301 and 307 are followed; with followRedirects(false), any other 3xx
                // reaches the caller unchanged.
                if (response.code() == 301 || response.code() == 307) {//301跳轉(zhuǎn)  307服務(wù)器臨時(shí)重定向
                    String Location = response.headers().get("Location");
                    if (!TextUtils.isEmpty(Location)) {
                        if (!Location.startsWith("https") && Location.startsWith("http")) {
                            Location = Location.replace("http", "https");
                        }
                        //更新重定向后缀地址，用于其他接口请求
                        int domainIndex = Location.indexOf("amazon.com");
                        if (domainIndex >= 0) {
                            MusicUrls.baseUrl = Location.substring(0, domainIndex) + "amazon.com/";
                        }
                        // A relative location is resolved against the URL of the request.
                        okhttp3.HttpUrl locationUrl = chain.request().url().resolve(Location);
                        // resolve returns null for a Location it cannot parse, and then the
                        // redirect response itself is handed back.
                        if (locationUrl == null) {
                            return response;
                        }
                        // Built from the original request, so its method, headers and body carry
                        // over to the new URL.
                        okhttp3.Request request = chain.request().newBuilder()
                                .addHeader("Accept-Language", LanguageTagUtils.getLanguageTag())
                                .url(locationUrl)
                                .build();
                        // Releases the redirect response before a second proceed on the same
                        // chain.
                        response.close();
                        return chain.proceed(request);
                    }
                }
                return response;
            }
        });

        if (map != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // headers(...) replaces every header already on the request with the map's
                    // entries before Accept-Language is added.
                    okhttp3.Request request = chain.request().newBuilder()
                            .headers(Headers.of(map))
                            .addHeader("Accept-Language", LanguageTagUtils.getLanguageTag())
                            .method(chain.request().method(), chain.request().body())
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        // The map-based instance uses Gson for bodies and RxJava2 for call adaptation.
        this.retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .baseUrl(str)
                .build();
    }

    public static RetrofitFactory fromHeaders(Map<String, String> map, String str) {
        return new RetrofitFactory(map, str);
    }

    public static RetrofitFactory fromContext(Context context) {
        return new RetrofitFactory(context);
    }

    /**
     * Each call returns a new proxy backed by the same client and base URL.
     */
    public <T> T createService(Class<T> cls) {
        return retrofit.create(cls);
    }

    /**
     * Base URL is whatever MusicUrls.baseUrl holds at construction, possibly set by an earlier
     * redirect.
     */
    private RetrofitFactory(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(5L, timeUnit);
        builder.writeTimeout(10L, timeUnit);
        builder.readTimeout(10L, timeUnit);
        builder.followRedirects(false);
        // The token is read once here; later token changes need a new factory. With no saved token
        // the header is just "Bearer ".
        AMTokenBean tokenBean = AppUtils.loadToken(context);
        String access_token = "";
        if (tokenBean != null) {
            access_token = tokenBean.getAccess_token();
        }
        // Copied into an effectively final local so the anonymous interceptor can capture it.
        String finalAccess_token = access_token;

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                if (response.code() == 301 || response.code() == 307) {
                    String Location = response.headers().get("Location");
                    if (!TextUtils.isEmpty(Location)) {
                        if (!Location.startsWith("https") && Location.startsWith("http")) {
                            Location = Location.replace("http", "https");
                        }
                        //更新重定向后缀地址，用于其他接口请求
                        int domainIndex = Location.indexOf("amazon.com");
                        if (domainIndex >= 0) {
                            MusicUrls.baseUrl = Location.substring(0, domainIndex) + "amazon.com/";
                        }
                        // A relative location is resolved against the URL of the request.
                        okhttp3.HttpUrl locationUrl = chain.request().url().resolve(Location);
                        if (locationUrl == null) {
                            return response;
                        }
                        okhttp3.Request request = chain.request().newBuilder()
                                .addHeader("Accept-Language", LanguageTagUtils.getLanguageTag())
                                .url(locationUrl)
                                .build();
                        response.close();
                        return chain.proceed(request);
                    }
                }
                return response;
            }
        });

        // Added after the redirect interceptor, so redirected requests also get Authorization.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                okhttp3.Request request = chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer " + finalAccess_token)
                        .addHeader("Accept-Language", LanguageTagUtils.getLanguageTag())
                        .method(chain.request().method(), chain.request().body())
                        .build();
                return chain.proceed(request);
            }
        });
        // Unlike the map-based constructor, no converter factory is registered here.
        this.retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(MusicUrls.baseUrl)
                .build();
    }
}
