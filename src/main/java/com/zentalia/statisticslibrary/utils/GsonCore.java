/*
 * Converts between JSON and Java objects with Gson, keeping field names exactly as declared
 * (IDENTITY naming), and parses OkHttp response bodies into objects. The two response methods read
 * the body as a string and pass it to the matching JSON method, so a parse failure is logged and
 * comes back as null rather than as an exception. Only reading the body can throw, as IOException.
 * A new Gson is built on every call, so the methods share no state.
 */
package com.zentalia.statisticslibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Response;

public class GsonCore {
    private static final String TAG = GsonCore.class.getSimpleName();

    /**
     * Any exception during parsing is logged and swallowed, and the method returns null, so
     * callers cannot tell malformed JSON from an empty or null input.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        T t = null;
        try {
            // Trimming is skipped for null or empty input, which avoids calling trim on null.
            if (!TextUtils.isEmpty(json)) {
                json = json.trim();
            }
            t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
        }
        return t;
    }

    /**
     * Parses like fromJson but takes a TypeToken, so generic targets such as lists keep their
     * element type. A null token is logged and returns null before any parsing.
     */
    public static <T> T fromModelJson(String json, TypeToken<T> typeToken) {
        if (typeToken == null) {
            Log.e(TAG, "GsonGore --> fromModelJson: error: Gson解析所需的 OFRModel TypeToken 不可为空");
            return null;
        }

        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        if (!TextUtils.isEmpty(json)) {
            json = json.trim();
        }

        T t = null;
        try {
            t = gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            Log.e(TAG, "GsonGore --> fromModelJson: error: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
        }
        return t;
    }

    public static <T> T fromModelResponse(Response response, TypeToken<T> typeToken) throws IOException {
        // body().string() consumes the body, so the response cannot be read again afterwards. A
        // null response or null body gives null json.
        String json = response != null && response.body() != null ? response.body().string() : null;
        if (!TextUtils.isEmpty(json)) {
            json = json.trim();
        }
        return fromModelJson(json, typeToken);
    }

    public static <T> T fromResponse(Response response, Class<T> classOfT) throws IOException {
        String json = response != null && response.body() != null ? response.body().string() : null;
        if (!TextUtils.isEmpty(json)) {
            json = json.trim();
        }
        return fromJson(json, classOfT);
    }

    /**
     * Never throws: on failure it returns an error message instead of JSON, so callers must not
     * assume the result is parseable.
     */
    public static String toJson(Object object) {
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            return gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "toJson error = " + e.getMessage();
        }
    }
}
