/*
 * Keeps one process-wide manager that holds an Android Context and is created on the first
 * getInstance call. Later calls return that same object and ignore the context they pass, so
 * setContext is the way to replace it.
 */
package com.galsaza.view.pagesmsccontent.service;

import android.content.Context;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.service.callback.ItemCallback;
import com.galsaza.view.pagesmsccontent.service.callback.ResponseCallback;

public class ServiceManager {

    private static ServiceManager instance = null;

    /**
     * Synchronized so that two threads making the first call at once cannot each create a manager.
     */
    public static synchronized ServiceManager getInstance(Context context) {
        if (null == instance) {
            instance = new ServiceManager(context);
        }

        return instance;
    }

    private ServiceManager(Context context) {

        setContext(context);
    }

    private Context context = null;

    public void setContext(Context context) {

        this.context = context;
    }

    private String managerName = "LWAServiceManager";

    public void queryDevice(DeviceItem deviceItem, String url, ItemCallback callback) {

    }

    public void notifyConnected(ResponseCallback callback) {

    }

    public void sendRequest(String url, RequestParams params, ResponseCallback callback) {

    }

}
