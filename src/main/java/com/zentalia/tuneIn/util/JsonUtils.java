/*
 * Gson helpers that share one configuration with IDENTITY naming, so JSON keys must match Java
 * field names exactly. Parsing trims the input and returns null on empty input or any parse error,
 * logging the stack trace. toJson never throws and returns an error text instead.
 */
package com.zentalia.tuneIn.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

public class JsonUtils {


    /**
     * Gson gives null for null or empty text, so callers get null both for missing data and for
     * malformed data.
     */
    public static <T> T parseJson(String jsonString, Class<T> tClass) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
        T mData = null;
        try {
            if (!TextUtils.isEmpty(jsonString))
                jsonString = jsonString.trim();
            mData = gson.fromJson(jsonString, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonCore", e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
        }
        return mData;
    }

    /**
     * 解析数据
     *
     * @param jsonString 请求数据
     * @param type       解析类型
     * @return 解析后的数据信息
     */
    public static <T> T parseJsonWithType(String jsonString, TypeToken<T> type) {
        // A null TypeToken is rejected up front with a log entry. This form serves generic types
        // such as lists, which a plain Class cannot describe.
        if (null == type) {
            Log.e("GsonCore", "GsonGore --> fromModelJson: error: Gson解析所需的 OFRModel TypeToken 不可为空");
            return null;
        }
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
        T model = null;
        try {
            if (!TextUtils.isEmpty(jsonString))
                jsonString = jsonString.trim();
            model = gson.fromJson(jsonString, type.getType());
        } catch (Exception e) {
            Log.e("GsonCore", "GsonGore --> fromModelJson: error: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
        }
        return model;
    }

    /**
     * The error text comes back like ordinary JSON, so PreferenceStore.putObject would store it as
     * the value.
     */
    public static String toJson(Object object) {
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .create();
            return gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "toJson error = " + e.getMessage();
        }
    }


}
