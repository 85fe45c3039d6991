/*
 * Declares the token and profile HTTP calls for Retrofit. Both token calls post form fields to the
 * base URL itself, so the field map alone decides what is requested. The profile call sends the
 * access token as a query parameter and returns the raw response.
 */
package com.quaravia.module.data.auth;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {
    @FormUrlEncoded
    @POST(".")
    Observable<AMTokenBean> requestToken(@FieldMap Map<String, String> map);

    @GET("profile")
    Observable<Response<ResponseBody>> fetchProfile(@Query("access_token") String accessToken);

    @FormUrlEncoded
    @POST(".")
    Observable<AMTokenBean> refreshToken(@FieldMap Map<String, String> map);

}
