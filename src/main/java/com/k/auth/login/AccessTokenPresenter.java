/*
 * Runs the OAuth authorization-code login after the code is captured. requestAccessToken posts the
 * code and client credentials as a form to the token endpoint. onAccessTokenReceived then fetches
 * the user profile with the returned access token, and saveTokens encrypts both tokens and hands a
 * login string to the shared dialog helper. Network calls run on the RxJava io scheduler and
 * report back to an AuthCallback on the Android main thread. The global AppGlobals.dialogHelper is
 * shared state used to close the loading dialog and continue login; when it is null, a
 * login-failed toast is shown instead.
 */
package com.k.auth.login;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.amazonmusic.auth.Strings;
import com.quaravia.module.data.AuthCallback;
import com.quaravia.module.data.auth.AuthApi;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.bean.UserProFileBean;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class AccessTokenPresenter {
    /**
     * Service bound to the token endpoint with fixed Host and form-encoded content-type headers;
     * it is created once in the constructor and reused by every requestAccessToken call.
     */
    private AuthApi authApi;
    private static String TAG = "AMAccessTokenPresenter";
    public AccessTokenPresenter() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Host", "api.amazon.com");
        headerMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        authApi = RetrofitFactory.fromHeaders(headerMap, "https://api.amazon.com/auth/o2/token/").createService(AuthApi.class);
    }


    /**
     * Exchanges an authorization code for tokens with the authorization_code grant. The parsed
     * AMTokenBean goes to callback.onSuccess, and any network or parse error is wrapped in a new
     * Exception for callback.onError.
     */
    public void requestAccessToken(String code, String client_id, String client_secret, String redirect_uri, AuthCallback callback) {

        Map<String, String> query = new HashMap<>();
        query.put("grant_type", "authorization_code");
        query.put("code", code);
        query.put("client_id", client_id);
        query.put("client_secret", client_secret);
        try {
            // The redirect URI is decoded before it is added to the form; if decoding throws,
            // redirect_uri is left out of the request entirely.
            redirect_uri = URLDecoder.decode(redirect_uri, "UTF-8");
            query.put("redirect_uri", redirect_uri);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Work runs on the io scheduler and results come back on the Android main thread, so the
        // callbacks may touch views.
        authApi.requestToken(query)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AMTokenBean>() {

                    @Override
                    public void onNext(AMTokenBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the profile with the given token through a new service built on each call with no
     * extra headers. It passes the raw response body string, not a parsed object, to
     * callback.onSuccess.
     */
    public void fetchUserProfile(String token, AuthCallback callback) {

        String amazon = "https://api.amazon.com/user/";
        AuthApi api = RetrofitFactory.fromHeaders(null, amazon).createService(AuthApi.class);

        // 获取用户登录信息
        Observable<Response<ResponseBody>> observable = api.fetchProfile(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<ResponseBody>>() {

                    @Override
                    public void onNext(Response<ResponseBody> response) {

                        // Only status 200 counts as success; any other status, a null response, or
                        // an IOException while reading the body is reported through
                        // callback.onError.
                        if (response != null) {
                            if (response.code() == 200) {
                                try {
                                    String userProFileStr = response.body().string();
                                    Log.d("REFRESH_TOKEN","getUserProfile="+userProFileStr);
                                    callback.onSuccess(userProFileStr);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Log.d("REFRESH_TOKEN","e="+e);
                                    callback.onError(e);
                                }
                            } else {
                                callback.onError(new Exception("获取异常"));
                            }
                        }
                        else {
                            callback.onError(new Exception("获取失败"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("REFRESH_TOKEN",e+"");
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Runs once a token arrives. The profile lookup only supplies the user id and login email, and
     * saveTokens is called on both paths, so a failed lookup still completes login under a
     * generated name.
     */
    public void onAccessTokenReceived(FragmentActivity activity, int login_type, String client_secret, AMTokenBean bean) {
        String accessToken = bean.getAccess_token();

        fetchUserProfile(accessToken, new AuthCallback() {
            @Override
            public void onSuccess(Object object) {
                // The object here is the JSON body string from fetchUserProfile, parsed into
                // UserProFileBean.
                UserProFileBean userProFileBean = new Gson().fromJson(object.toString(), UserProFileBean.class);
                String userId = userProFileBean.getUser_id();
                String userEmail = userProFileBean.getEmail();
                AppUtils.setLoginEmail(activity,userEmail);
                saveTokens(activity, login_type, client_secret, bean, userId);
            }

            @Override
            public void onError(Exception e) {
                saveTokens(activity, login_type, client_secret, bean, null);
            }
        });
    }

    /**
     * Encrypts both tokens, picks a login name and passes a colon-separated credential string to
     * the dialog helper; a null primary_user_id means the profile lookup failed.
     */
    private void saveTokens(FragmentActivity activity, int login_type, String client_secret, AMTokenBean bean, String primary_user_id) {
        String accessToken = bean.getAccess_token();
        String refresh_token = bean.getRefresh_token();

        Context context = activity;
        // The AES key is the first 16 characters of the client secret, so a null secret or one
        // shorter than 16 characters ends login with a toast and closes the loading dialog.
        if (client_secret == null || client_secret.length() < 16) {
            Toast.makeText(context, context.getResources().getString(Strings.login_failed), Toast.LENGTH_SHORT).show();
            if (AppGlobals.dialogHelper != null) {
                AppGlobals.dialogHelper.dismissLoading(activity);
            }
            return;
        }
        // For example, a 32-character secret gives its first 16 characters as the key, and that
        // same key encrypts both the access and refresh tokens.
        String aes_key = client_secret.substring(0, 16);

        String secrect_token = AppUtils.encryptAes(accessToken, aes_key, activity);

        String secrect_refresh_token = AppUtils.encryptAes(refresh_token, aes_key, activity);
        // Math.random()*65535+1 lies in [1, 65536), so after the int cast the value is 1 to 65535.
        // A random value of 0.5 gives 32768, hex "8000", and this suffix is used only when no user
        // id is known.
        String uuid = Integer.toHexString(((int) ((Math.random() * 65535) + 1)));
        if (primary_user_id == null)
            primary_user_id = "amazon_music" + uuid;
        AppUtils.setLoginName(activity, primary_user_id);
        // Resulting form:
        // username=<id>:token=<encrypted>:refreshToken=<encrypted>:expires_in=<value from the
        // token bean>, with fields joined by colons.
        String param = "username=" + primary_user_id + ":token=" + secrect_token + ":refreshToken=" + secrect_refresh_token + ":expires_in=" + bean.getExpires_in();

        // Login only continues through the dialog helper; without it, the failure toast is shown
        // and nothing else happens.
        if (AppGlobals.dialogHelper != null) {
            AppGlobals.dialogHelper.dismissLoading(activity);
            AppGlobals.dialogHelper.gotoLogin(activity, login_type, param, client_secret);
        } else {
            Toast.makeText(context, context.getResources().getString(Strings.login_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
