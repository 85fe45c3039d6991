/*
 * Runs the Bluetooth device-picking step of device setup: it scans for nearby devices, lists them
 * with a selection, connects to the chosen one, reads the device's Wi-Fi AP list and then opens
 * the password, network-select or connecting page. Scan results enter through scanCallback into
 * addScanResult, which merges them into the adapter rows and keeps selectedDevice pointing at a
 * live entry. The setup button leads through startSetup, startConnect, connectListener,
 * continueAfterConnect and fetchWiFiList to navigateNext. UI work is funnelled through uiHandler's
 * numbered messages. The flags scanFoundDevice, connectStarted and navigated are shared by the
 * scan and connect callbacks, and startScan resets them.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.l.a.connect.WifiConnectManager;
import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.ApListCallback;
import com.galsaza.ble.manager.BleConnectCallback;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.ble.manager.ConnectStateListener;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BleEventLogger;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter.BleDeviceAdapter;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNoWifi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FragBLELink3DeviceList extends FragBLELink3Base {

    RecyclerView deviceListView;

    Button setupButton;

    TextView hintLabel;

    RefreshLayout refreshLayout;

    BleDeviceAdapter deviceAdapter;

    /**
     * Device the setup button acts on. It is set by a tap, by auto-selecting the first row, or by
     * being swapped for a fresher scan object for the same device. filterExpiredItems clears it
     * when its row expires.
     */
    private DeviceInfo selectedDevice;
    /**
     * Keyed by formatted MAC for devices that report isSupportedDevice(), and by name for all
     * others, matching the row-matching rule in addScanResult.
     */
    private ConcurrentHashMap<String, DeviceInfo> deviceMap = new ConcurrentHashMap<>();
    /**
     * Devices passed in before the view exists; onLocationGranted feeds them through addScanResult
     * before scanning starts.
     */
    List<DeviceInfo> initialDevices = new ArrayList<>();
    /**
     * AP list from the last successful fetch; the password and network-select pages receive this
     * list.
     */
    private List<ApItem> wifiList = new ArrayList<>();

    private boolean isConnecting = false;

    /**
     * Together with lastSelectTime, holds back list refreshes for 1.5 s after a tap so a new scan
     * result does not reset the list under the user's finger.
     */
    private boolean userSelected = false;
    private long lastSelectTime = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; it runs
     * only the delayed AP-list fetch, so removing uiHandler's messages does not cancel that fetch.
     */
    private Handler delayHandler = new Handler();
    /**
     * Message codes: 1 stops the refresh spinner, queues 2 and calls onBluetoothEnabled; 2
     * recomputes the setup button; 3 does nothing; 4 enables and 5 disables the button; 6 redraws
     * the list.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                uiHandler.sendEmptyMessage(2);
                onBluetoothEnabled();
            } else if (msg.what == 2) {
                updateSetupButton();
            } else if (msg.what == 3) {

            } else if (msg.what == 4) {
                setupButton.setEnabled(true);
            } else if (msg.what == 5) {
                setupButton.setEnabled(false);
            } else if (msg.what == 6) {
                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Mobile data counts as connectivity only when allowMobileDataSetup is on and an active
     * network is mobile. With neither Wi-Fi nor that case, a no-Wi-Fi page is pushed instead of
     * connecting.
     */
    private void startSetup() {
        WifiManager wifiManager = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
        boolean wifiActive = wifiManager.isWifiEnabled();
        if (config.FeatureFlags.allowMobileDataSetup) {
            if (WifiUtils.hasActiveNetwork() && WifiUtils.isMobileConnected()) {
                wifiActive = true;
            }
        }

        if (wifiActive) {
            if (selectedDevice == null) {
                Logger.e("BLE-SETUP", logTag + "找不到这个设备");
                return;
            }
            Logger.e("BLE-SETUP", logTag + " Selected BluetoothDevice: " + selectedDevice.getDevice().getName() + ", " + selectedDevice.getDevice().getAddress());
            startConnect();
        } else {
            if (config.FeatureFlags.easyLinkNoWifiPage) {
                FragEasyLinkNoWifi frag = new FragEasyLinkNoWifi();
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showFragment(frag, true);
            } else {
                FragBLELink3NoWiFi frag = new FragBLELink3NoWiFi();
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showFragment(frag, true);
            }
        }
    }

    /**
     * Clears every pending uiHandler message first, which also drops the 15-second scan-loading
     * timeout, then arms a 50-second timeout so the loading overlay cannot stay up forever if no
     * connect callback arrives.
     */
    private void startConnect() {
        // Set before any callback can fire so that scan callbacks stop hiding the loading overlay
        // while the connect is in progress.
        connectStarted = true;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        showLoading();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 50_000);
        Logger.e("BLE-SETUP", logTag + " onStartConnect");
        // Bonded devices go through WifiConnectManager only when bondedDeviceSetup is on; all
        // other devices use the BLE service manager. Both routes report to the same
        // connectListener.
        if (config.FeatureFlags.bondedDeviceSetup) {
            if (selectedDevice.isBonded()) {
                WifiConnectManager.getInstance().connect(selectedDevice, connectListener);
                return;
            }
        }

        LpBleServiceManager.getInstance().connect(selectedDevice, connectListener);
    }

    /**
     * Every failure path sends message 4 to re-enable the setup button and hides loading so the
     * user can try again; only onConnected continues the flow.
     */
    BleConnectCallback connectListener = new BleConnectCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onNotify(int status, String error) {
            Logger.e("BLE-SETUP", logTag + " onFailed: " + error);
            uiHandler.sendEmptyMessage(4);
            hideLoading();
        }

        @Override
        public void onConnected(BluetoothGatt gatt, int status) {
            Logger.e("BLE-SETUP", logTag + " onConnectSuccess");
            continueAfterConnect();
        }

        // Each connection-state change reaching this callback is handled as a drop, whatever
        // isConnected carries.
        @Override
        public void onConnectionChanged(boolean isConnected, BluetoothGatt gatt, int status) {
            Logger.e("BLE-SETUP", logTag + " onDisConnected");
            uiHandler.sendEmptyMessage(4);
            hideLoading();
        }

        @Override
        public void onError(Exception exception) {
            Logger.e("BLE-SETUP", logTag + " onConnectFail： " + exception.getLocalizedMessage());
            uiHandler.sendEmptyMessage(4);
            hideLoading();
        }
    };

    /**
     * Count of consecutive AP-list failures; it is reset only by a successful fetch.
     */
    private int retryCount = 0;
    private int retryDelay = 500;

    ApListCallback wifiListCallback = new ApListCallback() {

        @Override
        public void onSuccess(final List<ApItem> result) {
            retryCount = 0;

            int size = 0;
            if (result != null) {
                size = result.size();
            }
            Logger.e("BLE-SETUP", logTag + " getWiFiList onSuccess " + size);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    wifiList = result;
                    ApItem apItem = findCurrentApItem(result);
                    // Stops the scan on the same manager the connection was made through, chosen
                    // by the same bonded rule as startConnect.
                    if (config.FeatureFlags.bondedDeviceSetup) {
                        if (selectedDevice.isBonded()) {
                            WifiConnectManager.getInstance().stopScan();
                        } else {
                            LpBleServiceManager.getInstance().stopScan();
                        }
                    } else {
                        LpBleServiceManager.getInstance().stopScan();
                    }
                    hideLoading();
                    // A null apItem here means the phone's current SSID was not among the device's
                    // APs; navigateNext then also opens the network-select page.
                    navigateNext(apItem);
                }
            });
        }

        @Override
        public void onFailure(Exception e) {
            Logger.e("BLE-SETUP", logTag + " getWiFiList onFailed: " + e);
            // Retry a few times before giving up on the AP list
            if (retryCount <= 3) {
                retryCount++;
                try {
                    // Sleeps on whichever thread delivered the failure, delaying the next fetch by
                    // retryDelay (500 ms).
                    Thread.sleep(retryDelay);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                fetchWiFiList();
            } else {
                hideLoading();
                // If the fragment has lost its activity, navigation is skipped and only the button
                // is re-enabled.
                if (uiHandler == null || getHostActivity() == null) {
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(4);
                    }
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Giving up still moves on, with no matched AP, so the user can pick a
                        // network by hand.
                        navigateNext(null);
                    }
                });
            }
        }
    };

    /**
     * Returns the first AP whose decoded, quote-trimmed SSID equals the phone's current SSID
     * decoded and trimmed the same way. It returns null for a null or empty list, when the phone
     * reports no SSID, or when nothing matches.
     */
    private ApItem findCurrentApItem(List<ApItem> result) {
        ApItem apItem = null;
        if (result != null) {
            if (result.size() > 0) {
                String tmpCurrWiFiSSID = WifiUtils.getCurrentSsid();
                Logger.e("BLE-SETUP", logTag + " tmpCurrWiFiSSID: " + tmpCurrWiFiSSID);
                for (ApItem tmp : result) {
                    String dstSsidName = SsidUtils.decodeSsid(tmp.getSsid());
                    Logger.e("BLE-SETUP", logTag + " apItem step dst ssid: " + dstSsidName);
                    if (tmpCurrWiFiSSID != null) {
                        if (WAApplication.trimQuotes(SsidUtils.decodeSsid(tmpCurrWiFiSSID)).equals(WAApplication.trimQuotes(dstSsidName))) {
                            apItem = tmp;
                            break;
                        }
                    }
                }
            }
        }
        return apItem;
    }

    /**
     * Devices that are neither Zentalia nor bonded skip the AP-list fetch; the phone's current
     * SSID is used as the target network.
     */
    private void continueAfterConnect() {
        if (selectedDevice != null) {
            // Devices that are neither supported nor bonded skip the AP fetch, so the flow never
            // waits on a list they do not provide.
            if (!selectedDevice.isSupportedDevice() && !selectedDevice.isBonded()) {
                hideLoading();
                ApItem apItem = new ApItem();
                apItem.setSsid(WifiUtils.getCurrentSsid());
                apItem.setDisplaySSID(WifiUtils.getCurrentSsid());
                navigateNext(apItem);
                return;
            }
        }
        Logger.e("BLE-SETUP", logTag + " getWiFiList++");
        // Waits 1.5 s after the connect succeeds before asking for the AP list.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchWiFiList();
            }
        }, 1500);
    }

    /**
     * The navigated flag makes this run at most once per scan session, even if success and give-up
     * paths both reach it; startScan clears the flag.
     */
    private void navigateNext(ApItem apItem) {
        if (navigated) {
            return;
        }
        navigated = true;
        scanFoundDevice = false;
        connectStarted = false;
        // Without a matched AP, the password page is pushed and then the network-select page on
        // top of it; with one, the AP is stored on the activity and only the password page opens.
        if (apItem == null) {
            openPasswordPage();
            openNetworkSelectPage();
        } else {
            LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
            parentActivity.setApItem(apItem);
            openPasswordPage();
        }
    }

    private void fetchWiFiList() {
        // When reuseSavedApInfo is on and a saved record exists for the current SSID and this
        // device's bonded state, the flow jumps straight to the connecting page and no AP list is
        // fetched. Retries pass through this check again.
        if (config.FeatureFlags.reuseSavedApInfo) {
            String ssid = WifiUtils.getSsid();
            APItemInfo apInfo = SetupRecordStore.INSTANCE.getApInfo(ssid, selectedDevice.isBonded());
            Logger.log("BLE-SETUP", logTag + ":getWiFiList:ssid=" + ssid + ", apInfo=" + apInfo);
            if (apInfo != null) {
                hideLoading();
                openConnectingPage(apInfo);
                return;
            }
        }

        if (config.FeatureFlags.bondedDeviceSetup) {
            if (selectedDevice.isBonded()) {
                WifiConnectManager.getInstance().getApList(wifiListCallback);
                return;
            }
        }

        LpBleServiceManager.getInstance().fetchApList(wifiListCallback);
    }

    /**
     * Needs selectedDevice and wifiList to be set already; wifiList may still be empty if the
     * fetch never succeeded.
     */
    private void openPasswordPage() {
        FragBLELink3InputPWD frag = new FragBLELink3InputPWD();
        frag.setLinkMode(selectedDevice);
        frag.setApItems(wifiList);
        LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
        parentActivity.showFragment(frag, true);
    }

    private void openNetworkSelectPage() {
        FragBLELink3SelectNetwork frag = new FragBLELink3SelectNetwork();
        // An empty SSID is passed, so no network is preselected on that page.
        frag.setSsid("");
        frag.setDeviceInfo(selectedDevice);
        frag.setApList(wifiList);
        LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
        parentActivity.showFragment(frag, true);
    }

    private void openConnectingPage(APItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }

        // The saved record supplies both the AP and its password, so the connecting page can start
        // without user input.
        ApItem apItem = itemInfo.getApItem();

        FragBLELink3Connecting fragment = new FragBLELink3Connecting();

        fragment.setBleDevice(selectedDevice);
        fragment.setSsidPassword(apItem.getSsid(), itemInfo.getPassword());
        fragment.setApItem(apItem);

        LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
        parentActivity.showFragment(fragment, true);
    }

    /**
     * Merges one scan result into the adapter rows. It matches an existing row, refreshes its
     * timestamp or appends it, and then decides whether to redraw and whether to auto-select.
     * Devices with an empty name are dropped before anything changes.
     */
    private void addScanResult(DeviceInfo bleDevice) {
        // The rows are edited in place on the list the adapter returns. A null list is replaced
        // with a fresh one that only reaches the adapter through setItems.
        ArrayList<BLE3BluetoothItem> items = deviceAdapter.getItems();
        if(items == null){
            items = new ArrayList<>();
        }
        String scanItemMAC = SsidUtils.formatMac(bleDevice.getMac());
        if (StringUtils2.isEmpty(bleDevice.getDevice().getName())) {
            return;
        }
        boolean isZentaliaDevice = bleDevice.isSupportedDevice();
        boolean hasFound = false;
        for (int i = 0; i < items.size(); i++) {
            DeviceInfo oldDevice = items.get(i).bluetoothDevice;
            String oldMAC = SsidUtils.formatMac(oldDevice.getMac());
            // Devices flagged by isZentaliaDevice are matched by formatted MAC, and all others by
            // name, so two non-Zentalia devices with the same name share one row and one deviceMap
            // key.
            if (isZentaliaDevice) {
                if (oldMAC.equals(scanItemMAC)) {
                    items.get(i).bluetoothDevice = bleDevice;
                    items.get(i).time = System.currentTimeMillis();
                    items.set(i, items.get(i));
                    hasFound = true;
                    break;
                } else {
                    // While passing rows that do not match, a selection for the same MAC is
                    // swapped for this fresh DeviceInfo so the later connect uses the newest scan
                    // data.
                    if (selectedDevice != null) {
                        String selectMAC = SsidUtils.formatMac(selectedDevice.getMac());
                        if (selectMAC.equals(scanItemMAC)) {
                            selectedDevice = bleDevice;
                        }
                    }
                }
            } else {
                if (bleDevice.getName().equals(oldDevice.getName())) {
                    items.get(i).bluetoothDevice = bleDevice;
                    items.get(i).time = System.currentTimeMillis();
                    items.set(i, items.get(i));
                    hasFound = true;
                    break;
                } else {
                    // Same refresh as above for devices matched by name: a selection with this
                    // name is replaced by the new object.
                    if (selectedDevice != null) {
                        if (selectedDevice.getName().equals(bleDevice.getName())) {
                            selectedDevice = bleDevice;
                        }
                    }
                }
            }
        }

        // Only a device with no matching row is appended and recorded in deviceMap; an existing
        // row just gets the new object and a new timestamp.
        if (!hasFound) {
            BLE3BluetoothItem newInfo = new BLE3BluetoothItem();
            newInfo.bluetoothDevice = bleDevice;
            newInfo.time = System.currentTimeMillis();
            items.add(newInfo);
            if (isZentaliaDevice) {
                deviceMap.put(scanItemMAC, bleDevice);
            } else {
                deviceMap.put(bleDevice.getName(), bleDevice);
            }
            Logger.e("BLE-SETUP", logTag + " ble scan result add: " + bleDevice.getDevice().getName() + ",Mac: " + scanItemMAC);
        }

        // The filtered copy drops stale rows for display only; items still holds them.
        ArrayList<BLE3BluetoothItem> tmpAdapeterItems = filterExpiredItems(items);
        // Within 1.5 s of a tap the adapter is left alone. Example: tap at t=0 and a new device at
        // t=1.0 s leaves the list unchanged, while a new device at t=2.0 s clears userSelected and
        // redraws. Updates to existing rows never trigger a redraw here.
        if (userSelected && System.currentTimeMillis() - lastSelectTime < 1500) {

        } else {
            if (!hasFound) {
                userSelected = false;
                deviceAdapter.setItems(tmpAdapeterItems);
                uiHandler.sendEmptyMessage(6);
            }
        }
        // Once nothing is selected, the first live row is selected and the button and list are
        // refreshed; this is also how the first device found becomes the default.
        if (selectedDevice == null) {
            if (tmpAdapeterItems != null && tmpAdapeterItems.size() > 0) {
                selectedDevice = tmpAdapeterItems.get(0).bluetoothDevice;
                deviceAdapter.setSelectedPosition(0);
                uiHandler.sendEmptyMessage(2);
                uiHandler.sendEmptyMessage(6);
            }
        }
    }


    // Keeps only devices seen within the last 90 seconds
    private ArrayList<BLE3BluetoothItem> filterExpiredItems(List<BLE3BluetoothItem> bluetoothItems) {
        ArrayList<BLE3BluetoothItem> result = new ArrayList<>();
        if (bluetoothItems == null) {
            return result;
        }
        for (int i = 0; i < bluetoothItems.size(); i++) {
            BLE3BluetoothItem item = bluetoothItems.get(i);
            if (System.currentTimeMillis() - item.time < 1.5 * 60 * 1000) {
                result.add(item);
            } else {
                if (selectedDevice != null) {
                    if (selectedDevice.getName().equals(item.bluetoothDevice.getName())) {
                        selectedDevice = null;
                    }
                }
            }
        }
        return result;

    }

    /**
     * The button follows the adapter selection: with position -1 it is disabled and tinted with
     * the pressed colour as its normal colour; otherwise it is enabled and uses the normal button
     * colour.
     */
    private void updateSetupButton() {
        if (deviceAdapter == null) {
            return;
        }

        int btnBgColorNormal = config.ThemeColors.buttonColor;
        int btnBgColorPressed = config.ThemeColors.pressedColor;
        if (deviceAdapter.getSelectedPosition() == -1) {
            if (setupButton != null) {
                setupButton.setEnabled(false);
            }
            btnBgColorNormal = config.ThemeColors.pressedColor;
        } else {
            if (setupButton != null) {
                setupButton.setEnabled(true);
            }
        }

        // Tinting is applied only when a colour state list could be built; otherwise the mutated
        // drawable is used untinted.
        ColorStateList csl = SkinUtils.createColorStateList(btnBgColorNormal, btnBgColorPressed);
        Drawable drawable = SkinUtils.mutateDrawable(WAApplication.appResources.getDrawable(R.drawable.btn_background));
        if (csl != null) {
            drawable = SkinUtils.tintDrawable(drawable, csl);
        }

        if (drawable == null || setupButton == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Enabling and colours are updated regardless, but the background is replaced only when
        // tintButtonBackground is on.
        if (config.FeatureFlags.tintButtonBackground) {
            setupButton.setBackground(drawable);
        }
        setupButton.setTextColor(config.ThemeColors.buttonTextColor);
    }

    /**
     * Applies the theme's text colour and default button background without regard to selection;
     * updateSetupButton later applies the selection-dependent tint.
     */
    private void applyTheme() {

        if (hintLabel != null) {
            hintLabel.setTextColor(config.ThemeColors.listTextColor);
        }

        Drawable drawable = SkinUtils.getDefaultButtonBackground();

        if (drawable == null || setupButton == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (config.FeatureFlags.tintButtonBackground) {
            setupButton.setBackground(drawable);
        }
        setupButton.setTextColor(config.ThemeColors.buttonTextColor);
    }

    /**
     * True once any scan result arrives, so the 15-second loading timeout in startScan leaves the
     * overlay alone.
     */
    boolean scanFoundDevice = false;
    /**
     * True from startConnect until navigateNext, so scan callbacks do not hide the connect's
     * loading overlay.
     */
    boolean connectStarted = false;

    boolean navigated = false;

    /**
     * Despite the method names, onConnected here receives each scan hit, onDisconnected marks scan
     * end and onStatus reports a scan error code.
     */
    ConnectStateListener scanCallback = new ConnectStateListener() {
        @Override
        public void onConnected(DeviceInfo bleDevice) {
            scanFoundDevice = true;
            if (!connectStarted) {
                hideLoading();
            }
            Logger.e("BLE-SETUP", logTag + " ble scan result add: " + bleDevice.getDevice().getName() + ", mac: " + SsidUtils.formatMac(bleDevice.getMac()));
            // Bonded devices are listed only when bondedDeviceSetup is on.
            if (!config.FeatureFlags.bondedDeviceSetup) {
                if (bleDevice.isBonded()) {
                    return;
                }
            }
            // With skipPairableDevices on, pairable devices are hidden unless they also
            // auto-connect.
            if (config.FeatureFlags.skipPairableDevices) {
                if (bleDevice.isPairable() && !bleDevice.isAutoConnect()) {
                    return;
                }
            }
            addScanResult(bleDevice);
        }

        @Override
        public void onDisconnected() {
            if (!connectStarted) {
                hideLoading();
            }
            Logger.e("BLE-SETUP", logTag + "ble link scan finished.");
        }

        @Override
        public void onStatus(int errorCode) {
            if (!connectStarted) {
                hideLoading();
            }
            Logger.e("BLE-SETUP", logTag + " ble link scan failed.");
            // The error code is handed on so a scan error can be shown to the user over the host
            // activity.
            BleEventLogger.getInstance().showScanError(getHostActivity(), errorCode);
        }
    };


    public void setInitialDevices(List<DeviceInfo> initialDevices) {
        this.initialDevices = initialDevices;
    }

    /**
     * isDeviceListEmpty clears both the rows and deviceMap before scanning; isShowLoading shows a
     * searching overlay with a 15-second timeout that hides it only if nothing was found.
     */
    public void startScan(boolean isDeviceListEmpty, boolean isShowLoading) {
        if (isDeviceListEmpty) {
            if (deviceMap != null) {
                deviceMap.clear();
            }
            if (deviceAdapter != null) {
                deviceAdapter.clear();
            }
        }
        if (isShowLoading) {
            showLoadingText(SkinUtils.localize("search_Searching"));
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!scanFoundDevice) {
                        hideLoading();
                    }
                }
            }, 15 * 1000);
        }
        Logger.e("BLE-SETUP", logTag + " start scan ble...");
        // Resetting these flags reopens navigateNext and restores hiding of loading by scan
        // callbacks for the new session.
        scanFoundDevice = false;
        connectStarted = false;
        navigated = false;
        if (config.FeatureFlags.bondedDeviceSetup) {
            // This reads selectedDevice, which onLocationGranted sets to null before calling
            // startScan(false, false); with no selection, the BLE service scan is used.
            if (selectedDevice != null && selectedDevice.isBonded()) {
                WifiConnectManager.getInstance().startScan(scanCallback);
                return;
            }
        }

        LpBleServiceManager.getInstance().startScan(scanCallback);
    }

    /**
     * Stops only the BLE service manager's scan and forgets the selection and all listed devices.
     */
    public void resetState() {
        LpBleServiceManager.getInstance().stopScan();
        selectedDevice = null;
        isConnecting = false;
        if (deviceMap != null) {
            deviceMap.clear();
        }
        if (deviceAdapter != null) {
            deviceAdapter.clear();
        }
    }

    /**
     * Wires the row-tap and setup-button listeners; it reads deviceAdapter and setupButton, so
     * onLocationGranted must run first, as onCreateView does.
     */
    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        deviceAdapter.setListener(new BleDeviceAdapter.DeviceClickListener() {
            @Override
            public void onDeviceClick(DeviceInfo bleDevice, int position) {
                userSelected = true;
                lastSelectTime = System.currentTimeMillis();
                selectedDevice = bleDevice;
                deviceAdapter.setSelectedPosition(position);
                uiHandler.sendEmptyMessage(6);
                uiHandler.sendEmptyMessage(2);
            }
        });
        setupButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Queues a disable message before starting setup; failure callbacks send message 4
                // to re-enable the button.
                uiHandler.sendEmptyMessage(5);
                startSetup();
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyStepStyle(rootView);
        applyTheme();
    }

    /**
     * Binds views, builds the adapter and sets texts, then clears the selection, seeds the list
     * from initialDevices and starts a scan with no clearing and no loading overlay.
     */
    @Override
    public void onLocationGranted() {
        super.onLocationGranted();
        hintLabel = rootView.findViewById(R.id.tv_label1);

        deviceListView = rootView.findViewById(R.id.recycle_view);
        setupButton = rootView.findViewById(R.id.btn_setup);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is turned off; the layout stays only for its spinner, which message 1
        // stops.
        refreshLayout.setEnabled(false);

        setupButton.setText(SkinUtils.localize("newadddevice_Setup_this_device"));
        deviceAdapter = new BleDeviceAdapter(getHostActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListView.setLayoutManager(layoutManager);
        deviceListView.setAdapter(deviceAdapter);
        setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));
        if (hintLabel != null) {
            String devName = SkinUtils.localize("title_dev_add");
            String foundStr = String.format(SkinUtils.localize("newadddevice_We_found_new___"), devName);
            // When useFormattedFoundText is off and the fixed string exists, it replaces the
            // formatted one.
            if (!config.FeatureFlags.useFormattedFoundText) {
                if (SkinUtils.hasString("newadddevice_We_found_new_Device")) {
                    foundStr = SkinUtils.localize("newadddevice_We_found_new_Device");
                }
            }
            hintLabel.setText(foundStr);
        }
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
        isConnecting = false;
        // Cleared before seeding so the first seeded device is auto-selected by addScanResult.
        selectedDevice = null;

        if (initialDevices != null) {
            for (int i = 0; i < initialDevices.size(); i++) {
                addScanResult(initialDevices.get(i));
            }
        }
        startScan(false, false);
    }

    @Override
    public void onBluetoothDisabled() {
        LPFontUtils.getInstance().applyTextType(hintLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(setupButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that logTag already names this class when the base class's
        // onCreate runs.
        logTag = FragBLELink3DeviceList.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the setup hooks in a fixed order: views and scan first, then listeners, theme, shared
     * buttons and fonts. The layout is inflated with no parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_devicelist, null);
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
        // Pending timeouts and queued UI messages are dropped so none touch the views while
        // paused; the tap window is also cleared.
        userSelected = false;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updateSetupButton();
    }

    /**
     * Stops scanning and clears state. If the app already has devices, it closes the whole setup
     * activity; otherwise it returns to the device-search step.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        resetState();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (DeviceManager.getInstance().hasDevices()) {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
        } else {
            LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
            parentActivity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }

    }
}
