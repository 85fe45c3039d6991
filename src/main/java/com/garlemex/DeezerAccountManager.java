/*
 * Keeps Deezer account credentials in shared preferences and one in-memory device user record, and
 * builds request-signing material from that record. saveUserInfo must run first: until then
 * generateAuthToken returns "", getUserAgent returns "" and getGmtDate uses no clock offset.
 * syncServerInfo then keeps the record current by copying the client IP and the server clock
 * offset from response headers. The account JSON sits under "deezer_account" and the remember flag
 * under "deezer_account_remember" in DeezerRepository preferences. All state is static: a lazily
 * built date format and the shared userInfo.
 */
package com.garlemex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsdeezer.bean.DeezerUserInfo;
import com.soltevex.deezer.api.ServerUrls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Response;

public class DeezerAccountManager {

    /**
     * Built on first use by getGmtDateFormat. getGmtDate uses it to format and syncServerInfo uses
     * it to parse, so outgoing dates and the server's Date header share one pattern.
     */
    private static DateFormat dateFormat;

    /**
     * Null until saveUserInfo and again after clearUserInfo; every signing helper checks it before
     * use.
     */
    private static DeezerUserInfo userInfo;

    /**
     * 清除deezer服务器账户信息
     */
    public static void clearAccount() {
        DeezerRepository repository = DeezerRepository.instance;
        // Removes only the account JSON; the remember flag written by saveAccountRemember is left
        // as it was.
        SharedPrefs.remove(repository.getPreferences(), "deezer_account");
    }

    /**
     * 清除设备的用户信息
     */
    public static void clearUserInfo() {
        // Drops only the in-memory record; preferences and ServerUrls.baseUrl keep whatever was
        // set earlier.
        userInfo = null;
    }

    /**
     * 生成请求认证token
     *
     * @param body 参与签名的请求内容
     * @return 认证token，没有设备用户信息时返回空字符串
     */
    public static String generateAuthToken(String body) {
        if (userInfo == null) {
            return "";
        }

        StringBuilder sbAuth = new StringBuilder();
        // First stage hashes "secret;uuid". The secret here is the value saveUserInfo stored after
        // passing it through LPStringUtils.encrypt.
        sbAuth.append(userInfo.getSecret()).append(";").append(userInfo.getUuid());
        String md5Head = LPStringUtils.hash(sbAuth.toString());

        sbAuth = new StringBuilder();
        // Second stage joins six fields with ';' in a fixed order: head hash, uuid, user agent,
        // public IP, adjusted GMT date, then body. Any change in order or separator changes the
        // signature. A public IP never set by syncServerInfo is appended as the text "null".
        sbAuth.append(md5Head).append(";").append(userInfo.getUuid()).append(";").append(getUserAgent())
                .append(";").append(userInfo.getPublicIP()).append(";").append(getGmtDate()).append(";").append(body);
        String md5 = LPStringUtils.hash(sbAuth.toString());

        // uuid:签名
        String authorizationToken = userInfo.getUuid() + ":" + md5;
        // Base64编码后去掉换行
        String token = Base64.encodeToString(authorizationToken.getBytes(), Base64.DEFAULT).replaceAll("\n", "");
        return token;
    }

    /**
     * 从本地存储读取deezer账户信息
     */
    public static LPAccount loadAccount() {
        DeezerRepository repository = DeezerRepository.instance;
        String accountStr = SharedPrefs.getString(repository.getPreferences(), "deezer_account");
        // The stored JSON is parsed back into an LPAccount before its password field is touched.
        LPAccount account = GsonUtils.fromJson(accountStr, LPAccount.class);

        if (account != null) {
            // The stored password field is run through LPStringUtils.decrypt, so callers receive
            // the decrypted value. saveAccount performs no matching encryption step itself.
            String realPassword = LPStringUtils.decrypt(repository.getAppContext(), account.getUserPassword());
            account.setUserPassword(realPassword);
        }
        return account;
    }

    /**
     * deezer服务器账户是否被记住
     *
     * @return 是否已经记住账户
     */
    public static boolean isAccountRemembered() {
        DeezerRepository repository = DeezerRepository.instance;
        return SharedPrefs.getBoolean(repository.getPreferences(), "deezer_account_remember");
    }

    /**
     * @return 设备用户信息
     */
    public static DeezerUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 固定格式的GMT时间格式
     *
     * @return dateFormat
     */
    private static DateFormat getGmtDateFormat() {
        if (dateFormat == null) {
            // Locale.US keeps day and month names in English on any device locale, so the pattern
            // matches the HTTP Date header that syncServerInfo parses.
            dateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return dateFormat;
    }

    /**
     * @return 加上服务器时间差后的固定格式GMT时间
     */
    public static String getGmtDate() {
        long offset = 0;
        if (userInfo != null) {
            // The offset is kept in whole seconds and converted to milliseconds here. For example,
            // an offset of -3 moves the formatted time 3000 ms earlier.
            offset = userInfo.getOffset() * 1000L;
        }
        long currentTime = System.currentTimeMillis() + offset;
        return getGmtDateFormat().format(currentTime);
    }

    /**
     * @return userAgent信息
     */
    public static String getUserAgent() {
        Context context = DeezerRepository.instance.getAppContext();
        StringBuilder userAgent = new StringBuilder();

        // With no context or no userInfo, the result is an empty string.
        if (context != null && userInfo != null) {
            // If getPackageInfo throws, the exception is swallowed and the text built up to that
            // point is returned.
            try {
                userAgent.append(userInfo.getProject());
                // The result reads project(hw="…"; fw="…"; fn="…") +Companion(app="versionCode";
                // os="Android/release"; hw="model"). Only the model goes through safeHeaderValue;
                // the other fields are appended as they are.
                userAgent.append("(hw=\"").append(userInfo.getHardware()).append("\"; ");
                userAgent.append("fw=\"").append(userInfo.getFirmware()).append("\"; ");
                userAgent.append("fn=\"").append(userInfo.getDeviceName()).append("\")");

                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                userAgent.append(" +").append("Companion(app=\"").append(packageInfo.versionCode).append("\"; ");
                userAgent.append("os=\"").append("Android/").append(Build.VERSION.RELEASE).append("\"; ");
                userAgent.append("hw=\"").append(LPStringUtils.safeHeaderValue(Build.MODEL)).append("\")");
            } catch (Exception e) {
            }
        }
        Log.e("LPMSDeezer", "userAgent = " + userAgent);
        return userAgent.toString();
    }

    /**
     * 保存deezer服务器账户信息
     *
     * @param account deezer服务器账户信息
     */
    public static synchronized void saveAccount(LPAccount account) {
        // The account is serialized as given; loadAccount later decrypts the password field read
        // back from this JSON.
        String accountStr = GsonUtils.toJson2(account);
        LogUtils.logDebug("LPMSDeezer", "saveDeezerAccount");

        DeezerRepository repository = DeezerRepository.instance;
        SharedPrefs.putString(repository.getPreferences(), "deezer_account", accountStr);
    }

    /**
     * 记住deezer服务器账户
     *
     * @param remember 是否记住deezer服务器账户
     */
    public static synchronized void saveAccountRemember(boolean remember) {
        LogUtils.logDebug("LPMSDeezer", "saveDeezerAccountRemember = " + remember);

        DeezerRepository repository = DeezerRepository.instance;
        SharedPrefs.putBoolean(repository.getPreferences(), "deezer_account_remember", remember);
    }

    /**
     * 保存设备的用户信息
     *
     * @param userInfo 设备的用户信息
     */
    public static synchronized void saveUserInfo(DeezerUserInfo userInfo) {
        LogUtils.logDebug("LPMSDeezer", "saveUserInfoFromDevice");
        if (userInfo == null) {
            LogUtils.logDebug("LPMSDeezer", "saveUserInfoFromDevice = null");
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getBaseUrl())) {
            // Adds a trailing slash only when one is missing, so "base" becomes "base/" and
            // "base/" stays the same. An empty or null base URL leaves ServerUrls.baseUrl
            // untouched.
            String slash = userInfo.getBaseUrl().endsWith("/") ? "" : "/";
            ServerUrls.baseUrl = userInfo.getBaseUrl() + slash;
        }

        String uuid = userInfo.getUuid();
        String secret = userInfo.getSecret();
        DeezerRepository repository = DeezerRepository.instance;
        // The uuid is read before the secret is overwritten, and it serves as the encryption key
        // argument for both the secret and the password. The caller's object is changed in place
        // and then kept by reference.
        userInfo.setSecret(LPStringUtils.encrypt(uuid, secret, repository.getAppContext()));
        userInfo.setPassword(LPStringUtils.encrypt(userInfo.getUuid(), userInfo.getPassword(), repository.getAppContext()));
        DeezerAccountManager.userInfo = userInfo;
    }

    /**
     * 记录服务器返回的客户端IP，并根据服务器的GMT时间计算客户端和服务器间的时间差
     *
     * @param response 服务器的请求响应
     */
    public static void syncServerInfo(Response response) {
        if (response == null) {
            return;
        }

        // Headers are ignored until saveUserInfo has stored a record. Parse errors are swallowed,
        // which leaves the previous IP and offset in place.
        if (userInfo != null) {
            try {
                // This IP becomes the public IP field in generateAuthToken. When the header is
                // absent, the earlier value is kept.
                String clientIp = response.header("X-Client-Ip");
                if (!TextUtils.isEmpty(clientIp)) {
                    userInfo.setPublicIP(clientIp);
                }

                String date = response.header("Date");
                if (!TextUtils.isEmpty(date)) {
                    Date serverTime = getGmtDateFormat().parse(date);
                    if (serverTime != null) {
                        // The offset is server time minus local time, each truncated to whole
                        // seconds. For example, a server time of 1000 s and a local time of 997 s
                        // give an offset of 3, and getGmtDate then adds 3000 ms.
                        userInfo.setOffset(serverTime.getTime() / 1000 - System.currentTimeMillis() / 1000);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
