/*
 * Static helpers that keep account data in the private "PRIME_MUSIC" SharedPreferences file,
 * encrypt strings, load a bundled font, open the login page, split long log output and drive a
 * single loading dialog. The token is stored as Gson JSON under "TokenInfo", so saveToken and
 * loadToken must agree on the AMTokenBean shape. The email, name and explicit setting sit under
 * their own keys in the same file. showLoading and updateLoading share the static loadingDialog
 * and dismissTimer, and they change them only inside runOnUiThread.
 */
package com.zentalia.amazonmusic_library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.common.base.Strings;
import com.galsaza.view.dialog.LoadingDialog;
import com.k.cache.CacheDao;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.view.account.AMLogin;
import com.zentalia.tuneIn.util.FragmentNavigator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    /**
     * Countdown for the dialog opened by showLoading; a later showLoading call restarts it while
     * that dialog is still showing.
     */
    private static CountDownTimer dismissTimer;

    public static void clearState() {
        new CacheDao().clear();
    }

    /**
     * 去掉#及以後的字符
     */
    public static String stripHash(String str) {
        if (str == null) {
            return "";
        }
        // Cuts at the first '#', e.g. "track#42#x" → "track"; a string that starts with '#'
        // becomes "".
        if (str.contains("#")) {
            return str.substring(0, str.indexOf("#"));
        }
        return str;
    }

    /**
     * A null tokenBean stores "", which loadToken reads back as no token and returns null. A null
     * context makes the call do nothing after logging.
     */
    public static void saveToken(Context context, AMTokenBean tokenBean) {
        Log.d("AmazonToken", "context=" + context);
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String tokenStr = "";
        if (tokenBean != null) {
            tokenStr = gson.toJson(tokenBean);
        }
        editor.putString("TokenInfo", tokenStr);
        // apply() updates the in-memory preferences at once, so an immediate loadToken sees the
        // new value while the disk write finishes in the background.
        editor.apply();
    }

    public static AMTokenBean loadToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        String tokenStr = sharedPreferences.getString("TokenInfo", "");
        // Empty means either never saved or saved with a null bean.
        if (tokenStr.equals("")) {
            return null;
        }
        Gson gson = new Gson();
        AMTokenBean tokenBean = null;
        try {
            tokenBean = gson.fromJson(tokenStr, AMTokenBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return tokenBean;
    }

    /**
     * Returns the Base64 ciphertext on one line, or null if any step throws, such as an unknown
     * transformation, an unusable key length or a null argument. The transformation and key
     * algorithm come from string resources.
     */
    public static String encryptAes(String code, String key, Context context) {
        try {
            // Text and key are both turned into bytes with the platform default charset.
            byte[] codes = code.getBytes();
            int blockSize = 16;
            //不足16字节整数倍的部分补零
            int plaintextLength = codes.length;
            // Zero-pads up to the next multiple of 16, e.g. 20 bytes → 20 + (16 − 4) = 32. A
            // length that is already a multiple, including 0, is kept as is.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(codes, 0, plaintext, 0, codes.length);
            String aes = context.getString(Strings.cipherTransformation);
            Cipher cipher = Cipher.getInstance(aes);
            byte[] keyBytes = key.getBytes();
            SecretKeySpec keySpec;
            String algorithm = context.getString(Strings.keyAlgorithm);
            keySpec = new SecretKeySpec(keyBytes, algorithm);
            // The IV is fixed at blockSize zero bytes, so the decrypting side has to use the same
            // IV.
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[blockSize]);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(plaintext);
            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline; removing
            // them gives a single-line string.
            return Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null if the asset is missing or can't be read, so callers need their own fallback
     * typeface.
     */
    public static Typeface loadFont(Context context) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/amazon_buy.ttf");
        } catch (Exception e) {

        }
        return typeface;
    }

    /**
     * Stored as an int; getExplicit returns 0 when nothing has been saved.
     */
    public static void setExplicit(Context context, int explicit) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE).edit();
        editor.putInt("Explicit", explicit);
        editor.apply();
    }

    public static int getExplicit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("Explicit", 0);
    }

    public static void setLoginEmail(Context context, String loginEmail) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE).edit();
        editor.putString("LoginEmail", loginEmail);
        editor.apply();
    }

    /**
     * A null context gives "", and "" is also the default when no email was saved.
     */
    public static String getLoginEmail(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        return sharedPreferences.getString("LoginEmail", "");
    }

    public static void setLoginName(Context context, String loginName) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE).edit();
        editor.putString("LoginName", loginName);
        editor.apply();
    }

    /**
     * Same rules as getLoginEmail, under the "LoginName" key.
     */
    public static String getLoginName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        return sharedPreferences.getString("LoginName", "");
    }

    /**
     * Builds the login fragment from AccountConfig's page URL and login type, and passes that
     * login type to the navigator as well.
     */
    public static void showLogin(FragmentActivity activity) {
        AMLogin amLogin = new AMLogin();
        amLogin.setPageUrl(AccountConfig.pageUrl);
        amLogin.setLoginType(AccountConfig.loginType);
        FragmentNavigator.addFragment(activity, AccountConfig.loginType, amLogin, false);
    }

    /**
     * Splits the message so no Log.i call gets more than 2001 minus the tag length characters.
     * E.g. tag "AM" gives 1999, so a 4000-char message logs as 1999, 1999 and 2.
     */
    public static void logLong(String tag, String msg) {
        int segmentSize = 2001 - tag.length();
        while (msg.length() > segmentSize) {
            String logContent = msg.substring(0, segmentSize);
            msg = msg.substring(segmentSize);
            Log.i(tag, logContent);
        }
        Log.i(tag, msg);
    }

    /**
     * Opens the shared dialog, or if one is showing only changes its text and restarts the
     * countdown, so the dialog closes by itself after the timeout. Work is posted with
     * runOnUiThread because dialogs must be changed on the UI thread.
     */
    public static void showLoading(final Activity activity, final long timeMillis, final String str) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        //倒计时关闭
                        if (dismissTimer != null) {
                            // cancel() then start() counts down again from the timeMillis the
                            // timer was built with, not from the value passed in this call.
                            dismissTimer.cancel();
                            dismissTimer.start();
                        }
                        //更新文字
                        loadingDialog.setMessage(str);
                    } else {
                        loadingDialog = new LoadingDialog(activity);
                        loadingDialog.setMessage(str);
                        // Touch outside and back cannot close it, so the timer or
                        // updateLoading(false) must close it.
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        //超时关闭
                        dismissTimer = new CountDownTimer(timeMillis, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // The field is not cleared here, so the next showLoading sees
                                // isShowing() false and builds a new dialog.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        };
                        dismissTimer.start();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One dialog shared by showLoading and updateLoading; whichever runs next reuses it while it
     * is showing.
     */
    private static LoadingDialog loadingDialog;

    /**
     * With show true it opens or re-labels the dialog with no timeout; with show false it
     * dismisses it and clears the reference. dismissTimer is left running, and its onFinish
     * dismisses whatever dialog the field holds at that moment.
     */
    public static void updateLoading(final Activity activity, final boolean show, final String str) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (show) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(str);
                        } else {
                            loadingDialog = new LoadingDialog(activity);
                            loadingDialog.setMessage(str);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
