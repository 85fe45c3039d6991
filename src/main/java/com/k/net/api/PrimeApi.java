/*
 * Retrofit GET calls that deliver the raw HTTP response as RxJava Observables: one for any given
 * URL, one for search/ with keywords.
 */
package com.k.net.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PrimeApi {
    @GET
    Observable<Response<ResponseBody>> getPath(@Url String path);

    @GET("search/")
    Observable<Response<ResponseBody>> search(@Query("keywords") String query);
}
