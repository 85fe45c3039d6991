/*
 * After a device joins Wi-Fi through BLE setup, shows a searching screen and polls the local
 * device lists until that device appears, then finishes the setup flow. onResume starts a thread
 * that sleeps 3 s and then schedules a Timer, which looks up deviceId by UUID, then deviceAddress
 * by IP, then deviceId in the slave list. A hit stores the device on the host
 * LinkDeviceAddActivity and posts message 2 to the main-thread handler, which runs checkSuccess.
 * After 60 s without a hit the timer posts message 1 (not-found texts) or 3 (network error screen)
 * and reports diagnostics. onPause stops the polling, and the setters must be called before the
 * fragment is shown.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.l.a.connect.WifiConnectManager;
import com.l.a.packet.DeviceInfo;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zentalia.setup.RenameActivity;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.CommandCallback;
import com.galsaza.ble.manager.LPBLEDeviceInfo;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceNetStatusChecker;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.BleEventReporter;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查设备页面
 */
public class FragBLELink3CheckingDevice extends FragBLELink3Base {
    /**
     * Target Wi-Fi network: compared with the phone's current SSID at timeout and handed to the
     * error screen.
     */
    private ApItem apItem;
    /**
     * Holds the first argument of setDeviceInfo and is used as the IP fallback key in lookups.
     */
    private String deviceAddress = "";
    /**
     * Holds the second argument of setDeviceInfo; looked up as a UUID first and normalized for the
     * log upload.
     */
    private String deviceId = "";
    /**
     * Parsed as an int for the setup report when numeric, otherwise reported as 0.
     */
    private String rssiText = "";
    private String extraInfo = "";
    private String deviceName = "";
    private String password;
    /**
     * Start time in milliseconds for the elapsed-second values in both reports; polling keeps its
     * own separate start time.
     */
    public long startTime = 0;
    private DeviceInfo bleClient;
    TextView titleLabel;
    TextView messageLabel;

    TextView hintLabel;

    Button cancelButton;
    /**
     * At most one live timer: startPolling cancels any previous one and stopPolling cancels and
     * clears it.
     */
    private Timer pollTimer;
    /**
     * Runs startPolling so its 3 s sleep stays off the main thread; an interrupt during that sleep
     * aborts polling before any timer exists.
     */
    private Thread pollThread = null;
    /**
     * Bound to the main looper, so results posted from the timer thread update views and switch
     * fragments on the UI thread. Codes: 1 not-found UI, 2 success, 3 network error screen, 5
     * one-shot lookup.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showSearchingState(false);
                    break;
                case 2:
                    checkSuccess();
                    break;
                case 3:
                    // 启动FragBLELink3ConnectErrorNetwork
                    Context context = getHostActivity();
                    if (context != null) {
                        // Gives the error screen the network and both device keys, so it can
                        // reopen a checker once the phone is back on the target network.
                        FragBLELink3ConnectErrorNetwork frg = new FragBLELink3ConnectErrorNetwork();
                        frg.setApItemAndPassword(apItem, password);
                        frg.setDeviceIds(deviceAddress, deviceId);
                        frg.setDeviceName(deviceName);
                        frg.setBleClient(bleClient);
                        ((LinkDeviceAddActivity) context).showFragment(frg, true);
                    }
                    break;
                case 5:
                    // One-shot lookup with deviceId as the UUID key and deviceAddress as the IP
                    // key; on a miss it goes back instead of polling.
                    checkDeviceFound(deviceId, deviceAddress);
                    break;
            }
        }
    };

    /**
     * Does nothing when BLE setup is off; otherwise it always drops the BLE service connection and
     * drops the Wi-Fi connect manager only when Wi-Fi saving is on.
     */
    private void releaseBleSession() {
        if (FeatureFlags.bleSetupEnabled) {
            if (FeatureFlags.bleWifiSaveEnabled) {
                WifiConnectManager.getInstance().disconnect();
            }
            LpBleServiceManager.getInstance().disconnect();
        }
    }

    /**
     * Shows the searching texts, or after a timeout fades in the not-found texts and the cancel button.
     */
    private void showSearchingState(boolean isSearching) {
        if (isSearching) {
            if (FeatureFlags.nextArrowEnabled) {
                setNextVisibleOrInvisible(rootView, false);
            }

            if (titleLabel != null) titleLabel.setText(String.format(SkinUtils.localize("newadddevice_Searching_for______"), deviceName));
            if (messageLabel != null) messageLabel.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
            if (hintLabel != null) hintLabel.setText("");

            if (cancelButton != null) {
                cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));
                cancelButton.setVisibility(View.INVISIBLE);
            }


        } else {
            if (FeatureFlags.nextArrowEnabled) {
                setNextArrowButton(rootView, true);
            }
            // A second timeout call returns here, so the fade does not replay once the cancel
            // button is already showing.
            if (cancelButton.getVisibility() == View.VISIBLE) {
                return;
            }

            // Alpha runs 1 → 0 → 1 over 300 ms; the texts are swapped near the invisible middle,
            // so the new wording fades in instead of popping in.
            ValueAnimator cancelButtonAnimation = ValueAnimator.ofFloat(1f, 0f, 1f);
            cancelButtonAnimation.setDuration(300);
            cancelButtonAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Truncates to one decimal: 0.57 becomes (int) 5.7 = 5, then 5 / 10 = 0.5, so
                    // the ≤ 0.2 checks fire only in the low frames around the midpoint.
                    float alpha = ((((int) (((float) animation.getAnimatedValue()) * 10)) / ((float) 10)));

                    if (messageLabel != null) {
                        if (alpha <= 0.2) {
                            messageLabel.setText(SkinUtils.localize("newadddevice_Your_device_has_already_connected_to_Wi_Fi_network__but_app_couldn_t_find_your_device_"));
                        }
                        messageLabel.setAlpha(alpha);
                    }


                    if (hintLabel != null) {
                        if (alpha <= 0.2) {
                            hintLabel.setText(SkinUtils.localize("newadddevice_Cound_not_find_your_device__"));
                        }
                        hintLabel.setAlpha(alpha);
                    }

                    if (cancelButton != null) {
                        if (alpha <= 0.2) {
                            // The button turns visible while nearly transparent and then rises to
                            // full alpha with the rest of the animation.
                            cancelButton.setVisibility(View.VISIBLE);
                        }
                        cancelButton.setAlpha(alpha);
                    }
                }
            });
            cancelButtonAnimation.start();
        }

    }

    private void uploadNotifyLog() {
        // The device log is keyed by the normalized form of deviceId. The request is tied to this
        // fragment through RxLife, and both outcomes are only logged.
        String deviceUuid =
                DeviceIdUtils.getInstance().normalizeUuid(deviceId);
        ApiRequest.INSTANCE.uploadDeviceLog(deviceUuid, "blesetup")
                .as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe((respJson) -> {
                            Logger.debug("BLE-SETUP", "notifydevice.uploadLog:respJson=" + respJson);
                        }, (error) -> {
                            Logger.info("BLE-SETUP", "notifydevice.uploadLog:error=" + error);
                        }
                );

    }

    /**
     * Runs on the main thread when message 2 arrives. The device has to be set on the host
     * activity already, and without it the whole activity closes.
     */
    private void checkSuccess() {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }
        DeviceItem device = ((LinkDeviceAddActivity) context).getDeviceItem();
        if (device == null) {
            getHostActivity().finish();
            return;
        }
        if (DeviceProperty.isMuzoMiniProject(device.project)) {
            reportHardwareType(device);
        }
        if (FeatureFlags.bleSetupEnabled) {
            // Elapsed seconds come from truncating the millisecond difference: 42 500 ms gives 42.
            BleEventReporter.INSTANCE.reportDeviceSetup(device, 1, (int) (System.currentTimeMillis() - startTime) / 1000, 12);
        }
        // Three early exits skip OOBE: BLE setup off, OOBE off, or a client that reports it is not
        // pairable. A null bleClient goes on to OOBE.
        if (!FeatureFlags.bleSetupEnabled) {
            releaseBleSession();
            openNextScreen(device);
            return;
        }
        if (!FeatureFlags.oobeEnabled) {
            releaseBleSession();
            openNextScreen(device);
            return;
        }
        if (bleClient != null && !bleClient.isPairable()) {
            releaseBleSession();
            openNextScreen(device);
            return;
        }
        // Both OOBE outcomes end the same way, and the BLE session is released only in the
        // callback, so the connection stays up while the command runs.
        LpBleServiceManager.getInstance().startOobe(new CommandCallback() {
            @Override
            public void onFailure(Exception e) {
                messageHandler.removeMessages(4, -1);
                releaseBleSession();
                openNextScreen(device);

            }

            @Override
            public void onSuccess(String result) {
                messageHandler.removeMessages(4, -1);
                releaseBleSession();
                openNextScreen(device);
            }
        });
        // Message 4 is queued for 15 s, and each OOBE callback removes it again.
        messageHandler.sendEmptyMessageDelayed(4, 15000);
    }

    private void reportHardwareType(DeviceItem device) {
        // Records a hardware value for the setup record. It stores "3" when the reply's source is
        // "1", otherwise the reply's hardware field (empty if absent), and "1" on request or JSON
        // errors. A null or non-HttpResult reply saves nothing.
        DeviceActions.getAudioOutputHardwareMode(device, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                SetupRecordStore.INSTANCE.saveHardware("1");
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null && data instanceof HttpResult) {
                    HttpResult httpResult = (HttpResult) data;
                    String result = httpResult.text;
                    String source = "";
                    String hardware = "";
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        if (jsonObj.has("source")) {
                            source = jsonObj.getString("source");
                        }
                        if (jsonObj.has("hardware")) {
                            hardware = jsonObj.getString("hardware");
                        }
                        if (TextUtils.equals(source, "1")) {
                            SetupRecordStore.INSTANCE.saveHardware("3");
                        } else {
                            SetupRecordStore.INSTANCE.saveHardware(hardware);
                        }
                    } catch (JSONException e) {
                        SetupRecordStore.INSTANCE.saveHardware("1");
                    }
                }
            }
        });
    }

    /**
     * Last step of the flow. Finishing the host activity after starting the next screen keeps the
     * setup pages off the back stack.
     */
    private void openNextScreen(DeviceItem device) {
        if (device == null) {
            getHostActivity().finish();
            return;
        }
        // The Wi-Fi save request goes to the device's IP and is not awaited; it runs only for a
        // bonded BLE client.
        if (FeatureFlags.bleWifiSaveEnabled) {
            if (bleClient != null && bleClient.isBonded()) {
                saveWiFi(device.IP);
            }
        }
        if (FeatureFlags.renameAfterSetup) {
            Intent it = new Intent(getHostActivity(), RenameActivity.class);
            startActivity(it);
            getHostActivity().finish();
        } else {
            Intent ota = new Intent(getHostActivity(), DeviceUpgradeActivity.class);
            // These extras open the update screen in its check-for-update mode and mark that it
            // was entered from setup.
            ota.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
            ota.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
            startActivity(ota);
            getHostActivity().finish();
        }
    }

    /**
     * Callback of the net status checker at timeout. It takes the UUID from the BLE device info
     * when that is present and reports the failed setup with the elapsed seconds.
     */
    private void fillDeviceInfo(CustomDeviceInfo info) {
        if (bleClient != null) {
            LPBLEDeviceInfo deviceInfo = bleClient.getDeviceInfo();
            if (null != deviceInfo) {
                if (null != deviceInfo.getCommonInfo())
                    info.setUuid(deviceInfo.getCommonInfo().getUuid());
            }
        }
        // Non-numeric signal text falls back to an RSSI of 0 instead of failing the report.
        if (StringUtils2.isNumeric(rssiText)) {
            info.setRssi(StringUtils2.toInt(rssiText));
        } else {
            info.setRssi(0);
        }
        BleEventReporter.INSTANCE.reportBleSetup(info, 0, (int) (System.currentTimeMillis() - startTime) / 1000, 10);
    }

    /**
     * Created once; later timeouts reuse it with the same callback.
     */
    DeviceNetStatusChecker statsReporter = null;

    /**
     * Called from the timer thread at the 60 s timeout. It starts the network check for both
     * device keys and uploads the device log.
     */
    private void reportDeviceInfo() {
        if (null == statsReporter) {
            statsReporter = new DeviceNetStatusChecker();
            statsReporter.setCallback((info) -> {
                fillDeviceInfo(info);
            });
        }
        statsReporter.startCheck(deviceId, deviceAddress);
        uploadNotifyLog();
    }

    // 轮询方式获取检查设备结果
    private void startPolling(String deviceName, String uuid) {

        if (pollTimer != null) {
            pollTimer.cancel();
        }
        try {
            // Lets the device settle before polling. If onPause interrupts the sleep, polling ends
            // here and no timer is created.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        // Shadows the field, so the 60 s window starts after the 3 s sleep and does not reuse the
        // report start time.
        final long startTime = System.currentTimeMillis();
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                if (currentTime - startTime > 60 * 1000) {
                    // 60秒后自动
                    if (apItem != null && WifiUtils.getCurrentSsid().equals(apItem.getDisplaySSID())) {
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        messageHandler.sendEmptyMessage(3);
                    }
                    reportDeviceInfo();
                    stopPolling();
                    return;
                }

                // UUID match wins, and the IP match is only a fallback.
                DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(uuid);
                if (device == null) {
                    device = DeviceManager.getInstance().getDeviceByIp(deviceName);
                }
                if (device != null) {
                    if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);
                    }
                    stopPolling();
                    // A hit in the first 3 s of polling waits 3 s before success: a hit at 1.5 s
                    // posts message 2 after 3 s, and a hit at 10 s posts it at once.
                    int delay = 3 * 1000;
                    if (currentTime - startTime > 3 * 1000) {
                        delay = 0;
                    }
                    messageHandler.sendEmptyMessageDelayed(2, delay);
                } else {
                    // The slave list is searched by UUID only, and a hit there counts only while
                    // the host is a LinkDeviceAddActivity.
                    DeviceItem item = SlaveListDeviceManager.getInstance().getDeviceItem(uuid);
                    if (item != null && getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(item);
                        stopPolling();
                        int delay = 3 * 1000;
                        if (currentTime - startTime > 3 * 1000) {
                            delay = 0;
                        }
                        messageHandler.sendEmptyMessageDelayed(2, delay);
                    }
                }
            }
        }, 500, 1000);
    }

    private void checkDeviceFound(String uuid, String deviceIP) {
        DeviceItem localDeviceItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (localDeviceItem == null) {
            localDeviceItem = DeviceManager.getInstance().getDeviceByIp(deviceIP);
        }
        if (localDeviceItem != null) {
            if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(localDeviceItem);
            }
            stopPolling();
            messageHandler.sendEmptyMessageDelayed(2, 500);
        } else {
            DeviceItem item = SlaveListDeviceManager.getInstance().getDeviceItem(uuid);
            if (item != null && getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(item);
                stopPolling();
                messageHandler.sendEmptyMessageDelayed(2, 500);
            } else {
                onPrevClicked();
            }
        }
    }

    /**
     * Asks the device to keep the Wi-Fi setup. Success and failure are only logged, so setup goes
     * on either way.
     */
    private void saveWiFi(String ip) {
        DeviceActions.saveWifiSetup(ip, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                Logger.error("BLE-SETUP", "FragBLELink3Connecting:checkSuccess:saveWiFi failed:" + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Logger.info("BLE-SETUP", "FragBLELink3Connecting:checkSuccess:saveWiFi success");
            }
        });
    }

    private void startPollingThread() {
        // stopPolling clears pollThread, so every resume that follows a pause builds a new thread.
        if (null == pollThread) {
            pollThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    startPolling(deviceAddress, deviceId);
                }
            });
        }
        pollThread.start();
    }

    /**
     * Called from both the timer thread and the main thread. The interrupt only matters while the
     * thread is still in its 3 s sleep.
     */
    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollThread != null && pollThread.isAlive()) {
            pollThread.interrupt();
        }
        pollThread = null;
    }

    public void setApItem(ApItem apItem) {
        this.apItem = apItem;
    }

    public void setBleClient(DeviceInfo bleClient) {
        this.bleClient = bleClient;
    }

    /**
     * Stores the first argument in deviceAddress and the second in deviceId; the lookups use those
     * fields in that order.
     */
    public void setDeviceInfo(String uuid, String ip, String signalText, String deviceName, String extraText) {
        this.deviceAddress = uuid;
        this.deviceId = ip;
        this.rssiText = signalText;
        this.deviceName = deviceName;
        this.extraInfo = extraText;
    }

    /**
     * Needs the views found by onLocationGranted. The hint opens a help page fragment, and cancel
     * behaves like the back step.
     */
    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        if (hintLabel != null) {
            TouchUtils.setPressAlpha(hintLabel);
            hintLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragBLELink3HelperH5 frg = new FragBLELink3HelperH5();
                    frg.setUrl("https://helpdesk.example/support/solutions/articles/72000531116?from_type=app");
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frg, true);
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPrevClicked();
                }
            });
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        applyHeaderTheme(rootView);
        if (titleLabel != null) titleLabel.setTextColor(ThemeColors.cardColor);
        if (messageLabel != null) messageLabel.setTextColor(ThemeColors.dividerColor);
        if (hintLabel != null) {
            hintLabel.setTextColor(ThemeColors.accentColor);
        }
    }

    /**
     * Finds the views and shows the searching state. It has to run before onPermissionsGranted and
     * refreshView, which use these fields.
     */
    @Override
    public void onLocationGranted() {
        super.onLocationGranted();

        titleLabel = (TextView) rootView.findViewById(R.id.tv_label1);
        messageLabel = (TextView) rootView.findViewById(R.id.tv_label2);
        hintLabel = (TextView) rootView.findViewById(R.id.tv_label3);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

        setTitleText(rootView, SkinUtils.localize("adddevice_Please_wait"));
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, false);

        showSearchingState(true);
    }

    /**
     * The order matters: views are looked up first, then listeners, colors, buttons and fonts are
     * applied to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_checking_device, null);

        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        initViews();

        return rootView;
    }

    /**
     * Stops keeping the screen on and stops polling, so no timer posts results while the fragment
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getHostActivity() != null) {
            if (getHostActivity().getWindow() != null)
                getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        stopPolling();
    }

    /**
     * Keeps the screen on while searching. Each resume restarts polling with a new 3 s wait and a
     * new 60 s window.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null) {
            if (getHostActivity().getWindow() != null)
                getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        startPollingThread();
    }

    /**
     * Leaves the flow entirely when any device is known, otherwise returns to the device search
     * step.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        Context context = getHostActivity();
        if (context == null) {
            return;
        }
        if (DeviceManager.getInstance().hasDevices()) {
            getHostActivity().finish();
        } else {
            ((LinkDeviceAddActivity) context).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }
}
