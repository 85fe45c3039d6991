/*
 * Keeps a stored OAuth-style access token fresh by repeatedly sending its refresh token to a token
 * endpoint and saving the reply. A single shared instance owns a Handler and a self-reposting
 * Runnable: startRefreshing runs refreshToken at once, then every ten minutes. Each run loads the
 * saved token, sends an asynchronous request, and later saves or clears the token depending on the
 * outcome.
 */
package com.k.auth.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.quaravia.module.data.auth.AuthApi;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.RetrofitFactory;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TokenRefreshService {
    private Context context;
    /**
     * Only the first caller's Context is kept, so later getInstance arguments are ignored.
     */
    private static TokenRefreshService instance;
    private Handler handler;
    private long refreshIntervalMillis; // 刷新间隔时间（毫秒）
    private Runnable refreshTask;

    private TokenRefreshService(Context context){
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must happen on a Looper thread, typically the main thread.
        this.handler=new Handler();
        this.refreshIntervalMillis=10* 60 * 1000; // 每10分钟刷新一次
        this.refreshTask=new Runnable() {
            @Override
            public void run() {
                refreshToken(); // 进行 token 刷新操作
                // refreshToken returns before the request finishes, so the 600000 ms (10*60*1000)
                // gap counts from sending, not from the reply.
                handler.postDelayed(this, refreshIntervalMillis); // 延迟一段时间后再次执行
            }
        };
        this.context=context;
    }
    public static TokenRefreshService getInstance(Context context){
        // The null check is not synchronized, so concurrent first calls could each create an
        // instance.
        if (instance==null){
            instance=new TokenRefreshService(context);
        }
        return instance;
    }

    private void refreshToken(){
        String refresh_token_uri = "https://api.amazon.com/auth/o2/token/";
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Host", "api.amazon.com");
        headerMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        AuthApi authApi = RetrofitFactory.fromHeaders(headerMap, refresh_token_uri).createService(AuthApi.class);
        // 调用刷新 token 的接口
        AMTokenBean amTokenBean = AppUtils.loadToken(context);
        // With no saved token the request is skipped, but the timer keeps rescheduling.
        if (amTokenBean==null){
            AppUtils.saveToken(context,null);
            return;
        }
        String refresh_token = amTokenBean.getRefresh_token();
        String client_id = AccountConfig.clientId;
        String client_secret = AccountConfig.clientSecret;

        Map<String, String> query = new HashMap<>();
        query.put("grant_type", "refresh_token");
        query.put("refresh_token", refresh_token);
        query.put("client_id",client_id);
        query.put("client_secret", client_secret);

        authApi.refreshToken(query)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AMTokenBean>() {
            @Override
            public void onNext(AMTokenBean bean) {
                Log.d("REFRESH_TOKEN","刷新成功");
                Log.d("RefreshToken","service 刷新成功了");
                AppUtils.saveToken(context,bean);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("REFRESH_TOKEN",e+"");
                Log.d("RefreshToken","service 刷新失败了");
                // Network I/O failures keep the old token for the next attempt; any other error
                // clears it.
                if (!(e instanceof IOException)) {
                    AppUtils.saveToken(context,null);
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * Each call posts another self-repeating chain, so calling it twice doubles the refresh rate.
     */
    public void startRefreshing() {
        // 启动定时刷新任务
        handler.post(refreshTask);
    }
}
