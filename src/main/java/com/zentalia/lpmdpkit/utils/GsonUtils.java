/*
 * Thin wrappers over Gson using IDENTITY naming, so JSON keys must match Java field names exactly.
 * Parse failures are logged and return null instead of throwing.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

public class GsonUtils {
    public static <T> T fromJson(String str, Class<T> cls) {
        // A new Gson is built on every call, so nothing is shared between calls.
        Gson create = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        // Only non-empty input is trimmed; null or empty input reaches Gson unchanged.
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
        }
        try {
            return create.fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonCore", e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
            return null;
        }
    }

    /**
     * Takes a TypeToken for generic targets such as a List of models, which a Class cannot
     * express. A null token is logged and returns null.
     */
    public static <T> T fromModelJson(String str, TypeToken<T> typeToken) {
        if (typeToken == null) {
            Log.e("GsonCore", "GsonGore --> fromModelJson: error: Gson解析所需的 OFRModel TypeToken 不可为空");
            return null;
        }
        Gson create = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
        }
        try {
            return (T) create.fromJson(str, typeToken.getType());
        } catch (Exception e) {
            Log.e("GsonCore", "GsonGore --> fromModelJson: error: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
            return null;
        }
    }

    /**
     * On failure this returns an error text rather than null, so the result is not always valid
     * JSON.
     */
    public static String toJson2(Object obj) {
        try {
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return "toJson error = " + e.getMessage();
        }
    }
}
