/*
 * Stores and reads the ElmeTec account, user info, remember flag and local quality in the
 * service's shared preferences under fixed keys, and checks the license online. checkLicense posts
 * the user's form to the check URL. When a license reply parses, it records the license count,
 * saves the user info with encrypted secrets, adjusts the stored quality and calls back. Failures,
 * including replies that do not parse, retry through a static counter shared by all calls. After
 * the third failed attempt the user info is saved and the callback still gets onSuccess(null).
 */
package com.elmetec.manager;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;
import com.zentalia.lpmscalmradio.bean.LicenseBean;
import com.elmetec.manager.data.ElmeTecApi;
import com.elmetec.manager.callback.MusicListCallback;

public class ElmeTecAccountHelper {
    /**
     * Counts the attempts of the current license check. It is static, so checks running at the
     * same time share it, and it goes back to 0 after a success or after the final failure.
     */
    private static int retryCount = 0;

    public static void checkLicense(final ElmeTecUserInfo userInfo, final String password, final MusicListCallback callback) {
        // The count is raised before the request, so the first call sets 1. Failures at 1 and 2
        // recurse, and a failure at 3 stops, giving at most three requests.
        retryCount++;
        ElmeTecApi.getInstance().postRequest(ElmeTecApi.getInstance().getCheckUrl(),
                ElmeTecApi.getInstance().buildFormBody(userInfo, password), new HttpClientBase.ResultCallback() {
                    @Override
                    public void onFailure2(Exception e) {
                        e.printStackTrace();
                        LogUtils.logDebug("LPMSElmeTec", "checkLicense error : " + e.getMessage());
                        // After three failed attempts the check gives up, yet it still saves the
                        // user info and reports success with a null result.
                        if (retryCount >= 3) {
                            retryCount = 0;
                            ElmeTecAccountHelper.saveUserInfo(userInfo, password);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } else {
                            ElmeTecAccountHelper.checkLicense(userInfo, password, callback);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof HttpResponse) {
                            HttpResponse response2 = (HttpResponse) response;
                            LicenseBean licenseBean = GsonUtils.fromJson(response2.message, LicenseBean.class);
                            if (licenseBean != null) {
                                if (userInfo != null) {
                                    userInfo.setLicense_count(licenseBean.getLicense_count());
                                    saveUserInfo(userInfo, password);
                                }
                                int quality = getLocalQuality();
                                // With licenses, a stored quality of 1 or a negative (unset) value
                                // is raised to 3, and other values are kept. Without licenses,
                                // quality is forced to 1. For example, count 2 with stored 1 gives
                                // 3, count 2 with stored 2 keeps 2, and count 0 with stored 3
                                // gives 1.
                                if (licenseBean.getLicense_count() > 0) {
                                    if (quality < 0 || quality == 1) {
                                        ElmeTecService.getInstance().setLocalQuality(3);
                                    }
                                } else {
                                    if (quality != 1) {
                                        ElmeTecService.getInstance().setLocalQuality(1);
                                    }
                                }
                                // Resetting here lets the next checkLicense call start again from
                                // one attempt.
                                retryCount = 0;
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                                return;
                            }
                        }
                        // Reached when the response is not an HttpResponse or its message does not
                        // parse. The response is serialized into the exception text and handled
                        // like a network failure, so it counts toward the three attempts.
                        onFailure2(new Exception(GsonUtils.toJson2(response)));
                    }
                });
    }

    public static void clearAccount() {
        SharedPrefs.remove(ElmeTecService.getInstance().getPreferences(), "calm_radio_account");
    }

    public static void clearUserInfo() {
        SharedPrefs.remove(ElmeTecService.getInstance().getPreferences(), "calm_radio_user_info");
    }

    /**
     * get ElmeTec account
     */
    public static LPAccount getAccount() {
        String accountStr = SharedPrefs.getString(ElmeTecService.getInstance().getPreferences(), "calm_radio_account");
        LPAccount lpAccount = GsonUtils.fromJson(accountStr, LPAccount.class);
        if (lpAccount != null) {
            // The stored password is decrypted in place before returning, so callers receive it in
            // clear. Null is returned when the stored JSON yields no object.
            lpAccount.setUserPassword(LPStringUtils.decrypt(ElmeTecService.getInstance().getContext(), lpAccount.getUserPassword()));
        }
        return lpAccount;
    }

    public static boolean isAccountRemembered() {
        // The remember flag is stored separately from the account, so clearAccount leaves it
        // unchanged.
        return SharedPrefs.getBoolean(ElmeTecService.getInstance().getPreferences(), "calm_radio_account_remember");
    }

    public static int getLocalQuality() {
        return SharedPrefs.getInt(ElmeTecService.getInstance().getPreferences(), "calm_radio_local_quality");
    }

    public static ElmeTecUserInfo getUserInfo() {
        String cacheLatest = SharedPrefs.getString(ElmeTecService.getInstance().getPreferences(), "calm_radio_user_info");
        return GsonUtils.fromJson(cacheLatest, ElmeTecUserInfo.class);
    }

    /**
     * Writes the account JSON as given, with no encryption step; getAccount runs the stored
     * password through decrypt on read.
     */
    public static synchronized void saveAccount(LPAccount account) {
        String json = GsonUtils.toJson2(account);
        LogUtils.logDebug("LPMSElmeTec", "saveElmeTecAccount");
        SharedPrefs.putString(ElmeTecService.getInstance().getPreferences(), "calm_radio_account", json);
    }

    public static synchronized void saveAccountRemember(boolean remember) {
        LogUtils.logDebug("LPMSElmeTec", "saveElmeTecAccountRemember = " + remember);
        SharedPrefs.putBoolean(
                ElmeTecService.getInstance().getPreferences(), "calm_radio_account_remember", remember);
    }

    public static synchronized void saveLocalQuality(int quality) {
        SharedPrefs.putInt(
                ElmeTecService.getInstance().getPreferences(), "calm_radio_local_quality", quality);
    }

    /**
     * Mutates the passed object: the password and the access token are replaced by their encrypted
     * forms, keyed with origPassword, before the whole object is stored. A null userInfo stores
     * nothing.
     */
    private static synchronized void saveUserInfo(ElmeTecUserInfo userInfo, String origPassword) {
        LogUtils.logDebug("LPMSElmeTec", "saveElmeTecUserInfo");
        if (userInfo == null) {
            return;
        }
        userInfo.setPassword(LPStringUtils.encrypt(origPassword, userInfo.getPassword(), ElmeTecService.getInstance().getContext()));
        userInfo.setAccessToken(LPStringUtils.encrypt(origPassword, userInfo.getAccessToken(), ElmeTecService.getInstance().getContext()));
        SharedPrefs.putObject(ElmeTecService.getInstance().getPreferences(), "calm_radio_user_info", userInfo);
    }

}
