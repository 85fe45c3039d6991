/*
 * Requests the current activities for the device's country and delivers them as BannerItem values
 * through LoadCallback. When isSupported returns false, load passes an error message to the
 * callback and sends no request. Otherwise the request JSON goes to ApiRequest.fetchActivities,
 * ActivityBannerBuilder.toBannerItems converts the reply, and failures arrive as the throwable's
 * message.
 */
package com.galsaza.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.view.activity.model.BannerItem;

import java.util.ArrayList;

public class ActivityBannerService {

    @SuppressLint("CheckResult")
    public static void load(Context context, LoadCallback callback) {
        if (!isSupported()) {
            if (callback != null) {
                callback.onError("Client不支持");
            }
            return;
        }

        ApiRequest.fetchActivities(ActivityBannerBuilder.createRequestForContext(context).toJson())
                .subscribe(response -> {
                    // With a null callback the reply is not converted at all.
                    if (callback != null) {
                        ArrayList<BannerItem> items = ActivityBannerBuilder.toBannerItems(response);
                        callback.onSuccess(items);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    private static boolean isSupported() {
        return false;
    }

    public interface LoadCallback {
        void onSuccess(ArrayList<BannerItem> items);

        void onError(String message);
    }
}
