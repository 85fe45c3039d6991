/*
 * Handles Prime account and playback events for the selected speaker: logging in by pushing
 * encrypted tokens to the device, clearing the session, setting explicit-content mode, and turning
 * server error reports into dialogs. Device-side writes go through PrimeCommands and
 * HttpClientBase. Event JSON is parsed with GsonUtil into bean classes and, where the user must
 * choose, shown with PrimeCommands.showDialog. The confirm button then either opens a URI, starts
 * a purchase screen, or replays a track by POSTing a start event and then telling the device to
 * play. Most paths read WAApplication's selected device and current DLNA provider, and they log
 * failures rather than throwing them.
 */
package com.galsaza.action.prime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.UserProFileBean;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.DialogHelper;
import com.zentalia.amazonmusic_library.view.account.AMVipBuy;
import com.k.amazon.AmazonMusicManager;
import com.k.auth.login.AccessTokenPresenter;
import com.k.a.browse.adapter.NodeAdapter;
import com.quaravia.module.data.AuthCallback;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.prime.bean.PrimeEventBean;
import com.galsaza.action.prime.bean.PrimeOtherDeviceBean;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PrimeHelper {

    /**
     * Only markInitialized writes this flag; nothing in this class reads it.
     */
    public static boolean initialized;

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * Gives the same UTC text form as PrimeCommands.getTimestamp, with second precision and a
     * literal Z.
     */
    public static String getTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static void refreshContentPager(FragmentActivity fragmentActivity) {
            // Activities of any other type are ignored, so callers can pass whatever activity they
            // hold.
            if (fragmentActivity instanceof MusicContentPagersActivity) {
                MusicContentPagersActivity musicContentPagersActivity = (MusicContentPagersActivity) fragmentActivity;
                musicContentPagersActivity.refreshContent(true);
            }
    }

    public static void clearSession(final FragmentActivity fragmentActivity, int fromWhere) {
        // Sends the "Prime" queue command with no callback, so its result is not waited for and
        // does not block the local clearing below.
        PrimeCommands.loginDlna("Prime", null);
        // The steps run in order inside one try; if one throws, the later ones, including showing
        // the login screen, are skipped and the exception is only printed.
        try {
            AppUtils.clearState();
            AppUtils.saveToken(fragmentActivity, null);
            AppUtils.setLoginName(fragmentActivity, "");
            AppUtils.setLoginEmail(fragmentActivity, "");

            AppUtils.showLogin(fragmentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * token is put into the URL exactly as given, so callers must encode it themselves;
     * loginWithAmazon replaces '+' before calling.
     */
    public static void sendPrimeToken(DeviceItem item, String token, EmptyCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        String url = buildPrimeUrl(item, token);
        Log.d("PrimePlayHelper", "url=" + url);
        client.get(url, callback);
    }


    /**
     * Chains three steps: POST startEvent to url with the current account bearer token, then on
     * success send noSendMoreDeviceEvent:1 to the selected device, then on that success tell the
     * DLNA provider to play. A failure at any step is logged and stops the chain; nothing reaches
     * the caller.
     */
    private static void replayUrl(FragmentActivity fragmentActivity, String url, String startEvent) {
        try {
            HttpClientBase client = PlainHttpClient.getInstance();
            List<HttpClientBase.Header> headers = new ArrayList<>();
            String auth = AmazonMusicManager.getInstance().buildAccount().getToken();
            // Only whether a token exists is logged; the token itself is masked.
            Log.d("Prime", " otherDevice  Authorization=" + (TextUtils.isEmpty(auth) ? "" : "***"));
            LogManager.logger.write("LPMSAmazonMusicUI", "rePlay: url = " + url);
            headers.add(new HttpClientBase.Header("Authorization", "Bearer " + auth));
            client.postRaw(url, new HttpClientBase.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    LogManager.logger.write("LPMSAmazonMusicUI", "replay error = " + e.getMessage());
                    Log.d("Prime", " otherDevice  e=" + e);
                }

                @Override
                public void onSuccess(Object o) {
                    HttpResult result = (HttpResult) o;
                    if (result == null) {
                        return;
                    }
                    String s = result.text;
                    LogManager.logger.write("LPMSAmazonMusicUI", "rePlay success : result = " + s);
                    PrimeCommands.sendNoSendMoreDevice(WAApplication.applicationInstance.selectedDevice, new EmptyCallback() {
                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            LogManager.logger.write("LPMSAmazonMusicUI", "replay success send to device error = " + e.getMessage());
                            Log.d("Prime", " setSendMoreDeviceUrl  result=发送失败");
                        }

                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            LogManager.logger.write("LPMSAmazonMusicUI", "replay success send to device success");
                            Log.d("Prime", " setSendMoreDeviceUrl  result=发送成功");
                            // The provider is looked up at this point rather than captured
                            // earlier, so play goes to whichever provider is current once the
                            // device has answered.
                            DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                            if (dlnaService == null) {
                                LogManager.logger.write("LPMSAmazonMusicUI", "replay success send to device provider is null");
                                return;
                            }
                            dlnaService.play();
                        }
                    });
                    Log.d("Prime", " otherDevice  result=" + s);
                }
            }, headers, startEvent);
        } catch (Exception e) {
            LogManager.logger.write("LPMSAmazonMusicUI", "replay error try = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * tokenBean and callback must be non-null. The plain access token is used to fetch the
     * profile, while only the encrypted tokens are sent to the device.
     */
    public static void loginWithAmazon(final FragmentActivity fragmentActivity, AMTokenBean tokenBean, final EmptyCallback callback) {
        AccessTokenPresenter accessTokenPresenter = new AccessTokenPresenter();
        final String accessToken = tokenBean.getAccess_token();
        final String refreshToken = tokenBean.getRefresh_token();
        final DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem == null) {
            callback.onError(new Exception("无法获取当前设备"));
            return;
        }
        //获取uuid的前16位
        String uuid = deviceItem.devStatus.uuid;
        // The key is the first 16 characters of the device uuid, so shorter or missing uuids are
        // rejected before anything is encrypted.
        if (uuid == null || uuid.length() < 16) {
            callback.onError(new Exception("获取uuid失败"));
            return;
        }
        String uuidKeyTemp = uuid.substring(0, 16);
        // Both tokens are encrypted before the profile request, so the two profile branches below
        // share the same ciphertext.
        final String encodedAccessToken = AppUtils.encryptAes(accessToken, uuidKeyTemp, fragmentActivity);
        final String encodedRefreshToken = AppUtils.encryptAes(refreshToken, uuidKeyTemp, fragmentActivity);
        accessTokenPresenter.fetchUserProfile(accessToken, new AuthCallback() {
            @Override
            public void onError(Exception e) {
                // If the profile cannot be fetched, a random name is used instead.
                // Math.random()*65535+1 truncates to 1..65535; for example 255 gives
                // "amazon_musicff". The email is not set on this path.
                String userName = "amazon_music" + Integer.toHexString((int) (Math.random() * 65535.0 + 1.0));
                AppUtils.setLoginName(fragmentActivity, userName);
                //组装
                String val = "username=" + userName + ":" +
                        "token=" + encodedAccessToken + ":" +
                        "refreshToken=" + encodedRefreshToken + ":" +
                        "expires_in=" + tokenBean.getExpires_in();
                Log.d("PrimePlayHelper", "gotoLogin deviceItem=" + deviceItem);
                // The value has the form username=U:token=T:refreshToken=R:expires_in=N. Any '+'
                // is sent as %2B so it reaches the device as a literal plus.
                sendPrimeToken(deviceItem, val.replace("+", "%2B"), new EmptyCallback() {
                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }
                });
            }

            @Override
            public void onSuccess(Object o) {
                // The profile response text is parsed as JSON; user_id becomes the stored login
                // name and email the stored login email.
                UserProFileBean userProFileBean = new Gson().fromJson(o.toString(), UserProFileBean.class);
                String userName = userProFileBean.getUser_id();
                String email = userProFileBean.getEmail();
                AppUtils.setLoginName(fragmentActivity, userName);
                AppUtils.setLoginEmail(fragmentActivity, email);
                //组装
                String val = "username=" + userName + ":" +
                        "token=" + encodedAccessToken + ":" +
                        "refreshToken=" + encodedRefreshToken + ":" +
                        "expires_in=" + tokenBean.getExpires_in();
                Log.d("PrimePlayHelper", "gotoLogin deviceItem=" + deviceItem);
                sendPrimeToken(deviceItem, val.replace("+", "%2B"), new EmptyCallback() {
                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }
                });
            }
        });
    }

    public static void setExplicitMode(final Context context, int explicit, final NodeAdapter adapter) {
        // If no device is selected, setExplicit returns without any callback, so neither the
        // adapter nor the stored setting changes.
        PrimeCommands.setExplicit(WAApplication.applicationInstance.selectedDevice, explicit, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                Log.d("Prime", " otherDevice=设置失败  e=" + e.getMessage());
            }

            @Override
            public void onSuccess(Object o1) {
                Log.d("Prime", " setExplicit=设置成功  explicit=" + explicit);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The setting is stored locally only after the device accepts it, so a failed
                // request leaves the old value in place.
                AppUtils.setExplicit(context, explicit);
            }
        });
    }


    public static String buildPrimeUrl(DeviceItem item, String token) {
        String base = HttpClientBase.baseUrlForItem(item);
        return base + "setPrimeToken:" + token;
    }

    /**
     * s is an error-report JSON string. Null or empty input does nothing, and any parsing or
     * indexing exception is logged and swallowed, so no dialog appears.
     */
    public static void showErrorReports(final FragmentActivity fragmentActivity, String s) {
        LogManager.logger.logError("showErrorReports", "s=" + s);
        if (s == null || s.equals("")) {
            return;
        }
        try {
            final ErrorReportData errorReportData = GsonUtil.parseJsonToBean(s, ErrorReportData.class);
            LogManager.logger.logError("showErrorReports", "errorReportData=" + errorReportData);
            if (errorReportData == null) return;
            LogManager.logger.logError("showErrorReports", "getOptions=" + errorReportData.getOptions());
            // A report with no options is shown only as a centred toast of its explanation, with
            // no buttons.
            if (errorReportData.getOptions() == null) {
                WAApplication.applicationInstance.showToastWithType(fragmentActivity, true, errorReportData.getExplanation(), Gravity.CENTER);
                return;
            }
            LogManager.logger.logError("showErrorReports", "getOptions0=" + errorReportData.getOptions().get(0));
            if (errorReportData.getOptions().get(0) == null) return;
            String label1 = null;
            // The second option is optional. Without it, label1 stays null and showDialog uses
            // single-button mode, where the button calls onCancel, so it only dismisses the
            // dialog.
            if (errorReportData.getOptions().size() > 1 && errorReportData.getOptions().get(1) != null) {
                label1 = errorReportData.getOptions().get(1).getLabel();
            }
            String explanation = errorReportData.getExplanation();
            if (!TextUtils.isEmpty(explanation)) {
                // The HTML entity for '/' is decoded so that paths show correctly in the message.
                explanation = explanation.replaceAll("&#x2F;", "/");
            }

            PrimeCommands.showDialog(fragmentActivity, errorReportData.getBrief(), explanation, label1, errorReportData.getOptions().get(0).getLabel(), new PrimeCommands.ActionCallback() {

                @Override
                public void onConfirm() {
                    try {
                        // With no URI the confirm button only closes the dialog; otherwise
                        // reportRegistration runs first, if a helper is set, and then the URI
                        // opens in a VIEW intent.
                        if (errorReportData.getOptions().get(0).getUri() == null) return;
                        DialogHelper dialogHelper = AppGlobals.dialogHelper;
                        if (dialogHelper != null) {
                            dialogHelper.reportRegistration();
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("" + errorReportData.getOptions().get(0).getUri());
                        intent.setData(content_url);
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        LogManager.logger.logError("showErrorReports", "e=" + e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            LogManager.logger.logError("showErrorReports", "e=" + e);
            e.printStackTrace();
        }
    }


    /**
     * jsonToString must be non-null. After "QUARAVIA" is removed, the text is routed by substring:
     * "BuyAccount" wins over "otherDevice", and text containing neither is ignored.
     */
    public static void handlePrimeEvent(final FragmentActivity fragmentActivity, String jsonToString) {
        Log.d("Prime", fragmentActivity + "   fragmentActivity");
        String s = jsonToString.replace("QUARAVIA", "");
        Log.d("Prime", s + "   222");
        if (s.contains("BuyAccount")) {
            try {
                PrimeEventBean eventBean = GsonUtil.parseJsonToBean(s, PrimeEventBean.class);
                if (eventBean == null) return;
                if (eventBean.getResult() == null) return;
                PrimeEventBean.ResultBean.ErrorReport0Bean error_report_0 = eventBean.getResult().getError_report_0();
                if (error_report_0 == null) return;
                // Both options must be present, but only the first option's URI is used, and it is
                // passed to AMVipBuy as "buyUrl".
                if (error_report_0.getOptions().get(0) == null) return;
                if (error_report_0.getOptions().get(1) == null) return;
                String uri = error_report_0.getOptions().get(0).getUri();
                Intent intent = new Intent(fragmentActivity, AMVipBuy.class);
                intent.putExtra("buyUrl", uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (s.contains("otherDevice")) {
            try {
                final PrimeOtherDeviceBean otherDeviceBean = GsonUtil.parseJsonToBean(s, PrimeOtherDeviceBean.class);
                if (otherDeviceBean == null) return;
                if (otherDeviceBean.getResult()==null) return;
                if (otherDeviceBean.getResult().getGeneralErrorReports()==null) return;
                final PrimeOtherDeviceBean.ResultBean.GeneralErrorReportsBeanX.GeneralErrorReportsBean generalErrorReportsBean = otherDeviceBean.getResult().getGeneralErrorReports().getGeneralErrorReports();
                if (generalErrorReportsBean == null) return;

                // The timestamp is taken when the event arrives, not when the user confirms, so
                // the start event carries the time the dialog was shown.
                String wallClockTime = getTimestamp();
                final String startEvent = String.format("{\"event\": \"start\", \"isDirectedPlay\": true, \"reason\": \"userSelectTrack\", \"trackPosition\": 0, \"wallClockTime\": \"%s\"}", wallClockTime);

                if (generalErrorReportsBean.getOptions()==null) return;
                if (generalErrorReportsBean.getOptions().get(0) == null) return;
                if (generalErrorReportsBean.getOptions().get(1) == null) return;

                // Option 1's label is the cancel button and option 0's label the confirm button;
                // cancel does nothing.
                PrimeCommands.showDialog(fragmentActivity, generalErrorReportsBean.getBrief(), generalErrorReportsBean.getExplanation(), generalErrorReportsBean.getOptions().get(1).getLabel(), generalErrorReportsBean.getOptions().get(0).getLabel(), new PrimeCommands.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            if (otherDeviceBean.getRequestURL() == null) return;
                            String replay = otherDeviceBean.getRequestURL();
                            if (generalErrorReportsBean.getOptions().get(0).getUri() == null) return;
                            // The replay URL is requestURL with option 0's URI appended as plain
                            // text, for example "R" and "U" give "RU", with no separator added.
                            String url = replay + generalErrorReportsBean.getOptions().get(0).getUri();
                            replayUrl(fragmentActivity, url, startEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
