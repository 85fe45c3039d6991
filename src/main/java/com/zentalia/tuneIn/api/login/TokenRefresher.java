/*
 * Posts a refresh token, together with client identity and device location, as JSON to
 * TuneInUrls.refreshUrl and reports the outcome. Both methods build the same headers and body.
 * checkLogin reports only whether the server answered with status 200, while refreshToken parses
 * the reply and passes it on when it contains an access token. The context serves only to read the
 * serial and location through ActionRouter.
 */
package com.zentalia.tuneIn.api.login;

import android.content.Context;
import android.util.Log;

import com.zentalia.tuneIn.api.callback.RefreshCallback;
import com.zentalia.tuneIn.api.callback.RefreshTokenCallback;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.linkplaytuneinsdk.bean.RefreshTokenUpload;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.JsonUtils;
import android.text.TextUtils;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.tuneIn.http.DefaultHttpClient;
import com.zentalia.tuneIn.http.HttpResponse;
import com.zentalia.tuneIn.http.BaseHttpClient.HttpHeader;
import com.zentalia.tuneIn.http.BaseHttpClient.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TokenRefresher {

    /**
     * Used only to look up the device serial and coordinates for the request body.
     */
    private Context context;


    public TokenRefresher(Context context) {
        this.context = context;
    }

    /**
     * Any non-null response is cast to HttpResponse; only status 200 counts as success, and any
     * other code, a null response or a transport failure calls onError. No retry is made.
     */
    public void checkLogin(String refreshToken, final RefreshCallback callback){
        // Same header set as refreshToken: the API key and a JSON content type for the posted
        // body.
        List<HttpHeader> headers = new ArrayList<>();
        HttpHeader header = new HttpHeader("x-api-key","YOUR_API_KEY");
        HttpHeader header2 = new HttpHeader("Content-Type","application/json");
        headers.add(header);
        headers.add(header2);
        // Body shape: client_id with partner id, device serial and version 1.0, a location with
        // latitude and longitude, and the refresh token; JsonUtils.toJson turns it into the posted
        // string.
        RefreshTokenUpload body = new RefreshTokenUpload();
        RefreshTokenUpload.ClientIdBean clientId = new RefreshTokenUpload.ClientIdBean();
        clientId.setPartner_id("YOUR_PARTNER_ID");
        clientId.setSerial(ActionRouter.getSerial(context));
        clientId.setVersion("1.0");
        body.setClient_id(clientId);
        RefreshTokenUpload.LocationBean location = new RefreshTokenUpload.LocationBean();
        location.setLatitude(ActionRouter.getLocationLat(context));
        location.setLongitude(ActionRouter.getLocationLon(context));
        body.setLocation(location);
        body.setRefresh_token(refreshToken);
        String jsonbody = JsonUtils.toJson(body);
        DefaultHttpClient.getInstance().postJson(TuneInUrls.refreshUrl, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if(response==null){
                    callback.onError();
                    return;
                }
                HttpResponse responseItem = (HttpResponse) response;
                if(responseItem.code == 200) {
                    callback.onSuccess();
                }else{
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("LOGIN_TAG","e="+e);
                callback.onError();
            }
        },headers,jsonbody);
    }

    /**
     * Here success is decided by content and the status code is not consulted: a body that parses
     * to an object with a non-empty auth access token reaches onSuccess.
     */
    public void refreshToken(String refreshToken, final RefreshTokenCallback callback){
        List<HttpHeader> headers = new ArrayList<>();
        HttpHeader header = new HttpHeader("x-api-key","YOUR_API_KEY");
        HttpHeader header2 = new HttpHeader("Content-Type","application/json");
        headers.add(header);
        headers.add(header2);
        RefreshTokenUpload body = new RefreshTokenUpload();
        RefreshTokenUpload.ClientIdBean clientId = new RefreshTokenUpload.ClientIdBean();
        clientId.setPartner_id("YOUR_PARTNER_ID");
        clientId.setSerial(ActionRouter.getSerial(context));
        clientId.setVersion("1.0");
        body.setClient_id(clientId);
        RefreshTokenUpload.LocationBean location = new RefreshTokenUpload.LocationBean();
        location.setLatitude(ActionRouter.getLocationLat(context));
        location.setLongitude(ActionRouter.getLocationLon(context));
        body.setLocation(location);
        body.setRefresh_token(refreshToken);
        String jsonbody = JsonUtils.toJson(body);
        DefaultHttpClient.getInstance().postJson(TuneInUrls.refreshUrl, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if(response==null){
                    // A null response, a missing auth block or an empty access token all end in
                    // onError with code 500; transport failures also use 500 and pass the original
                    // exception.
                    callback.onError(new Exception("服务器异常"),500);
                    return;
                }
                HttpResponse responseItem = (HttpResponse) response;
                    RefreshTokenCallBack callBack = JsonUtils.parseJson(responseItem.text, RefreshTokenCallBack.class);
                if (callBack == null || callBack.getAuth() == null
                        || TextUtils.isEmpty(callBack.getAuth().getAccess_token())) {
                    callback.onError(new Exception("获取失败"), 500);
                    return;
                }
                callback.onSuccess(callBack);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("LOGIN_TAG","e="+e);
                callback.onError(e,500);
            }
        },headers,jsonbody);
    }

}
