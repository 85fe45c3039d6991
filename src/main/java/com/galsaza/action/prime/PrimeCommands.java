/*
 * Sends Prime-related commands to a speaker and to remote HTTP endpoints, and shows the
 * confirmation dialog that other Prime flows reuse. Device commands are built by appending a
 * command string to HttpClientBase.baseUrlForItem for the device, then sent with a GET on that
 * device's client. Remote calls first get a bearer token from AmazonAuthStore and then go through
 * PlainHttpClient. Two static fields are shared across calls: the dialog currently on screen, and
 * a flag that lets only one thumb rating be in flight at a time.
 */
package com.galsaza.action.prime;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.belverel.amazon.auth.AmazonAuthStore;
import com.k.f.callback.TokenCallback;
import com.galsaza.Stream.R;
import com.galsaza.action.prime.bean.StationsTrackDefintion;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import config.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class PrimeCommands {
    /**
     * Holds the one dialog showDialog last opened, so the next showDialog call can dismiss it
     * before building its own; only one such dialog is on screen at a time.
     */
    @SuppressLint("StaticFieldLeak")
    private static MessageDialog loadingDialog;
    /**
     * True from the moment sendThumbRating accepts a request until one of its completion paths
     * clears it.
     */
    private static boolean sending;

    public interface ResultCallback {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * In single-button mode showDialog reports its only button through onCancel, not onConfirm.
     */
    public interface ActionCallback {
        void onConfirm();

        void onCancel();
    }

    public interface LoginCallback {
        void onSuccess();

        void onError(Exception e);
    }

    public interface TrackCallback {
        void onTrackLoaded(StationsTrackDefintion track);

        void onError(Exception e);
    }

    /**
     * Example: explicit 1 gives the device base URL followed by "setMusicExplicit:1". A null
     * device gives an empty string rather than a partial URL.
     */
    public static String buildExplicitUrl(DeviceItem deviceItem, int explicit) {
        if (deviceItem != null) {
            String base = HttpClientBase.baseUrlForItem(deviceItem);
            return base + "setMusicExplicit:" + explicit;
        } else {
            return "";
        }
    }

    public static void setExplicit(DeviceItem item, int explicit, EmptyCallback callback) {
        // With no device, the method returns without calling the callback at all.
        if (item == null) {
            return;
        }
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(buildExplicitUrl(item, explicit), callback);
    }

    private static String buildNoSendUrl(DeviceItem deviceItem) {
        String base = HttpClientBase.baseUrlForItem(deviceItem);
        return base + "noSendMoreDeviceEvent:1";
    }

    /**
     * There is no null check here, unlike setExplicit, so deviceItem must be non-null.
     */
    public static void sendNoSendMoreDevice(DeviceItem deviceItem, EmptyCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        client.get(buildNoSendUrl(deviceItem), callback);
    }

    /**
     * Passes val unchanged as a queue command to the current DLNA provider. A null callback is
     * allowed on every path.
     */
    public static void loginDlna(String val, LoginCallback callback) {
        DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaService == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }

        dlnaService.sendQueueCommand(val, new com.galsaza.service.callback.ResultCallback() {
            @Override
            public void onSuccess(Map o) {
                Log.d("QUARAVIA", o.get("Result").toString());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // The original Throwable is dropped; callers only ever see this fixed message.
                    callback.onError(new Exception("User Login Failed."));
                }
            }
        });
    }


    public static void showDialog(FragmentActivity activity, String title, String tip, String cancelTip, String confirmTip, ActionCallback callback) {
        // All dialog work is posted to the UI thread, so callers may call this from network
        // callbacks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any dialog still showing is closed first, so a new prompt replaces the old one
                // rather than stacking on top of it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                Log.d("Prime", activity + "   fragmentActivity");
                loadingDialog = new MessageDialog(activity, R.style.CustomDialog);
                loadingDialog.show();
                loadingDialog.setTitleText(title);
                loadingDialog.setTitleMultiLine();
                loadingDialog.setMessageText(tip);

                // A null cancelTip selects single-button mode: confirmTip labels the only button,
                // and clicking it calls callback.onCancel.
                if (cancelTip == null) {
                    loadingDialog.setTwoButtonMode(false);
                    loadingDialog.setMessageButtonTextColor(confirmTip, ThemeColors.primaryColor);
                    loadingDialog.setMessageClickListener(view -> {
                        loadingDialog.dismiss();
                        callback.onCancel();
                    });
                } else {
                    loadingDialog.setTwoButtonMode(true);
                    loadingDialog.setCancelStyle(cancelTip, ThemeColors.primaryColor, R.dimen.font_16);
                    loadingDialog.setCallback(new MessageDialog.MessageDialogListener() {

                        @Override
                        public void onConfirm() {
                            loadingDialog.dismiss();
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        }

                        @Override
                        public void onCancel() {
                            loadingDialog.dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });
                    loadingDialog.setOptionStyle(confirmTip, ThemeColors.primaryColor, R.dimen.font_16);
                }
                // The dialog can only be closed by its buttons, so one of the callback methods
                // always runs when the user closes it.
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        });

    }


    /**
     * A null activity returns without calling the callback; any URL failure is reported through
     * callback.onError.
     */
    public static void fetchStationTrack(final FragmentActivity fragmentActivity, final String infoString, final TrackCallback callback) {
        if (fragmentActivity == null) return;
        // Any string containing "http" passes this check, including "https" ones; an empty or null
        // string fails it.
        if (!TextUtils.isEmpty(infoString) && (infoString.contains("http") || infoString.contains("https"))) {
        } else {
            callback.onError(new Exception("error url = " + infoString));
            return;
        }
        // The token arrives asynchronously; the GET is only issued from inside its success
        // callback.
        AmazonAuthStore.getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String s) {
                HttpClientBase client = PlainHttpClient.getInstance();
                List<HttpClientBase.Header> headers = new ArrayList<>();
                headers.add(new HttpClientBase.Header("Authorization", "Bearer " + s));
                client.getWithHeaders(headers, infoString, new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        if (result == null) {
                            return;
                        }
                        // The response body text is mapped onto StationsTrackDefintion, and that
                        // object is handed to the callback as it comes back from GsonUtil.
                        StationsTrackDefintion definintion = GsonUtil.parseJsonToBean(result.text, StationsTrackDefintion.class);
                        callback.onTrackLoaded(definintion);
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }


    /**
     * Together, synchronized and the sending flag make a call that arrives while another rating is
     * pending return at once, and no callback is fired for it.
     */
    public static synchronized void sendThumbRating(final FragmentActivity fragmentActivity, final String thumbRating, final String infoString, final String id, final ResultCallback callback) {
        if (sending) {//发送中，忽略新的请求
            return;
        }
        sending = true;

        // The flag was set just above, so this early exit has to clear it, or every later rating
        // would be ignored.
        if (!TextUtils.isEmpty(infoString) && (infoString.contains("http") || infoString.contains("https"))) {
        } else {
            callback.onError(new Exception("error url = " + infoString));
            sending = false;
            return;
        }
        AmazonAuthStore.getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String s) {
                HttpClientBase client = PlainHttpClient.getInstance();
                List<HttpClientBase.Header> headers = new ArrayList<>();
                // trackPosition is inserted without quotes, so id must be numeric text for the
                // body to be valid JSON. For example, thumbRating "UP" and id "12" give
                // {"thumbRating":"UP","trackPosition": 12,"wallClockTime": "<UTC time>"}.
                String jsonUri = String.format("{\"thumbRating\":\"%s\",\"trackPosition\": %s,\"wallClockTime\": \"%s\"}", thumbRating, "" + id, getTimestamp());
                headers.add(new HttpClientBase.Header("Authorization", "Bearer " + s));
                headers.add(new HttpClientBase.Header("Content-Type", "application/json"));

                client.postRaw(infoString, new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        // The flag is cleared only after the callback returns, so a new rating
                        // started from inside the callback is still ignored.
                        callback.onSuccess();
                        sending = false;
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                        sending = false;
                    }
                }, headers, jsonUri);

            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
                sending = false;
            }
        });
    }

    /**
     * A new SimpleDateFormat is made on each call because instances are not thread-safe. The
     * English locale keeps the digits ASCII, and the UTC zone makes the literal 'Z' suffix
     * accurate. The result has seconds and no milliseconds.
     */
    public static String getTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
