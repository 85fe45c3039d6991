/*
 * Static helpers around Gson that create a fresh Gson for each call. The parse methods catch any
 * exception, log it and return null, so callers must check for null.
 */
package com.galsaza.view.iotaccountcontrol.registration;

import android.util.Log;

import com.google.gson.Gson;
import com.galsaza.action.log.LogManager.Logger;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {
    private static String LOG_TAG = "l";

    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Returns null if parsing fails, and Gson also returns null for null input.
     */
    public static<T> T parseJsonToBean(String json, Class<T> cls) {

        T bean = null;
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(json, cls);
        } catch (Exception e) {
            Logger.logDebug("MUZO-UI", "GsonUtil --> parseJsonToBean(): error: " + e.getMessage());
        }
        return bean;
    }

    /**
     * The type must describe a list, for example one built with a Gson TypeToken; otherwise the
     * result does not match List<T>.
     */
    public static<T> List<T> parseJsonToList(String json, Type type) {
        List<T> dataList = null;
        Gson gson = new Gson();
        try {
            dataList = gson.fromJson(json, type);
        } catch (Exception e) {
            Log.d(LOG_TAG, "GsonUtil --> parseJsonToList(): error: " + e.getMessage());
        }
        return dataList;
    }
}
