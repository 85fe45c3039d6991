/*
 * Sends the phone's current Wi-Fi name and saved password to a device over the BLE service, waits
 * for the device to appear on the network, then moves the host activity to a success or failure
 * page. onResume calls startConnectOnce, which runs connectWifi, and starts startLinkTimer as a
 * 90-second guard. A success result carrying code "0", an IP and a UUID goes to onInfoSent, then
 * startDeviceCheck, then startCheckTimer, which looks the UUID up once a second. Every outcome
 * ends as message 2 (success) or 3 (failure) on resultHandler. The flags connectStarted,
 * connectInProgress, setupDone and checkUUID decide what onResume restarts, and onStop cancels
 * both timers.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.attrs.store.WifiPasswordStore;
import com.ixreno.core.util.TimeUtils;
import com.l.a.packet.DeviceInfo;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.galsaza.ble.manager.ApConnectCallback;
import com.galsaza.ble.manager.BLEConnectApResult;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FragBLEConnConfig extends FragBLEBase {
    private View rootView;

    private ImageView tipImage;

    private TextView waitText;

    private TextView noticeText;

    Button cancelButton;

    private TextView errorHintText;

    /**
     * Must be set through setDeviceInfo before the first resume, or connectWifi returns without
     * sending anything; it is also handed to the failure page.
     */
    private DeviceInfo deviceInfo;

    private final String logTag = "FragBLEConnConfig ";

    private Handler handler = new Handler();

    private Timer linkTimer;

    private Timer checkTimer;

    /**
     * Set on the first connectWifi call and never reset in this class, so credentials go out at
     * most once per fragment instance.
     */
    private boolean connectStarted = false;
    /**
     * Guards setupDone so that only the first success result starts the device check.
     */
    private ReentrantLock stateLock = new ReentrantLock();

    private WifiPasswordStore passwordHelper = null;

    private boolean setupDone;

    /**
     * True from startConnectOnce until the callback reports an error or a usable success, and read
     * by onResume.
     */
    private boolean connectInProgress = false;

    /**
     * UUID being polled; non-null means polling is running or was paused by onStop, and it is
     * cleared on success or timeout.
     */
    private String checkUUID;

    /**
     * Stays empty unless setErrorMessage maps a code of 1 to 7; it is shown on the failure page.
     */
    private String errorMessage = "";

    private int errorCode = 0;

    /**
     * Polls for the device on the network for up to 90 seconds.
     */
    private void startDeviceCheck(final String deviceIP, final String deviceUUID) {
        Logger.info("BLE-SETUP", "FragBLEConnConfig check the device after BLE, MAX time is 90s");
        Logger.info("BLE-SETUP", "FragBLEConnConfig BLE-setup check ip " + deviceIP + ", uuid " + deviceUUID);

        WAApplication.clearAllDevices();
        try {
            // Blocks whichever thread delivered the connect result for 3 seconds; an interrupt is
            // only printed, and the broadcast still follows.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
        intent.putExtra("uuid", deviceUUID);
        intent.putExtra("ip", deviceIP);
        // Only the broadcast is skipped when there is no host activity; polling starts either way.
        if (getHostActivity() != null) {
            getHostActivity().sendBroadcast(intent);
        }
        startCheckTimer(deviceUUID);
    }

    /**
     * Polls for the device uuid every second until 90 seconds from now; onResume starts it again
     * while checkUUID is set.
     */
    private void startCheckTimer(final String deviceUUID) {
        // Kept so that onResume can restart polling after onStop; each restart takes a new
        // startTime, so it gets a fresh 90-second window.
        checkUUID = deviceUUID;

        // Replacing any earlier timer keeps a single poller alive.
        if (checkTimer != null) {
            checkTimer.cancel();
        }

        final long startTime = System.currentTimeMillis();
        checkTimer = new Timer();
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //Check is timeout
                if ((System.currentTimeMillis() - startTime) > (90 * 1000)) {
                    Logger.info("BLE-SETUP", "FragBLEConnConfig BLE-setup check timeout");
                    onSpeakerNotFound();

                    if (FeatureFlags.statisticsEnabled) {
                        StatisticManager.getInstance().ReportRecord_now("ERROR", "WiFiTimeout", null);
                    }
                } else {
                    // Runs on the Timer thread; DeviceManager is asked first, then
                    // SlaveListDeviceManager, and a match from either becomes the host's current
                    // device.
                    DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(deviceUUID);
                    if (item != null) {
                        Logger.info("BLE-SETUP", "FragBLEConnConfig BLE-setup is successful");
                        if (getHostActivity() == null) return;
                        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(item);

                        if (FeatureFlags.statisticsEnabled) {
                            StatisticManager.getInstance().ReportRecord_now("ERROR", "WiFiConnected", null);
                        }

                        onConnectSuccess();
                    } else {
                        item = SlaveListDeviceManager.getInstance().getDeviceItem(deviceUUID);
                        if (item != null) {
                            if (getHostActivity() == null) return;
                            ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(item);

                            if (FeatureFlags.statisticsEnabled) {
                                StatisticManager.getInstance().ReportRecord_now("ERROR", "WiFiConnected", null);
                            }

                            onConnectSuccess();
                        }
                    }
                }
            }
        }, 500, 1000);
    }

    /**
     * Nulling the field lets later cancel calls do nothing and lets start methods build a new
     * Timer.
     */
    private void cancelCheckTimer() {
        if (null != checkTimer) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    private void cancelLinkTimer() {
        if (null != linkTimer) {
            linkTimer.cancel();
            linkTimer = null;
        }
    }

    private void onSpeakerNotFound() {
        Logger.error("BLE-SETUP", "FragBLEConnConfig cannot found the speaker");

        if (getHostActivity() == null) return;

        // Clearing checkUUID before the failure message stops onResume from restarting polling.
        checkUUID = null;
        cancelCheckTimer();
        // resultHandler was built with the constructing thread's Looper, so the page switch runs
        // there and not on the Timer thread.
        resultHandler.sendEmptyMessage(3);
    }

    private void onConnectSuccess() {
        if (FeatureFlags.statisticsEnabled) {
            BLEConnectModel modules = new BLEConnectModel();
            modules.setModule("connectWiFiSuccess");
            modules.setLevel("INFO");
            modules.setPayload(TimeUtils.format(System.currentTimeMillis()));
            StatisticManager.getInstance().AddModule(modules);
        }

        Logger.info("BLE-SETUP", "FragBLEConnConfig goto the page of success ");
        // Cleared before the 3-second delay, so a pause and resume during that delay does not
        // restart polling.
        checkUUID = null;
        cancelCheckTimer();
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultHandler.sendEmptyMessage(2);
            }
        }, 3000);
    }

    /**
     * Message 3 opens the failure page with deviceInfo, errorMessage and errorCode, and message 2
     * closes the BLE link and opens the success page. Both are skipped once the fragment is no
     * longer added, so a late message after leaving does nothing.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 3:
                    if (getHostActivity() != null && isAdded()) {
                        FragBLEConnFailed f3 = new FragBLEConnFailed();
                        f3.setDeviceInfo(deviceInfo);
                        f3.setTipMessage(errorMessage);
                        f3.setErrorCode(errorCode);
                        ((LinkDeviceAddActivity) getHostActivity()).showFragment(f3, true);
                    }
                    break;
                case 2:
                    if (getHostActivity() != null && isAdded()) {
                        LpBleServiceManager.getInstance().disconnect();
                        FragBLEConnSuccess f2 = new FragBLEConnSuccess();
                        ((LinkDeviceAddActivity) getHostActivity()).showFragment(f2, true);
                    }
                    break;
            }
        }
    };

    /**
     * connectStarted stays true and connectInProgress becomes false, so a later onResume restarts
     * neither the connect nor the link timer.
     */
    private void onConnectError(int code) {
        Logger.error("BLE-SETUP", "FragBLEConnConfig connectBLEDevice:connectError code: " + code);
        connectInProgress = false;
        stateLock.lock();
        setupDone = false;
        stateLock.unlock();

        // onFailure passes 0, which sets errorCode to 0 but matches no case, so errorMessage keeps
        // its earlier value.
        setErrorMessage(code);
        cancelLinkTimer();
        resultHandler.sendEmptyMessage(3);
    }

    /**
     * Check-and-set of setupDone under the lock lets only the first success continue; later ones
     * just clear connectInProgress and return.
     */
    private void onInfoSent(final String deviceIP, final String deviceUUID) {
        if (FeatureFlags.statisticsEnabled) {
            StatisticManager.getInstance().SetNowOptionDevice(deviceUUID);
        }
        Logger.info("BLE-SETUP", "FragBLEConnConfig BLE Service send info successfully");
        connectInProgress = false;
        stateLock.lock();
        if (setupDone) {
            stateLock.unlock();
            return;
        }
        setupDone = true;
        stateLock.unlock();

        // Once polling takes over, the link timer is cancelled so its own 90-second timeout cannot
        // also post a failure.
        cancelLinkTimer();

        startDeviceCheck(deviceIP, deviceUUID);
    }

    /**
     * Negative codes change nothing. Codes of 0 or above set errorCode, but only 1 to 7 replace
     * the text. For example, 4 gives errorCode 4 with the wrong-password text, and the failure
     * page then offers a retry of the password.
     */
    private void setErrorMessage(int code) {
        if (code < 0) {
            return;
        }
        errorCode = code;
        switch (code) {
            case 1:
                errorMessage = SkinUtils.localize("BLE_Have_not_scanned__the_specified_SSID");
                break;
            case 2:
                errorMessage = SkinUtils.localize("BLE_WIFI_connection_timeout");
                break;
            case 3:
                errorMessage = SkinUtils.localize("BLE_DHCP_timeout");
                break;
            case 4:
                errorMessage = SkinUtils.localize("BLE_The_password_you_entered_is_incorrect");
                break;
            case 5:
                errorMessage = SkinUtils.localize("BLE_Unsupported_router_encryption_protocol");
                break;
            case 6:
                errorMessage = SkinUtils.localize("BLE_Parameter_error");
                break;
            case 7:
                errorMessage = SkinUtils.localize("BLE_Other_errors");
                break;
        }
    }

    /**
     * Ticks every 2 seconds from time 0 and does nothing until elapsed time is over 90000 ms. The
     * ticks at 0 to 90000 ms pass, so the tick at 92000 ms is the first to cancel the timer and
     * post failure message 3.
     */
    private void startLinkTimer() {
        if (linkTimer != null) {
            linkTimer.cancel();
        }
        final long startTime = System.currentTimeMillis();
        linkTimer = new Timer();
        linkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if ((System.currentTimeMillis() - startTime) > (90 * 1000)) {
                    Logger.error("BLE-SETUP", "FragBLEConnConfig link speaker timeout!");
                    // Cancelled from inside its own task so the failure is posted only once; the
                    // field is left set, and cancelLinkTimer clears it later.
                    linkTimer.cancel();
                    resultHandler.sendEmptyMessage(3);

                    if (FeatureFlags.statisticsEnabled) {
                        StatisticManager.getInstance().ReportRecord_now("ERROR", "WiFiTimeout", null);
                    }
                }
            }
        }, 0, 2 * 1000);
    }

    /**
     * Used by the cancel button: it stops both timers and the BLE link, then finishes the whole
     * host activity.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        cancelLinkTimer();
        cancelCheckTimer();
        Logger.info("BLE-SETUP", "ClickPrev bleDisconnected");

        LpBleServiceManager.getInstance().disconnect();
        if (getHostActivity() != null)
            getHostActivity().finish();
    }

    private void connectWifi() {
        if (deviceInfo == null) {
            return;
        }
        if (connectStarted) {
            return;
        }
        connectStarted = true;

        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        // The quoted SSID from WifiInfo is the key for the stored password, while the unquoted
        // form is what the device receives.
        String ssid = WifiUtils.stripQuotes(info.getSSID());
        // passwordHelper is created in findViews, so the view must have been created before this
        // runs.
        String password = passwordHelper.getPassword(info.getSSID());
        Logger.info("BLE-SETUP", "ConnectWLAN Name: " + ssid);

        LpBleServiceManager.getInstance().connectWithCredentials(ssid, password, "", "", new ApConnectCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger.info("BLE-SETUP", "ble conn config failed:" + e.getLocalizedMessage());
                onConnectError(0);
            }

            @Override
            public void onResult(BLEConnectApResult result, String json) {
                Logger.info("BLE-SETUP", "LPConnectResult: " + result.name());
                // Only this result with JSON code "0" and both IP and UUID non-empty moves on. Any
                // other code maps to error 7. A missing IP or UUID, or bad JSON, changes no state,
                // so only the link timer can end the wait. Results other than these three are
                // ignored.
                if (result == BLEConnectApResult.LP_CONNECT_AP_SUCCESS) {
                    try {
                        JSONObject jObject = new JSONObject(json);
                        String code = jObject.has("code") ? jObject.getString("code") : "";
                        if (code.equals("0")) {
                            String wifiIP = jObject.has("IP") ? jObject.getString("IP") : "";

                            //deviceId
                            String deviceUUID = jObject.has("UUID") ? jObject.getString("UUID") : "";

                            if (!TextUtils.isEmpty(wifiIP) && !TextUtils.isEmpty(deviceUUID)) {
                                onInfoSent(wifiIP, deviceUUID);
                            }

                        } else {
                            onConnectError(7);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (result == BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR) {
                    onConnectError(7);
                } else if (result == BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR) {
                    onConnectError(4);
                }
            }
        });
    }

    /**
     * Repeated resumes while a request is pending do not send again.
     */
    private void startConnectOnce() {
        if (connectInProgress)
            return;
        connectInProgress = true;
        connectWifi();
    }

    /**
     * Tints the wait text, the RaceLamp and the cancel button with theme colors; the button is
     * looked up again into a local variable.
     */
    private void applySkin() {
        Drawable tipDrawable = SkinUtils.getDrawableByName("deviceaddflow_connectprocess_001_an");
        if (tipDrawable != null) {
            // Bounds are set to the drawable's own minimum size before it goes into the ImageView.
            tipDrawable.setBounds(0, 0, tipDrawable.getMinimumWidth(), tipDrawable.getMinimumHeight());
            tipImage.setImageDrawable(tipDrawable);
        }

        waitText.setTextColor(ThemeColors.highlightColor);

        RaceLamp raceLamp = (RaceLamp) rootView.findViewById(R.id.tip4);
        raceLamp.setColor(ThemeColors.highlightColor);

        Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        Drawable cancelBtnDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background2);
        cancelBtnDrawable = SkinUtils.mutateDrawable(cancelBtnDrawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        cancelBtnDrawable = SkinUtils.tintDrawable(cancelBtnDrawable, colorStateList);
        cancelButton.setBackground(cancelBtnDrawable);
        cancelButton.setTextColor(ThemeColors.selectedColor);
    }

    /**
     * Needs findViews to have filled cancelButton first.
     */
    public void bindCancelListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrevClicked();
            }
        });
    }

    public void setupContent() {
        applyStepStyle(rootView);
        applySkin();
    }



    public void findViews() {
        tipImage = (ImageView) rootView.findViewById(R.id.tip1);
        waitText = (TextView) rootView.findViewById(R.id.tip2);
        noticeText = (TextView) rootView.findViewById(R.id.tip3);

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));
        }

        errorHintText = (TextView) rootView.findViewById(R.id.tip5);
        if (errorHintText != null) {
            errorHintText.setText(SkinUtils.localize("adddevice_If_you_hear_the_voice_prompt_you_for_an_error__please_go_back_and_retry_"));
        }

        if (waitText != null) {
            waitText.setText(SkinUtils.localize("adddevice_Wait_for_device_to_be_connected_to_Wi_Fi____"));
        }

        if (noticeText != null) {
            noticeText.setText(SkinUtils.localize("adddevice_Don_t_operate_the_device_during_the_Wi_Fi_setup__Please_wait_for_the_completion_of_the_set"));
        }
        // Needs a host activity, and connectWifi depends on it.
        passwordHelper = new WifiPasswordStore(getHostActivity());
        //title
        setTitleText(rootView, SkinUtils.localize("BLE_Please_wait").toUpperCase());

        // Back is hidden, so the cancel button is the only way out of this page.
        setBackVisible(rootView, false);

        setHeaderVisible(rootView, true);
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.frag_ble_conn_config, null);
        // Runs first because the listener and the skin code read the fields it sets.
        findViews();
        bindCancelListener();
        setupContent();
        initPageView(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The link timer is restarted on resume only while the connect request has no result yet;
        // after the info was sent the device check is restarted instead. onStop cancels both.
        if (!connectStarted || connectInProgress) {
            // On the first resume connectStarted is false, so the connect and the link timer
            // start; a resume while the request is pending restarts only the timer's 90-second
            // window.
            startConnectOnce();
            startLinkTimer();
        } else if (checkUUID != null) {
            startCheckTimer(checkUUID);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // checkUUID is kept, so the next onResume resumes polling.
        cancelLinkTimer();
        cancelCheckTimer();
    }

    int counter = 0;
}
