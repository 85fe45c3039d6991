/*
 * Runs the screen shown while a BLE speaker is told to join a Wi-Fi network, then waits for the
 * speaker to appear on that network. onResume either fetches the device's AP list first
 * (getApList, which ends in beginConnect) or calls beginConnect at once; beginConnect sends the
 * credentials through WifiConnectManager or LpBleServiceManager and starts a 2-second watchdog.
 * Results arrive on connectCallback. On success the device's IP and UUID are stored and, unless
 * FeatureFlags.skipDeviceDiscovery is set, DeviceManager is polled each second until the device is
 * found, the phone is seen on another SSID, or 130 seconds pass. Timers and callbacks share
 * connectResult, errorMessage, ip, uuid and apItem, and they hand every page change to the
 * handler, which opens the success, network-error or failure fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.ble.manager.ApConnectCallback;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.ApListCallback;
import com.galsaza.ble.manager.BLEConnectApResult;
import com.galsaza.ble.manager.CommandCallback;
import com.galsaza.ble.manager.ConnectBLEInfo;
import com.galsaza.ble.manager.LPBLEDeviceInfo;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.rxjava.rxlife.RxLife;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceNetStatusChecker;
import com.galsaza.presenter.autotrack.BleEventReporter;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed.FragBLELInk3BLEDHCPTimeout;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed.FragBLELInk3BLEFailToConnectToYourNetwork;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.LPBLEConnectSuccessItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every page change casts getHostActivity() to LinkDeviceAddActivity. setBleDevice, setApItem,
 * setSsidPassword and setOtherNetwork must be called before onResume, because that is where the
 * connection begins.
 */
public class FragBLELink3Connecting extends FragBLELink3Base {

    RaceLamp raceLamp;
    TextView titleLabel;
    TextView subtitleLabel;
    Button cancelButton;
    private View logoView;
    /**
     * Raw SSID from setSsidPassword. Only the LpBleServiceManager path sends it, after
     * stripQuotes; the bonded path sends apItem instead.
     */
    private String ssid;
    /**
     * Sent to the device on both paths, stored with APItemInfo on success, and passed to the
     * network-error page.
     */
    private String password;
    /**
     * Set from the BLE device's name in startConnect and passed to the success page when device
     * discovery is skipped.
     */
    private String deviceName;

    /**
     * The network being joined. getApList replaces it with the last scanned entry that matches the
     * phone's SSID. startConnect creates an empty one if it is still null, so later code reads it
     * without null checks.
     */
    private ApItem apItem;
    /**
     * Runs the once-per-second device lookup started by pollDeviceOnline; cancelPollTimer stops it
     * and sets it to null.
     */
    private Timer pollTimer;
    /**
     * When null, startConnect returns at once and onResume takes the direct-connect branch, so
     * nothing is sent.
     */
    private DeviceInfo bleDevice;
    /**
     * Last connection outcome. reportConnectResult and handler message 3 both read it, so every
     * failure path sets it before calling either.
     */
    BLEConnectApResult connectResult;
    /**
     * Frequency and RSSI strings from the success payload. rssi is parsed for reports only when
     * StringUtils2.isNumeric accepts it; otherwise 0 is reported.
     */
    String freq = "";
    String rssi = "";

    /**
     * Starts empty. getApList only fetches while this is null or empty, and the list is also
     * handed to the network-selection page.
     */
    private List<ApItem> apList = new ArrayList<>();
    /**
     * Failed AP-list fetches since the last onResume. Values 1 to 3 schedule a retry and 4 opens
     * network selection, so there are at most four fetches.
     */
    private int apRetryCount = 0;
    /**
     * When true, the AP-list fetch is skipped in onResume and the flag is passed to the device as
     * bOtherNetwork.
     */
    private boolean otherNetwork = false;
    /**
     * IP and UUID the device reports after joining the network. onDeviceOnline sets them, and
     * polling, reports and the result pages read them.
     */
    String ip;
    String uuid;
    /**
     * Localized reason chosen by reportConnectResult; the generic failure page shows it.
     */
    String errorMessage = "";
    /**
     * Watchdog from startWifiTimeout that ticks every 2 seconds; cancelWifiTimer stops it and sets
     * it to null.
     */
    private Timer wifiTimer;
    /**
     * Guards beginConnect so credentials are sent once per attempt. It is cleared when the device
     * reports online or the attempt fails.
     */
    private boolean connectStarted = false;
    /**
     * Set by beginConnect. Every duration report is (int) of the elapsed milliseconds divided by
     * 1000, e.g. 45,500 ms gives 45 seconds.
     */
    private long connectStartTime = 0;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 2 means success. It returns early if the fragment is detached, and it
                // only drops the BLE link when discovery is not skipped. When discovery is
                // skipped, the success page instead receives the device details and start time
                // collected here.
                case 2: {
                    if (getHostActivity() == null || !isAdded()) {
                        return;
                    }
                    if (!FeatureFlags.skipDeviceDiscovery) {
                        if (FeatureFlags.googleBleSetup) {
                            WifiConnectManager.getInstance().disconnect();
                        }
                        LpBleServiceManager.getInstance().disconnect();
                    }
                    FragBLELink3ConnectSuccess frag = new FragBLELink3ConnectSuccess();
                    if (FeatureFlags.skipDeviceDiscovery) {
                        frag.setApItem(apItem);
                        frag.setDeviceInfo(ip, uuid, rssi, deviceName, freq);
                        frag.setConnectTask(bleDevice);
                        frag.setupStartTime = connectStartTime;
                    }
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                    break;
                }
                // Message -1 only drops the BLE and Wi-Fi manager links and changes no page.
                case -1:
                    if (FeatureFlags.googleBleSetup) {
                        WifiConnectManager.getInstance().disconnect();
                    }
                    LpBleServiceManager.getInstance().disconnect();
                    break;
                // Message -2 is sent by onSsidMismatch when the phone is still on a different
                // SSID. It opens the network-error page with the chosen network, password and the
                // device's IP and UUID.
                case -2:
                    if (!FeatureFlags.skipDeviceDiscovery) {
                        if (FeatureFlags.googleBleSetup) {
                            WifiConnectManager.getInstance().disconnect();
                        }
                        LpBleServiceManager.getInstance().disconnect();
                    }
                    FragBLELink3ConnectErrorNetwork fragErrNet = new FragBLELink3ConnectErrorNetwork();
                    fragErrNet.setApItemAndPassword(apItem, password);
                    fragErrNet.setDeviceIds(ip, uuid);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragErrNet, true);
                    break;
                case 3:

                    // Message 3 means failure. errorMessage was filled in by reportConnectResult,
                    // which each sender runs first.
                    if (getHostActivity() == null) {
                        return;
                    }
                    // With detailed pages on, DHCP and Wi-Fi timeouts get their own pages and
                    // every other result goes to the generic failure page. With them off, all
                    // results go to the generic page.
                    if (FeatureFlags.showDetailedBleFailPages) {
                        if (connectResult == BLEConnectApResult.LP_CONNECT_AP_DHCP_TIMEOUT) {
                            FragBLELInk3BLEDHCPTimeout frag = new FragBLELInk3BLEDHCPTimeout();
                            frag.setApItem(apItem);
                            frag.setConnectionInfo(bleDevice);
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT) {
                            FragBLELInk3BLEFailToConnectToYourNetwork frag = new FragBLELInk3BLEFailToConnectToYourNetwork();
                            frag.setApItem(apItem);
                            frag.setDeviceStatus(bleDevice);
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                        } else {
                            FragBLELink3ConnectFailed frag = new FragBLELink3ConnectFailed();
                            frag.setApItem(apItem);
                            frag.setConnectTask(bleDevice);
                            frag.setCustomMessage(errorMessage);
                            frag.setConnectResult(connectResult);
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                        }
                    } else {
                        FragBLELink3ConnectFailed frag = new FragBLELink3ConnectFailed();
                        frag.setApItem(apItem);
                        frag.setConnectTask(bleDevice);
                        frag.setCustomMessage(errorMessage);
                        frag.setConnectResult(connectResult);
                        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                    }

                    break;
            }
        }
    };

    /**
     * Shared by both connect paths in startConnect. START is ignored, RETRY restarts the
     * 130-second watchdog, SUCCESS is checked further, and any other result fails the attempt with
     * that result.
     */
    ApConnectCallback connectCallback = new ApConnectCallback() {
        @Override
        public void onFailure(Exception e) {
            Logger.error("BLE-SETUP", logTag + " connectBLEDevice:LPConnectFailed: " + e.getLocalizedMessage());
            connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
            onConnectFailed();
        }

        @Override
        public void onResult(BLEConnectApResult result, String data) {
            Logger.info("BLE-SETUP", "LPConnectResult: " + result.name() + ", body: " + data);

            if (result == BLEConnectApResult.LP_CONNECT_AP_START) {
                // 连接已开始，等待后续结果
            } else if (result == BLEConnectApResult.LP_CONNECT_AP_SUCCESS) {
                try {
                    // Runs before the payload is parsed, so the device is asked to mark BLE active
                    // even if the payload then reports an error.
                    setBleActive();
                    LPBLEConnectSuccessItem success = GsonUtils.fromJson(data, LPBLEConnectSuccessItem.class);
                    if (success != null) {
                        // Only a code of "0" counts as joined. A null parse or any other code
                        // becomes LP_CONNECT_AP_OTHER_ERROR.
                        if (TextUtils.equals(success.getCode(), "0")) {
                            freq = success.getFREQ();
                            rssi = success.getRSSI();
                            onDeviceOnline(success.getIP(), success.getUUID());
                        } else {
                            connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                            onConnectFailed();
                        }
                    } else {
                        connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                        onConnectFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result == BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR) {
                connectResult = result;
                onConnectFailed();
            } else if (result == BLEConnectApResult.LP_CONNECT_AP_RETRY) {
                // The device is still trying; cancelling and restarting the watchdog gives it a
                // fresh 130 seconds from now.
                connectResult = result;
                cancelWifiTimer();
                startWifiTimeout();
            } else {
                connectResult = result;
                onConnectFailed();
            }
        }
    };

    boolean pollTimedOut = false;

    /**
     * Drops the manager links only while hosted by LinkDeviceAddActivity. The Wi-Fi manager link
     * is dropped only when FeatureFlags.googleBleSetup is on.
     */
    private void exitConnecting() {
        if (getHostActivity() == null) {
            return;
        }
        if (!(getHostActivity() instanceof LinkDeviceAddActivity)) {
            return;
        }

        if (FeatureFlags.googleBleSetup) {
            WifiConnectManager.getInstance().disconnect();
        }
        LpBleServiceManager.getInstance().disconnect();
    }

    private void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    private void cancelWifiTimer() {
        if (wifiTimer != null) {
            wifiTimer.cancel();
            wifiTimer = null;
        }
    }

    /**
     * Called by onDeviceOnline when discovery is not skipped. It blocks the calling thread for 3
     * seconds, then checks every 1000 ms starting after 500 ms. The phone's SSID check runs before
     * the lookup, so after 30 seconds on a different SSID no lookup happens.
     */
    private void pollDeviceOnline(String ip, String uuid) {
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        pollTimedOut = false;
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Elapsed time is measured from after the 3-second sleep, so the 30 s and 130 s limits
        // count from here.
        long startTime = System.currentTimeMillis();
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // 130秒内仍未找到设备
                if (now - startTime > 130000L) {
                    cancelPollTimer();
                    connectResult = BLEConnectApResult.LP_CONNECT_Type_Connect_Router_Success_App_Not_Found;
                    reportConnectResult();
                    handler.sendEmptyMessage(3);
                    return;
                }
                // 30秒后手机仍未连上目标网络
                if ((now - startTime > 30000L)
                        && !WifiUtils.getCurrentSsid().equals(apItem.getDisplaySSID())) {
                    onSsidMismatch();
                    notifyDeviceInfo();
                    return;
                } else {
                    // The device is looked up by UUID, then by IP, then in the slave list. The
                    // first hit becomes the activity's current device and ends polling through
                    // onConnectSuccess.
                    DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(uuid);
                    if (item == null) {
                        item = DeviceManager.getInstance().getDeviceByIp(ip);
                    }
                    if (item != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(item);
                        onConnectSuccess();
                    } else {
                        DeviceItem slave = SlaveListDeviceManager.getInstance().getDeviceItem(uuid);
                        if (slave != null) {
                            if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                                ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(slave);
                                onConnectSuccess();
                                return;
                            }
                        }
                    }
                }
            }
        }, 500, 1000);

    }


    /**
     * Re-reads the phone's SSID after stopping the poll. If the phone has since joined the chosen
     * network the attempt fails as LP_CONNECT_AP_OTHER_ERROR; otherwise message -2 opens the
     * network-error page.
     */
    private void onSsidMismatch() {
        if (getHostActivity() == null) {
            return;
        }
        cancelPollTimer();
        if (WifiUtils.getCurrentSsid().equals(apItem.getDisplaySSID())) {
            connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
            onConnectFailed();
        } else {
            handler.sendEmptyMessage(-2);
        }
    }

    /**
     * Reached from polling or directly when discovery is skipped. It stores the credentials and a
     * setup record, reports the setup, and then sends message 2 after a delay.
     */
    private void onConnectSuccess() {
        cancelPollTimer();
        APItemInfo apItemInfo = new APItemInfo(apItem, password);
        if (bleDevice != null) {
            apItemInfo.setGoogle(bleDevice.isBonded());
        }
        SetupRecordStore.INSTANCE.saveApInfo(apItemInfo);
        // The factory setup record stores 0 when the BLE device is discoverable and 1 otherwise,
        // including when bleDevice is null.
        boolean useFastChannel = bleDevice != null && bleDevice.isDiscoverable();
        SetupRecordStore.INSTANCE.saveFactorySetupRecord(uuid, useFastChannel ? 0 : 1);
        boolean hasNoWifiConnect = false;
        DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (device == null) {
            device = DeviceManager.getInstance().getDeviceByIp(ip);
        }
        // hasNoWifiConnect is true only when the device is in neither lookup and discovery is
        // skipped. That case skips the device report and the Wi-Fi save, and uses a 1 ms delay
        // instead of 3000 ms.
        if (device == null) {
            hasNoWifiConnect = FeatureFlags.skipDeviceDiscovery;
        }
        if (!hasNoWifiConnect) {
            BleEventReporter.INSTANCE.reportDeviceSetup(device,
                    1,
                    (int) (System.currentTimeMillis() - connectStartTime) / 1000,
                    12);
        }

        // Google
        if (FeatureFlags.googleBleSetup && bleDevice != null && bleDevice.isBonded() && !hasNoWifiConnect) {
            // The Wi-Fi setup is saved against the IP of the activity's current device, not the ip
            // field.
            DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if (deviceItem != null) {
                saveWifi(deviceItem.IP);
            }
        }
        int delayTime = hasNoWifiConnect ? 1 : 3000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, delayTime);
    }

    /**
     * Does nothing while the fragment is not visible. Otherwise it clears connectStarted so a new
     * attempt can begin, stops the watchdog, reports the result, and then opens the failure page
     * through message 3.
     */
    private void onConnectFailed() {
        if (!isVisible()) {
            return;
        }
        connectStarted = false;
        cancelWifiTimer();
        reportConnectResult();
        handler.sendEmptyMessage(3);
    }

    /**
     * Stops the watchdog because the device has joined. It broadcasts LOCAL_ONLINE_NOTIFY_DEVICE
     * with the UUID and IP, then either finishes at once or starts polling, depending on
     * skipDeviceDiscovery.
     */
    private void onDeviceOnline(String ip, String uuid) {
        connectStarted = false;
        this.ip = ip;
        this.uuid = uuid;
        if (FeatureFlags.bleSetupTracking) {
            BleEventReporter.INSTANCE.reportBleConnectWiFiSuccess(DeviceIdUtils.getInstance().toDeviceId(uuid));
        }
        cancelWifiTimer();
        Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
        intent.putExtra("uuid", uuid);
        intent.putExtra("ip", ip);
        if (getHostActivity()!=null){
            getHostActivity().sendBroadcast(intent);
        }

        if (FeatureFlags.skipDeviceDiscovery) {
            onConnectSuccess();
        } else {
            pollDeviceOnline(ip, uuid);
        }
    }

    /**
     * The AP list comes from WifiConnectManager for bonded devices when
     * FeatureFlags.googleBleSetup is on, and from LpBleServiceManager otherwise. Both success and
     * the final failure move on, to beginConnect or to network selection.
     */
    private void getApList() {
        Logger.debug("BLE-SETUP", logTag + ":" + "getApList" + ": start getApList");
        ApListCallback listCallback = new ApListCallback() {
            private void retry() {
                getApList();
            }

            @Override
            public void onFailure(Exception e) {
                Logger.debug("BLE-SETUP", logTag + ":" + "getApList" + ":onFailed:e= " + e);
                // The count is not reset between retries, so there is a first try plus three
                // retries one second apart before network selection.
                apRetryCount++;
                if (apRetryCount <= 3) {
                    handler.postDelayed(() -> {
                        retry();
                    }, 1000);
                } else {
                    showSelectNetwork();
                }
            }

            @Override
            public void onSuccess(List<ApItem> list) {
                try {
                    if (null != list) {
                        Logger.debug("BLE-SETUP",
                                logTag + ":" + "getApList" + ":onSuccess:list= " + GsonUtil.toJson(list));
                    }
                    // Stored even when null, and a null list counts as empty on the next fetch
                    // check.
                    apList = list;

                    // An empty phone SSID returns early, but the finally block still calls
                    // beginConnect, so the attempt goes ahead with apItem unchanged.
                    String currSsid = WifiUtils.getCurrentSsid();
                    if (TextUtils.isEmpty(currSsid)) {
                        return;
                    }
                    // Scanned SSIDs are compared as uppercase hex of the phone SSID's bytes, e.g.
                    // "Home" becomes "486F6D65", or else by display SSID. When several entries
                    // match, the last one wins.
                    String temp = com.blankj.utilcode.util.ConvertUtils.bytes2HexString(currSsid.getBytes());
                    if (list != null) {
                        for (ApItem item : list) {
                            if (TextUtils.isEmpty(item.getSsid())) {
                                continue;
                            }
                            if (!TextUtils.equals(temp, item.getSsid().toUpperCase())
                                    && !TextUtils.equals(currSsid, item.getDisplaySSID())) {
                                continue;
                            }
                            apItem = item;
                        }
                    }

                } catch (Exception e) {

                } finally {
                    beginConnect();
                }
            }

        };

        // Fetches only while no list is held.
        if (apList == null || apList.isEmpty()) {
            if (FeatureFlags.googleBleSetup && bleDevice != null && bleDevice.isBonded()) {
                // 使用google
                WifiConnectManager.getInstance().getApList(listCallback);
            } else {
                // 使用自己蓝牙协议
                LpBleServiceManager.getInstance().fetchApList(listCallback);
            }
        }
    }

    DeviceNetStatusChecker notifier = null;

    /**
     * Called after an SSID mismatch during polling. A single checker is created once and reused;
     * when it delivers device info, that is reported with code 10. The device log upload is
     * started at the same time.
     */
    private void notifyDeviceInfo() {
        if (notifier == null) {
            notifier = new DeviceNetStatusChecker();
            notifier.setCallback(deviceInfo -> {
                reportSuccess(deviceInfo);
            });
        }

        notifier.startCheck(uuid, ip);
        uploadLog();
    }

    /**
     * Turns connectResult into a localized errorMessage and a failure report whose last argument
     * runs from 1 to 9, one per result. Results not listed leave errorMessage unchanged.
     * Afterwards the stored credentials for the network are cleared.
     */
    private void reportConnectResult() {
        int deviceSetupTime = (int) (System.currentTimeMillis() - connectStartTime) / 1000;
        CustomDeviceInfo customDeviceInfo = new CustomDeviceInfo();
        if (bleDevice != null) {
            LPBLEDeviceInfo lpbleDeviceInfo = bleDevice.getDeviceInfo();
            if (lpbleDeviceInfo != null) {
                LPBLEDeviceInfo.CommonInfo commonInfo = lpbleDeviceInfo.getCommonInfo();
                if (commonInfo != null) {
                    customDeviceInfo.setUuid(commonInfo.getUuid());
                }
            }
        }
        if (StringUtils2.isNumeric(rssi)) {
            customDeviceInfo.setRssi(StringUtils2.toInt(rssi));
        } else {
            customDeviceInfo.setRssi(0);
        }
        if (connectResult == BLEConnectApResult.LP_CONNECT_AP_NO_SSID) {
            errorMessage = SkinUtils.localize("BLE_Have_not_scanned__the_specified_SSID");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    1);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT) {
            errorMessage = SkinUtils.localize("BLE_WIFI_connection_timeout");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo, 0, deviceSetupTime, 2);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_DHCP_TIMEOUT) {
            errorMessage = SkinUtils.localize("BLE_DHCP_timeout");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    3);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR) {
            errorMessage = SkinUtils.localize("BLE_The_password_you_entered_is_incorrect");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    4);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_NO_SUPPORT_SECRET) {
            errorMessage = SkinUtils.localize("BLE_Unsupported_router_encryption_protocol");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    5);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_PARAMETER_ERROR) {
            errorMessage = SkinUtils.localize("BLE_Parameter_error");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    6);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR) {
            errorMessage = SkinUtils.localize("BLE_Other_errors");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    7);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_Type_Connect_Router_Success_App_Not_Found) {
            errorMessage = SkinUtils.localize("BLE_Finding_Speakers_for_set_up");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    8);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_Type_User_Close_Bluetooth) {
            errorMessage = SkinUtils.localize("BLE_Turn_on_bluetooth");
            BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                    0,
                    deviceSetupTime,
                    9);
        }
        Logger.error("BLE-SETUP", "the errorCode:" + connectResult +
                ", errorMessage: " + errorMessage);

        // 失败移除密码，为Google蓝牙移除Wifi密码
        if (bleDevice != null) {
            SetupRecordStore.INSTANCE.clearApInfoFor(apItem.getDisplaySSID(), bleDevice.isBonded());
        } else {
            SetupRecordStore.INSTANCE.clearApInfo(apItem.getDisplaySSID());
        }
    }

    /**
     * Drops the links, then closes the activity if any device is already known, or returns to the
     * device search step if none is.
     */
    private void onCancelClick(View v) {
        exitConnecting();
        if (getHostActivity() == null) {
            return;
        }
        if (DeviceManager.getInstance().hasDevices()) {
            getHostActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    /**
     * Completes the info from the network checker with the BLE UUID and numeric RSSI, then reports
     * code 10.
     */
    private void reportSuccess(CustomDeviceInfo customDeviceInfo) {
        if (bleDevice != null) {
            LPBLEDeviceInfo lpbleDeviceInfo = bleDevice.getDeviceInfo();
            if (lpbleDeviceInfo != null) {
                LPBLEDeviceInfo.CommonInfo commonInfo = lpbleDeviceInfo.getCommonInfo();
                if (commonInfo != null) {
                    customDeviceInfo.setUuid(commonInfo.getUuid());
                }
            }
        }
        if (StringUtils2.isNumeric(rssi)) {
            customDeviceInfo.setRssi(StringUtils2.toInt(rssi));
        } else {
            customDeviceInfo.setRssi(0);
        }

        BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                0,
                (int) (System.currentTimeMillis() - connectStartTime) / 1000,
                10);
    }

    /**
     * Logs the outcome of DeviceActions.saveWifiSetup; onConnectSuccess calls it only for bonded
     * devices.
     */
    private void saveWifi(String ip) {
        DeviceActions.saveWifiSetup(ip, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                Logger.error("BLE-SETUP", "FragBLELink3Connecting:checkSuccess:saveWiFi failed:" + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Logger.info("BLE-SETUP", "FragBLELink3Connecting:checkSuccess:saveWiFi" + " success");
            }
        });
    }

    /**
     * Runs only with FeatureFlags.activateBleAfterSetup and full device info. It sends command
     * 0x100e with a setBleActiveStatus:1 bypass body only when the device reports bleActiveStatus
     * "0", and only logs the reply.
     */
    private void setBleActive() {
        if (!FeatureFlags.activateBleAfterSetup) {
            return;
        }
        if (bleDevice == null) {
            return;
        }
        if (bleDevice.getDeviceInfo() == null) {
            return;
        }
        if (bleDevice.getDeviceInfo().getCommonInfo() == null) {
            return;
        }
        if (TextUtils.equals(bleDevice.getDeviceInfo().getCommonInfo().getBleActiveStatus(), "0")) {
            LpBleServiceManager.getInstance().sendCommand(0x100e,
                    "{\"bypass\":\"setBleActiveStatus:1\"}", new CommandCallback() {
                        @Override
                        public void onFailure(Exception e) {
                            Logger.error("BLE-SETUP", logTag + " setBLEActive:failed:" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(String data) {
                            Logger.error("BLE-SETUP", logTag + " setBLEActive:result:" + data);
                        }
                    });
        }
    }

    /**
     * The first tick runs at once, then every 2000 ms. After more than 130 seconds it reports
     * LP_CONNECT_AP_WIFI_TIMEOUT, opens the failure page and sends an extra report with code 11.
     * On every tick, losing the BLE or Wi-Fi manager link fails the attempt as
     * LP_CONNECT_AP_OTHER_ERROR.
     */
    private void startWifiTimeout() {
        if (wifiTimer != null) {
            wifiTimer.cancel();
            wifiTimer = null;
        }
        long start = System.currentTimeMillis();
        wifiTimer = new Timer();
        wifiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - start > 130 * 1000) {
                    wifiTimer.cancel();
                    connectResult = BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT;
                    reportConnectResult();
                    handler.sendEmptyMessage(3);
                    CustomDeviceInfo customDeviceInfo = new CustomDeviceInfo();
                    if (bleDevice != null) {
                        LPBLEDeviceInfo lpbleDeviceInfo = bleDevice.getDeviceInfo();
                        if (lpbleDeviceInfo != null) {
                            LPBLEDeviceInfo.CommonInfo commonInfo = lpbleDeviceInfo.getCommonInfo();
                            if (commonInfo != null) {
                                customDeviceInfo.setUuid(commonInfo.getUuid());
                            }
                        }
                    }
                    if (StringUtils2.isNumeric(rssi)) {
                        customDeviceInfo.setRssi(StringUtils2.toInt(rssi));
                    } else {
                        customDeviceInfo.setRssi(0);
                    }
                    BleEventReporter.INSTANCE.reportBleSetup(customDeviceInfo,
                            0,
                            (int) (System.currentTimeMillis() - connectStartTime) / 1000,
                            11);
                }

                // The link check uses the same test as startConnect: unless
                // FeatureFlags.googleBleSetup is on and the device is bonded,
                // LpBleServiceManager's state is checked.
                if (!FeatureFlags.googleBleSetup || bleDevice == null || !bleDevice.isBonded()) {
                    // 非Google设备
                    if (!LpBleServiceManager.getInstance().isReady()
                            || !LpBleServiceManager.getInstance().isConnected()) {
                        wifiTimer.cancel();
                        connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                        onConnectFailed();
                    }
                } else {
                    // Google设备
                    if (!WifiConnectManager.getInstance().isWifiConnected()
                            || !WifiConnectManager.getInstance().isDeviceConnected()) {
                        wifiTimer.cancel();
                        connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                        onConnectFailed();
                    }
                }
            }
        }, 0, 2000);
    }

    /**
     * Sends the join request. The title shows the device name and display SSID only when the skin
     * has that string.
     */
    private void startConnect() {
        if (bleDevice == null) {
            return;
        }

        if (apItem == null) {
            apItem = new ApItem();
        }
        deviceName = bleDevice.getDevice().getName();
        if (SkinUtils.hasString("newadddevice_Connecting____to______")) {
            String text = String.format(
                    SkinUtils.localize("newadddevice_Connecting____to______"),
                    bleDevice.getDevice().getName(),
                    apItem.getDisplaySSID()
            );
            titleLabel.setText(text);
        }

        String authModel = apItem.getAuth();

        String encry = apItem.getEncry();
        Logger.debug("BLE-SETUP", "startConnect:" + "isGoogle=" + bleDevice.isBonded()
                + ",currApItem=" + com.blankj.utilcode.util.GsonUtils.toJson(apItem));

        // This local uuid is the BLE device's UUID and hides the field, which stays unset until
        // the device reports online.
        String uuid = "";
        if (bleDevice != null) {
            if (bleDevice.getDeviceInfo() != null) {
                if (bleDevice.getDeviceInfo().getCommonInfo() != null) {
                    uuid = bleDevice.getDeviceInfo().getCommonInfo().getUuid();
                    // A first_oobe of -1 stores 0 if a BLE setup record already exists for this
                    // UUID and 1 if none does; any other value is stored as given.
                    int firstOOBE = bleDevice.getDeviceInfo().getCommonInfo().getFirst_oobe();
                    if (firstOOBE == -1) {
                        if (SetupRecordStore.INSTANCE.hasBleSetupRecord(uuid)) {
                            SetupRecordStore.INSTANCE.saveBleSetupRecord(uuid, 0);
                        } else {
                            SetupRecordStore.INSTANCE.saveBleSetupRecord(uuid, 1);
                        }
                    } else {
                        SetupRecordStore.INSTANCE.saveBleSetupRecord(uuid, firstOOBE);
                    }

                }
            }
        }
        if (FeatureFlags.bleSetupTracking) {
            BleEventReporter.INSTANCE.reportBleConnectWiFiStart(uuid);
        }
        if (FeatureFlags.googleBleSetup && bleDevice != null && bleDevice.isBonded()) {
            // 使用google
            if (!TextUtils.equals(apItem.getDisplaySSID(), apItem.getSsid())) {
                apItem.setSsid(apItem.getDisplaySSID());
            }
            WifiConnectManager.getInstance().connectWlan(apItem, password, connectCallback);
            return;
        }
        ssid = WifiUtils.stripQuotes(ssid);

        // 使用自己蓝牙协议
        String finalAuth = authModel == null ? "" : authModel;
        ConnectBLEInfo connectBLEInfo = new ConnectBLEInfo();
        connectBLEInfo.setSsid(ssid);
        connectBLEInfo.setPassword(password);
        connectBLEInfo.setAuth(finalAuth);
        connectBLEInfo.setEncry(encry);
        connectBLEInfo.setbOtherNetwork(otherNetwork);
        connectBLEInfo.setIdentity(apItem.getIdentity());
        LpBleServiceManager.getInstance().connectDevice(connectBLEInfo, connectCallback);
    }

    /**
     * The only entry to startConnect. The watchdog is started right after sending, so every
     * attempt is bounded by 130 seconds unless a RETRY result resets it.
     */
    private void beginConnect() {
        if (connectStarted) {
            return;
        }

        connectStarted = true;
        connectStartTime = System.currentTimeMillis();
        startConnect();
        startWifiTimeout();
    }

    /**
     * Opened after four failed AP-list fetches, with the current SSID, the device and whatever
     * list is held.
     */
    private void showSelectNetwork() {
        FragBLELink3SelectNetwork frag = new FragBLELink3SelectNetwork();
        frag.setSsid(apItem.getSsid());
        frag.setDeviceInfo(bleDevice);
        frag.setApList(apList);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
    }

    /**
     * The button's text color and background tint are applied only when the drawable resource
     * resolves, and the tint only when FeatureFlags.tintButtonBackground is on.
     */
    private void applyTheme() {
        if (titleLabel != null) {
            titleLabel.setTextColor(ThemeColors.cardColor);
        }
        if (subtitleLabel != null) {
            subtitleLabel.setTextColor(ThemeColors.dividerColor);
        }
        raceLamp.setColor(ThemeColors.highlightColor);

        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tinted = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(drawable),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (drawable != null) {
            if (FeatureFlags.tintButtonBackground) {
                cancelButton.setBackground(tinted);
            }
            cancelButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Uploads the device log under the "blesetup" tag. RxLife binds the request to this fragment,
     * and both the reply and any error are only logged.
     */
    private void uploadLog() {
        String devId = DeviceIdUtils.getInstance().toDeviceId(uuid);
        ApiRequest.INSTANCE.uploadDeviceLog(devId, "blesetup").as(RxLife.as(this))
                .subscribe(
                        respJson -> {
                            Logger.debug("BLE-SETUP", "notifydevice" + ".uploadLog:respJson=" + respJson);
                        },
                        e -> {
                            Logger.info("BLE-SETUP", "notifydevice" + ".uploadLog:error=" + e);
                        });
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    public void setApItem(ApItem apItem) {
        this.apItem = apItem;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyStepStyle(rootView);
        applyTheme();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();
        raceLamp = rootView.findViewById(R.id.race_wave);
        titleLabel = rootView.findViewById(R.id.tv_label1);
        subtitleLabel = rootView.findViewById(R.id.tv_label2);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        logoView = rootView.findViewById(R.id.iv_logo);
        titleLabel.setText(SkinUtils.localize("adddevice_Connecting___"));
        String desc = SkinUtils.localize("newadddevice_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_");
        subtitleLabel.setText(desc);
        cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));

        setTitleText(rootView, SkinUtils.localize("adddevice_Please_wait"));
        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView, true);
        } else {
            setNextVisibleOrInvisible(rootView, false);
        }
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, false);
    }

    public void setBleDevice(DeviceInfo bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setSsidPassword(String s, String p) {
        this.ssid = s;
        this.password = p;
    }

    public void setOtherNetwork(boolean otherNetwork) {
        this.otherNetwork = otherNetwork;
    }

    @Override
    public void onBluetoothDisabled() {
        LPFontUtils.getInstance().applyTextType(titleLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(subtitleLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(cancelButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // logTag prefixes this class's log lines.
        logTag = "FragBLELink3Connecting";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound first, then the click listener, the theme and the
        // fonts, all of which use them.
        rootView = inflater.inflate(R.layout.frag_blelink3_connecting, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keep-screen-on is only added in onResume's direct-connect branch; clearing it here
        // covers both branches.
        if(getHostActivity()!=null&&getHostActivity().getWindow()!=null){
            getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reset on each resume so every pass gets the full set of AP-list retries.
        apRetryCount = 0;
        Logger.debug("BLE-SETUP", logTag + ":" + "onResume" + ":currApItem=" + GsonUtil.toJson(apItem));
        // isGoogle here depends only on bonding, while startConnect and getApList also require
        // FeatureFlags.googleBleSetup before using WifiConnectManager.
        boolean isGoogle = bleDevice != null && bleDevice.isBonded();
        // The AP list is fetched first only when the device is a Zentalia or bonded device, the
        // network was not entered by hand, the device is not already connected, and the chosen
        // network has no BSSID or no auth details. Otherwise the connection starts right away.
        // apItem must not be null when bleDevice is set.
        if (bleDevice != null && (bleDevice.isSupportedDevice() || isGoogle)
                && !otherNetwork
                && !bleDevice.isConnected()
                && (TextUtils.isEmpty(apItem.getBssid())
                || isGoogle && apItem.getWpa_auth() == 0 && apItem.getWpa_cipher() == 0
                || !isGoogle && TextUtils.isEmpty(apItem.getAuth()))) {
            apRetryCount = 0;
            getApList();
        } else {
            // The screen stays on only in this branch. The AP-list branch reaches beginConnect
            // from its callback without setting the flag.
            if(getHostActivity()!=null&&getHostActivity().getWindow()!=null){
                getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            beginConnect();
        }
    }
}
