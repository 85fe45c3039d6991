/*
 * Sends account commands to the current playback device. refreshToken issues an HTTP GET of the
 * device's refresh command, and login forwards a queue command string through the app's current
 * DLNA service provider. Results come back through EmptyCallback or the RequestCallback declared
 * here, and DialogCallback serves TuneInActions.showDialog.
 */
package com.galsaza.action.tunein;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;

import java.util.Map;

/**
 * 处理TUnein 的网络请求
 */

public class TuneInRequests {

    /**
     * Public and mutable; TuneInActions also uses it as a log tag.
     */
    public static String requestTag = "TuneInRequestAction";

    /**
     * 刷新token
     */
    public static void refreshToken(DeviceItem deviceItem, EmptyCallback callback) {
        // A null device returns without calling callback.
        if (deviceItem == null) {
            return;
        }
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        String url = buildRefreshUrl(deviceItem);
        client.get(url, callback);
    }

    /**
     * 创建刷新token地址
     */
    private static String buildRefreshUrl(DeviceItem deviceItem) {
        String baseUrl = HttpClientBase.baseUrlForItem(deviceItem);
        // The command takes no parameters and is appended directly to the device's base URL.
        return baseUrl + "refreshTuneinToken";
    }


    /**
     * 用户登录、登出
     */
    public static void login(String str, RequestCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        // With no service provider the callback gets an error at once. callback may be null
        // throughout.
        if (dlnaServiceProvider == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }

        dlnaServiceProvider.sendQueueCommand(str, new ResultCallback() {

            @Override
            public void onSuccess(Map m) {
                // The result map must hold a "Result" entry, otherwise toString on null throws
                // before callback is notified.
                Log.d("QUARAVIA", m.get("Result").toString());
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (null != callback) {
                    // The received Throwable is not passed on; callers always get this fixed
                    // message.
                    callback.onError(new Exception("User Login Failed."));
                }
            }

        });
    }

    /**
     * 对话框点击回调
     */
    public interface DialogCallback {
        /**
         * 确定回调
         */
        void onConfirm();

        /**
         * 取消回调
         */
        void onCancel();
    }

    /**
     * 请求结果回调
     */
    public interface RequestCallback {

        /**
         * 请求成功回调
         */
        void onSuccess();

        /**
         * 请求失败回调
         */
        void onError(Exception exception);

    }

}
