package com.zentalia.lpmdpkit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers of the music-service kit: toasts, input clean-up, number checks, MD5, random
 * states, and the AES text encryption used for passwords kept on the phone (keyed by the app) and
 * for tokens handed to a speaker (keyed by a string both sides know, such as the device's uuid).
 * <p>
 * Encryption: AES/ECB/PKCS5Padding; the key is the first 16 bytes of the key string's UTF-8 bytes
 * (zero-padded when shorter); the result is Base64 without line breaks. Several names below are the
 * same operation under the name each caller uses.
 */
public class LPStringUtils {
    private static final String TAG = "LPStringUtils";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String deviceId;

    private LPStringUtils() {
    }

    // ---- encryption with a shared key (content first, key second) ----

    /**
     * Encrypts content with key; null or empty content gives "".
     */
    public static String encrypt(String content, String key, Context context) {
        if (TextUtils.isEmpty(content) || key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt error = " + e.getMessage());
            return "";
        }
    }

    /**
     * Reverses encrypt; text that is not a valid encryption under key gives "".
     */
    public static String decrypt(String content, String key, Context context) {
        if (TextUtils.isEmpty(content) || key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt error = " + e.getMessage());
            return "";
        }
    }

    /** The token encrypted with the key the speaker shares (key first). */
    public static String encryptToken(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String encodeToken(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String decodeToken(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String resolveToken(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String buildToken(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String buildAuthToken(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String buildLoginPayload(String key, String token, Context context) {
        return encrypt(token, key, context);
    }

    public static String buildLoginContent(String key, String content, Context context) {
        return encrypt(content, key, context);
    }

    public static String createLoginParams(String key, String content, Context context) {
        return encrypt(content, key, context);
    }

    public static String encryptPassword(String key, String password, Context context) {
        return encrypt(password, key, context);
    }

    public static String encryptString(String key, String content, Context context) {
        return encrypt(content, key, context);
    }

    // ---- encryption for what the app keeps on the phone (keyed by the app's package) ----

    public static String encrypt(Context context, String content) {
        return encrypt(content, appKey(context), context);
    }

    public static String decrypt(Context context, String content) {
        return decrypt(content, appKey(context), context);
    }

    public static String encodePassword(Context context, String password) {
        return encrypt(context, password);
    }

    public static String decryptString(Context context, String content) {
        return decrypt(context, content);
    }

    private static String appKey(Context context) {
        return hash(context == null ? TAG : context.getPackageName());
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    // ---- messages ----

    /**
     * Shows the text as a short toast on the main thread, from whatever thread calls.
     */
    public static void showToast(final Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showErrorMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message == null ? "null" : message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message == null ? "null" : message);
    }

    // ---- text ----

    /**
     * Input typed by the user without the surrounding blanks; null gives "".
     */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static String trimString(String text) {
        return trim(text);
    }

    public static String normalize(String text) {
        return trim(text);
    }

    public static String formatLoginData(String text) {
        return trim(text);
    }

    public static String formatName(String name) {
        return trim(name);
    }

    /**
     * Drops the characters an HTTP header value may not hold (control characters and non-ASCII).
     */
    public static String safeHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c >= 0x20 && c < 0x7f && c != '"') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * True for a non-empty run of decimal digits.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumber(String text) {
        return isNumeric(text);
    }

    /**
     * True when the text parses as an int (an optional sign, then digits, within int range).
     */
    public static boolean isInteger(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * MD5 of the text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 16 random letters and digits.
     */
    public static String randomString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }

    /**
     * A fresh random OAuth state value.
     */
    public static String generateState() {
        return randomString();
    }

    /**
     * An id for this phone, the same for the life of the process.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }

    /**
     * The last path part of a redirect address: the app's package name.
     */
    public static String getPathSuffix(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
