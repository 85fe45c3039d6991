/*
 * Static helpers for the TuneIn pages. They format durations, counts and dates, open pages from
 * the overflow menu and from guide items, run one shared loading dialog, and read and write the
 * stored location, serial, state and tokens through PreferenceStore. A guide item click becomes
 * either a new page through FragmentNavigator or a play URL handed to LoginHelper.handler; that
 * URL is built from TuneInUrls templates plus buildParams. The loading dialog, its timer and the
 * menu popup are static fields shared by showLoading, toggleLoading, dismissMenu and onBackground.
 */
package com.zentalia.tuneIn.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.k.resources.StringIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.bean.upload.TuneInAlarmUpload;
import com.zentalia.tuneIn.callback.ResultCallback;
import com.zentalia.tuneIn.custom.LoadingDialog;
import com.zentalia.tuneIn.custom.MenuPopup;
import com.zentalia.tuneIn.view.page.FragFavorites;
import com.zentalia.tuneIn.view.page.FragProgramDetail;
import com.zentalia.tuneIn.view.page.FragTuneInBrowse;
import com.zentalia.tuneIn.view.page.FragTuneInBrowseFllowing;
import com.zentalia.tuneIn.view.page.FragTuneInIndex;
import com.zentalia.tuneIn.view.page.FragTuneInSetting;

import java.security.SecureRandom;
import java.text.DecimalFormat;

public class ActionRouter {

    /**
     * Only one loading dialog exists at a time: showLoading and toggleLoading reuse it while it
     * shows, and toggleLoading(false) and onBackground set it back to null.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Dismisses the dialog once showLoading's duration runs out; restarting it gives the dialog
     * the full duration again.
     */
    private static CountDownTimer loadingTimer;
    /**
     * Holds only the latest popup, so dismissMenu can close it.
     */
    private static MenuPopup menuPopup;


    /**
     * Turns a count of seconds into HH:MM:SS with each part padded to two digits. For example,
     * "3725" gives h 1, m (3725-3600)/60 = 2 and s 5, so "01:02:05". Hours are not capped, so
     * 360000 gives "100:00:00". Empty, null or non-numeric input gives "".
     */
    public static String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) return "";
        String hStr, mStr, sStr;
        long d;
        try {
            d = Long.parseLong(duration);
            long h = d / 3600;
            long m = (d - 3600 * h) / 60;
            long s = d % 60;
            hStr = h + "";
            mStr = m + "";
            sStr = s + "";
            if (h < 10) {
                hStr = "0" + h;
            }
            if (m < 10) {
                mStr = "0" + m;
            }
            if (s < 10) {
                sStr = "0" + s;
            }
            return hStr + ":" + mStr + ":" + sStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows the menu under the anchor view and wires each entry to a page opened in the container
     * whose id is index. Pages open through addFragment with isAnim false, so they are not added
     * to the back stack, and an index of zero or below opens nothing.
     */
    public static void showMenuPopup(FragmentActivity activity, View view, int index,PageType pageType) {
        menuPopup = new MenuPopup(activity,pageType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // From Android N the popup height is set to the space below the anchor: a screen
            // height of 1920 with an anchor bottom of 300 gives 1620 pixels.
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            menuPopup.setHeight(h);
            menuPopup.showAsDropDown(view, 0, 0);
        } else {
            menuPopup.showAsDropDown(view, 0, 0);
        }
        menuPopup.setMenuListener(new MenuPopup.MenuListener() {
            @Override
            public void onIndex() {
                FragTuneInIndex fragTuneInIndex = new FragTuneInIndex();
                fragTuneInIndex.setIndex(index);
                fragTuneInIndex.setTabType("other");
                FragmentNavigator.addFragment(activity, index, fragTuneInIndex, false);
            }

            @Override
            public void onAddPreset() {
                if (LoginHelper.handler != null) {
                    LoginHelper.handler.showAddPreset(activity);
                }
            }

            @Override
            public void onSettings() {
                BaseFragment fragTuneInSetting = new FragTuneInSetting();
                fragTuneInSetting.setIndex(index);
                FragmentNavigator.addFragment(activity, index, fragTuneInSetting, false);
            }

            @Override
            public void onFavorites() {
                BaseFragment fragFavorites = new FragFavorites();
                fragFavorites.setIndex(index);
                FragmentNavigator.addFragment(activity, index, fragFavorites, false);
            }

            @Override
            public void onBrowse() {
                // The browse root request carries the stored latitude and longitude;
                // rootCategoriesUrl already ends in "?", so the parameters are appended directly.
                String browseUrl = TuneInUrls.rootCategoriesUrl + buildParams(activity, true);
                FragTuneInBrowse fragTuneInBrowse = new FragTuneInBrowse();
                fragTuneInBrowse.setIndex(index);
                fragTuneInBrowse.setUrl(browseUrl);
                FragmentNavigator.addFragment(activity, index, fragTuneInBrowse, false);
            }
        });
    }

    /**
     * Shows a non-cancellable dialog that closes itself after duration milliseconds. If a dialog
     * is already showing, only its message changes and the timer held in the field is restarted
     * from its full duration, so repeated calls keep the dialog open.
     */
    public static void showLoading(Activity activity, long duration, String msg) {
        if (activity == null) return;
        // The work is posted to the UI thread because dialogs are shown from it; any exception is
        // only printed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        if (loadingTimer != null) {
                            loadingTimer.cancel();
                            loadingTimer.start();
                        }
                        loadingDialog.setMessage(msg);
                        return;
                    }
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setMessage(msg);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    loadingTimer = new CountDownTimer(duration, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    };
                    loadingTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows or hides the same dialog with no timeout. Showing while it already shows only updates
     * the message, and hiding also clears the field so the next show builds a new dialog.
     * loadingTimer is left alone, so a timer started by showLoading can still fire and dismiss
     * whichever dialog the field holds at that moment.
     */
    public static void toggleLoading(Activity activity,boolean isShow, String msg) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isShow){
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(msg);
                            return;
                        }
                        loadingDialog = new LoadingDialog(activity);
                        loadingDialog.setMessage(msg);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                    }else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog=null;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always expresses the count in thousands with one decimal, so 1500 gives "1.5K", 999 gives
     * "1.0K" and 0 gives "0.0K". The decimal separator follows the default locale.
     */
    public static String formatCount(int viewCount) {
        double count = viewCount / 1000.0;
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(count) + "K";
    }

    public static String unescapeXml(String s){
        // "&amp;" is replaced last so that "&amp;lt;" becomes "&lt;" rather than "<".
        return s.replace("&lt;","<").replace("&gt;",">").replace("&apos;","'").replace("&quot;","\"").replace("&amp;","&");
    }

    /**
     * Acts on a guide item according to the action name of its default behavior. "Browse" opens a
     * following list, and "Profile" opens the detail page when the profile can be viewed and
     * otherwise tries to play. "Play", and any other name, tries to play. Playing builds a URL and
     * hands it to LoginHelper.handler, as an alarm upload when LoginHelper.uploadAlarm is set and
     * as a station otherwise. Items that cannot be played show the playUnavailable toast, and
     * items without behaviors are ignored silently.
     */
    public static void handleChildClick(FragmentActivity activity, int index, BrowseRootCallBack.ItemsBean.ChildrenBean itemsBean) {
        if (itemsBean == null) {
            return;
        }
        if (itemsBean.getBehaviors() == null || itemsBean.getBehaviors().getDefault() == null) {
            return;
        }
        Log.d("childItemclick", "ActionName=" + itemsBean.getBehaviors().getDefault().getActionName());

        if (itemsBean.getBehaviors().getDefault().getActionName().equals("Browse")) {
            FragTuneInBrowseFllowing fragTuneInBrowseFllowing = new FragTuneInBrowseFllowing();
            fragTuneInBrowseFllowing.setIndex(index);
            fragTuneInBrowseFllowing.setTitle(itemsBean.getTitle());
            fragTuneInBrowseFllowing.setUrl(itemsBean.getActions().getBrowse().getUrl());
            // Browse and profile pages replace the current page and are added to the back stack
            // (isAnim true), so going back returns to this list.
            FragmentNavigator.replaceFragment(activity, index, fragTuneInBrowseFllowing, true);
            Log.d("childItemclick", "url=" + itemsBean.getActions().getBrowse().getUrl());
        } else if (itemsBean.getBehaviors().getDefault().getActionName().equals("Profile")) {
            if (itemsBean.getActions() == null || itemsBean.getActions().getProfile() == null) {
                Toast.makeText(activity, activity.getResources().getString(StringIds.playUnavailable), Toast.LENGTH_SHORT).show();
                return;
            }
            if (itemsBean.getActions().getProfile().isCanViewProfile()) {
                FragProgramDetail fragProgramDetail = new FragProgramDetail();
                fragProgramDetail.setUrl(itemsBean.getActions().getProfile().getUrl());
                fragProgramDetail.setIndex(index);
                fragProgramDetail.setTitle(itemsBean.getTitle());
                FragmentNavigator.replaceFragment(activity, index, fragProgramDetail, true);
                Log.d("childItemclick", "url=" + itemsBean.getActions().getProfile().getUrl());
            } else {
                if (itemsBean.getActions().getPlay() == null) {
                    Toast.makeText(activity, activity.getResources().getString(StringIds.playUnavailable), Toast.LENGTH_SHORT).show();
                    return;
                }
                // In the profile branch only the guide id counts: it must be non-empty and not
                // "0", and a direct stream is not considered.
                if (itemsBean.getActions().getPlay().isCanPlay() && (!TextUtils.isEmpty(itemsBean.getActions().getPlay().getGuideId()) && !itemsBean.getActions().getPlay().getGuideId().equals("0"))) {
                    // For example, guide id "123" gives ".../profiles/123/media?" followed by
                    // buildParams without location, so the query holds "latlon=,".
                    String playUrl = String.format(TuneInUrls.programMediaUrl, itemsBean.getActions().getPlay().getGuideId());
                    playUrl = playUrl + "?" + buildParams(activity, false);
                    if (LoginHelper.uploadAlarm) {
                        TuneInAlarmUpload alarmUpload = new TuneInAlarmUpload();
                        alarmUpload.setImage(itemsBean.getImage());
                        alarmUpload.setPlayName(itemsBean.getTitle());
                        alarmUpload.setPlayUrl(playUrl);
                        LoginHelper.handler.uploadAlarm(activity, alarmUpload);
                    } else {
                        LoginHelper.handler.uploadTuneInStation(activity, playUrl, itemsBean.getTitle(), itemsBean.getImage(),itemsBean.getActions().getPlay().getGuideId());

                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(StringIds.playUnavailable), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (itemsBean.getBehaviors().getDefault().getActionName().equals("Play")) {
            // Playing is allowed when canPlay holds and either a usable guide id (non-empty and
            // not "0") or a stream is present; && binds tighter than ||, so the two guide-id tests
            // are grouped together.
            if (itemsBean.getActions().getPlay().isCanPlay() && (!TextUtils.isEmpty(itemsBean.getActions().getPlay().getGuideId()) && !itemsBean.getActions().getPlay().getGuideId().equals("0") || !TextUtils.isEmpty(itemsBean.getActions().getPlay().getStream()))) {
                String playUrl = String.format(TuneInUrls.programMediaUrl, itemsBean.getActions().getPlay().getGuideId());
                // A stream URL, when present, is used as it is and replaces the media URL built
                // above; otherwise the media URL gets the partner parameters.
                if (TextUtils.isEmpty(itemsBean.getActions().getPlay().getStream())) {
                    playUrl = playUrl + "?" + buildParams(activity, false);
                }else {
                    playUrl=itemsBean.getActions().getPlay().getStream();
                }
                if (LoginHelper.uploadAlarm) {
                    TuneInAlarmUpload alarmUpload = new TuneInAlarmUpload();
                    alarmUpload.setImage(itemsBean.getImage());
                    alarmUpload.setPlayName(itemsBean.getTitle());
                    alarmUpload.setPlayUrl(playUrl);
                    LoginHelper.handler.uploadAlarm(activity, alarmUpload);
                } else {
                    LoginHelper.handler.uploadTuneInStation(activity, playUrl, itemsBean.getTitle(), itemsBean.getImage(),itemsBean.getActions().getPlay().getGuideId());

                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(StringIds.playUnavailable), Toast.LENGTH_SHORT).show();

            }
        } else {
            // Unknown action names take the same play path as "Play" but inside a try, so a
            // missing actions or play object ends in the toast rather than an exception.
            try {
                if (itemsBean.getActions().getPlay().isCanPlay() && (!TextUtils.isEmpty(itemsBean.getActions().getPlay().getGuideId()) && !itemsBean.getActions().getPlay().getGuideId().equals("0") || !TextUtils.isEmpty(itemsBean.getActions().getPlay().getStream()))) {
                    String playUrl = String.format(TuneInUrls.programMediaUrl, itemsBean.getActions().getPlay().getGuideId());
                    if (TextUtils.isEmpty(itemsBean.getActions().getPlay().getStream())) {
                        playUrl = playUrl + "?" + buildParams(activity, false);
                    }else {
                        playUrl=itemsBean.getActions().getPlay().getStream();
                    }
                    if (LoginHelper.uploadAlarm) {
                        TuneInAlarmUpload alarmUpload = new TuneInAlarmUpload();
                        alarmUpload.setImage(itemsBean.getImage());
                        alarmUpload.setPlayName(itemsBean.getTitle());
                        alarmUpload.setPlayUrl(playUrl);
                        LoginHelper.handler.uploadAlarm(activity, alarmUpload);
                    } else {
                        LoginHelper.handler.uploadTuneInStation(activity, playUrl, itemsBean.getTitle(), itemsBean.getImage(),itemsBean.getActions().getPlay().getGuideId());

                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(StringIds.playUnavailable), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, activity.getResources().getString(StringIds.playUnavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void clearCookies(FragmentActivity activity) {
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Fills paramsFormat in order with the partner id literal, latitude, longitude, version "1.0"
     * and the stored serial. When getLatLon is false, or nothing is stored, both coordinates are
     * "" and the pair reads "latlon=,". An unset serial likewise leaves nothing after "serial=".
     */
    public static String buildParams(Context context, boolean getLatLon) {
        String latStr = "";
        String lonStr = "";
        if (getLatLon) {
            latStr = getLocationLat(context);
            lonStr = getLocationLon(context);
        }
        return String.format(TuneInUrls.paramsFormat, "YOUR_PARTNER_ID", latStr, lonStr, "1.0", ActionRouter.getSerial(context));
    }

    /**
     * Null or empty input gives "". Otherwise every "T" is replaced by a space, not only the one
     * between date and time.
     */
    public static String formatIsoDate(String date) {
        date = !TextUtils.isEmpty(date) ? date : "";
        if (date.contains("T")) {
            date = date.replace("T", " ");
        }
        return date;
    }

    /**
     * Returns the JSON text that saveLocation stored, such as "37.5", or "" when nothing has been
     * saved.
     */
    public static String getLocationLat(Context context) {
        return PreferenceStore.getString(context, "LOCATION_LAT");
    }

    public static String getLoginUsername(Context context) {
        return PreferenceStore.getString(context, "LOGIN_USERNAME");
    }

    public static String getLocationLon(Context context) {
        return PreferenceStore.getString(context, "LOCATION_LON");
    }

    /**
     * The hex text is not zero-padded, so it is one to four characters long: 10 gives "a" and
     * 65535 gives "ffff".
     */
    public static String randomHex() {
        SecureRandom random = new SecureRandom();
        //产生1到65535的随机整数
        int ran1 = random.nextInt(65535) + 1;
        //输出十六进制数
        return Integer.toHexString(ran1);
    }

    /**
     * Asks the host handler to log in and passes the callback on; when no handler has been
     * registered, nothing happens and the callback is never called.
     */
    public static void playAction(FragmentActivity activity, ResultCallback resultCallback) {
        if (LoginHelper.handler != null) {
            LoginHelper.handler.requestLogin(activity, resultCallback);
        }
    }

    /**
     * Tokens are stored per name under "TOKEN_INFO" plus the name. An empty value, which
     * saveTokenInfo writes for null, and JSON that fails to parse both give null.
     */
    public static RefreshTokenCallBack getTokenInfo(Context context, String useName) {
        String portalTokenInfo = PreferenceStore.getString(context, "TOKEN_INFO" + useName);
        if (TextUtils.isEmpty(portalTokenInfo)) return null;
        RefreshTokenCallBack refreshTokenCallBack = JsonUtils.parseJson(portalTokenInfo, RefreshTokenCallBack.class);
        return refreshTokenCallBack;
    }

    public static String getSerial(Context context) {
        return PreferenceStore.getString(context, "SERIAL");
    }

    /**
     * Creates the random state on first use and stores it, so later calls, even after a restart,
     * return the same value until the preference is cleared.
     */
    public static String getState(Context context) {
        if (TextUtils.isEmpty(PreferenceStore.getString(context, "STATE"))) {
            initState(context);
        }
        return PreferenceStore.getString(context, "STATE");
    }

    /**
     * peekDecorView returns null before the window's decor exists, and then there is no window
     * token to hide the keyboard from.
     */
    public static void hideKeyboard(FragmentActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes only the most recent popup from showMenuPopup; earlier popups are no longer
     * referenced.
     */
    public static void dismissMenu() {
        if (menuPopup!=null){
            menuPopup.dismiss();
        }
    }

    /**
     * The app went to the background: the loading dialog (and its timer) and the menu popup are
     * closed.
     */
    public static void onBackground() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the static field keeps no dialog of the
        // backgrounded activity.
        loadingDialog = null;
        dismissMenu();
    }

    /**
     * The account was logged out: the token stored under accountKey and the login page's cookies
     * are cleared, then the callback, if any, is told.
     */
    public static void handleLogout(FragmentActivity activity, String accountKey, ResultCallback callback) {
        if (activity == null) return;
        // A null token makes putObject store "", which getTokenInfo then reads back as null.
        saveTokenInfo(activity, accountKey, null);
        clearCookies(activity);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // 将日志分段打印
    public static void logLong(String tag, String msg) {
        // Each chunk holds 2001 minus the tag's length characters. With tag "TAG", a
        // 5000-character message is logged as 1998, 1998 and 1004 characters.
        int maxLength = 2001;
        int maxByteLength = maxLength - tag.length();
        while (msg.length() > maxByteLength) {
            String tmp = msg.substring(0, maxByteLength);
            msg = msg.substring(maxByteLength);
            Log.i(tag, tmp);
        }
        Log.i(tag, msg);
    }

    /**
     * Latitude and longitude are stored as the JSON of their doubles; a null location leaves the
     * earlier values in place.
     */
    public static void saveLocation(Context context, Location location) {
        if (location == null) {
            return;
        }
        PreferenceStore.putObject(context, "LOCATION_LAT", location.getLatitude());
        PreferenceStore.putObject(context, "LOCATION_LON", location.getLongitude());
    }

    public static void saveLoginUsername(Context context, String username) {
        PreferenceStore.putString(context, "LOGIN_USERNAME", username);
    }

    public static void saveSerial(Context context, String serial) {
        PreferenceStore.putString(context, "SERIAL", serial);
    }

    private static void initState(Context context) {
        PreferenceStore.putString(context, "STATE", randomHex());
    }

    /**
     * Only whether a refresh token arrived is logged, not the token itself. A null argument clears
     * the entry by storing "".
     */
    public static void saveTokenInfo(Context context, String useName, RefreshTokenCallBack refreshTokenCallBack) {
        if (refreshTokenCallBack != null && refreshTokenCallBack.getAuth() != null)
            Log.d("LOGIN_TAG", "refreshTokenCallBack.refresh received: " + !TextUtils.isEmpty(refreshTokenCallBack.getAuth().getRefresh_token()));
        PreferenceStore.putObject(context, "TOKEN_INFO" + useName, refreshTokenCallBack);
    }
}
