/*
 * Drives the device-search page of an add-device flow hosted by LinkDeviceAddActivity. onResume
 * starts a SearchThread that polls every 300 ms. Each poll counts master devices in DeviceManager
 * and posts the count to updateSearchResult on the main-thread uiHandler. updateSearchResult sets
 * the result text, radar, buttons and hints, and may call exitSearch, which finishes the activity.
 * The same uiHandler animates the searching hint every 500 ms and ends the BLE scan on message
 * 2000. A broadcast receiver, live between onCreateView and onDestroyView, toggles the
 * Wi-Fi-dependent controls and moves to the no-Wi-Fi step when Wi-Fi is disabled.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.l.a.connect.WifiConnectManager;
import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ConnectStateListener;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.AppPrefs;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.utils.BleSetupManager;
import com.galsaza.utils.DeviceSession;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BleEventLogger;
import com.galsaza.utils.ble.BleServiceManager;
import com.galsaza.utils.device.RouterInfoHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.Radar;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3HelperH5;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3IndicatorNotOn;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLElink3Product;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uses initPageView, applyStepStyle, checkNetworkState and onPrevClicked from FragDirectLinkBase.
 * Most callbacks assume the host activity is a LinkDeviceAddActivity, because they cast
 * getActivity() to it.
 */
public class FragEasyLinkNewSearchDevices extends FragDirectLinkBase {

    /**
     * Delay after startBleScan before message 2000 ends the BLE scan. The scan ends sooner if
     * bleScanCallback accepts a device.
     */
    private static final int SEARCH_TIMEOUT_MS = 15000;
    /**
     * Delay between scheduling showTipsIfNoDevices in updateSearchResult and running it on
     * mainHandler.
     */
    private static final int DEVICE_FOUND_DELAY_MS = 1200;
    /**
     * isThresholdReached compares the counter value from before its own increment. It therefore
     * turns true on the eleventh empty poll and stays true after that.
     */
    private static final int THRESHOLD_CHECK_COUNT = 10;
    /**
     * Minimum empty-poll count before updateSearchResult may schedule the tips. With the 300 ms
     * poll interval, this is reached after roughly 1.2 s of polls that found no device.
     */
    private static final int RWES_CHECK_THRESHOLD = 4;
    /**
     * Sleep between iterations of pollLoop, so updateSearchResult is posted about three times a
     * second.
     */
    private static final long POLL_INTERVAL_MS = 300L;

    private View rootView = null;
    private TextView noInternetHint = null;
    private TextView searchHint = null;
    private TextView deviceStatusHint = null;
    private TextView hintView = null;
    private Button btnAddDevice = null;
    private TextView faqView;
    /**
     * Built in bindViews and read by uiHandler on every animation tick, so it must be set before
     * the first message 0 is handled.
     */
    private String searchingText = null;
    private Button btnWifiSetting;
    private RelativeLayout dialogLayout = null;
    private TextView titleText = null;
    private Button btnDirect;
    private TextView subtitleText = null;
    private TextView tipText = null;
    private ImageView imageView = null;
    /**
     * Number of animation phases. msg.what cycles through 0 to 5, one step per tick.
     */
    private static int maxDots = 6;
    private boolean pendingFlag = false;
    /**
     * When false, onResume creates a SearchThread without starting it. Within this class it stays
     * true.
     */
    private boolean autoStartSearch = true;
    /**
     * Gates showBleDialog in onResume, together with the BLE setup feature flags.
     */
    private boolean bleDialogEnabled = true;
    private Button btnConfirm;
    private Radar radar;
    private TextView searchResults;
    private TextView varoWifiHint;
    private TextView buttonHint;
    /**
     * Created in onResume, then stopped and set to null in onPause and in onSearchTimeout. Null
     * means no poll loop is running. updateSearchResult checks it before touching the button
     * state.
     */
    private SearchThread searchThread;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * When true, onPrevClicked also finishes the host activity.
     */
    private boolean finishOnStop = false;
    /**
     * Static, so it is shared by every instance of this fragment. It carries only the delayed tips
     * runnable, and each removeCallbacksAndMessages(null) on it cancels any tips still pending.
     */
    private static Handler mainHandler = new Handler();
    /**
     * Set once the tips are scheduled, so each fragment instance schedules them at most once.
     */
    private boolean tipsShown = false;

    /**
     * Set true by the BLE setup listener's onFinish and false by its onStart. While it is true,
     * exitSearch leaves services running and keeps the activity open.
     */
    boolean bleDialogShowing = false;
    // Message 2000 ends the BLE search; any other value animates the searching hint.
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what doubles as the animation phase. The next phase is posted from here.
            int phase = msg.what;
            String text = searchingText;
            if (phase == 2000) {
                onSearchTimeout();
                return;
            }

            // The text set here does not change with the phase. With searchTitleWithName, the
            // plain searchingText replaces the suffixed version right after.
            searchHint.setText(text + "  ...");
            if (FeatureFlags.searchTitleWithName) {
                searchHint.setText(searchingText);
            }

            if (FeatureFlags.directEz3Flow) {
                searchHint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            // Wraps at maxDots. For example, phase 5 gives 6, which is not below 6, so the next
            // tick is 0. The loop runs until removeCallbacksAndMessages(null) clears the handler
            // in onSearchTimeout, bleScanCallback or onDestroyView.
            int next = phase + 1;
            if (next >= maxDots) {
                next = 0;
            }
            sendEmptyMessageDelayed(next, 500L);
        }
    };

    /**
     * Keyed by device name, so two scanned devices with the same name keep only the last one
     * reported. ConcurrentHashMap rejects null keys, so a device with a null name would throw in
     * put.
     */
    private ConcurrentHashMap<String, DeviceInfo> foundDevices = new ConcurrentHashMap();

    /**
     * Passed to LpBleServiceManager.startScan in startBleScan. onConnected is invoked for each
     * scanned device.
     */
    ConnectStateListener bleScanCallback = new ConnectStateListener() {
        @Override
        public void onConnected(DeviceInfo deviceInfo) {
            // Bonded devices are ignored unless bleConnectMode is on.
            if (!FeatureFlags.bleConnectMode && deviceInfo.isBonded()) {
                return;
            }

            // Under bleAutoConnectOnly, a pairable device that is not marked auto-connect is
            // ignored.
            if (FeatureFlags.bleAutoConnectOnly && deviceInfo.isPairable() && !deviceInfo.isAutoConnect()) {
                return;
            }

            foundDevices.put(deviceInfo.getName(), deviceInfo);
            // Clearing the handler drops the pending 15 s timeout, the animation tick and any
            // runnables posted to uiHandler. Those include queued updateSearchResult posts and the
            // delayed checks from showBleDialog and the add-device button. Sending 2000 then ends
            // the scan at once through onSearchTimeout.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.sendEmptyMessage(2000);
        }

        @Override
        public void onDisconnected() {
            LogManager.logger.e("BLE-SETUP", "FragEasyLinkNewSearchDevices  on Searching page start scan ble device finish---");
        }

        @Override
        public void onStatus(int status) {
            // Hands the raw scan status to BleEventLogger, which decides what error to show.
            BleEventLogger.getInstance().showScanError(FragEasyLinkNewSearchDevices.this.getActivity(), status);
        }
    };

    /**
     * Guards registerWifiReceiver and unregisterWifiReceiver, so the receiver is registered at
     * most once and only unregistered when registered.
     */
    private boolean receiverRegistered = false;
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action string, including its double space, must match the one added to the
            // filter in registerWifiReceiver exactly. Changing one without the other stops this
            // branch from firing.
            if (action.equals("wifi  connected")) {
                LogManager.logger.e("EZLINK", "FragEasyLinkNewSearchDevices  searching page wifi Connected");
                setWifiConnectedState(true);
            } else if (action.equals("wifi disconnected")) {
                LogManager.logger.e("EZLINK", "FragEasyLinkNewSearchDevices  searching page wifi Disconnected");
                setWifiConnectedState(false);
                // The settings button and hint are re-shown only when the views are bound.
                // setWifiConnectedState itself does nothing before bindViews has run.
                if (btnWifiSetting != null) {
                    btnWifiSetting.setVisibility(View.VISIBLE);
                    setHintVisibility(View.VISIBLE);
                }
            }

            // In the Wi-Fi state extra, 0 is only the
            // default used when the extra is missing.
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                int wifiState = intent.getIntExtra("wifi_state", 0);
                // Only the disabled state acts here. The enabling, enabled, disabling and unknown
                // states fall through with no change.
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    // With mobileNetworkSetup, the Wi-Fi controls are hidden first. The step
                    // switch is then skipped when mobile data provides an active network.
                    if (FeatureFlags.mobileNetworkSetup) {
                        setWifiConnectedState(false);
                        if (WifiUtils.isMobileConnected() && WifiUtils.hasActiveNetwork()) {
                            return;
                        }
                    }

                    // No step switch happens while the add-device frame already shows
                    // FragEasyLinkNewConnectNetwork.
                    if (getActivity()
                            .getSupportFragmentManager()
                            .findFragmentById(
                                    R.id.vlink_add_frame) instanceof FragEasyLinkNewConnectNetwork) {
                        return;
                    }

                    // Otherwise the host moves to the LINK_NOWIFI step. The cast fails if the host
                    // is not a LinkDeviceAddActivity.
                    LogManager.logger.e("EZLINK", "FragEasyLinkNewSearchDevices  searching page no wifi");
                    ((LinkDeviceAddActivity) getActivity())
                            .switchToStep(
                                    LinkDeviceAddActivity.STEPLINK.LINK_NOWIFI);
                }
            }
        }
    };

    /**
     * Checks, in order, the BLE system feature, API level 21 or above, and a non-null adapter. The
     * first failure shows the failure toast and stops; passing all three continues to
     * checkBluetoothEnabled. It is reached from onRequestPermissionsResult after request code 1 is
     * granted.
     */
    private void checkBluetoothSupport() {
        if (!getActivity().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("content_Fail"));
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("content_Fail"));
            } else {
                if (getActivity() == null) {
                    return;
                }

                BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                this.bluetoothAdapter = bluetoothManager.getAdapter();
                if (this.bluetoothAdapter == null) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("content_Fail"));
                } else {
                    this.checkBluetoothEnabled();
                }
            }
        }
    }

    /**
     * With Bluetooth off, this asks the user to enable it using request code 1. With Bluetooth on,
     * it starts the scan directly. A null adapter does nothing.
     */
    private void checkBluetoothEnabled() {
        LogManager.logger.e("BLE-SETUP", "FragEasyLinkNewSearchDevices  checkBTEnable++");
        if (this.bluetoothAdapter != null) {
            if (!this.bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                this.startActivityForResult(enableBtIntent, 1);
            } else {
                this.startBleScan();
            }
        }
    }

    /**
     * First restores the selected device as the current device, unless it is a build backup. It
     * then returns early if the activity is gone or the BLE service manager is ready. Otherwise,
     * unless the BLE dialog is showing, it stops BLE setup, disconnects and clears listeners, and
     * finishes the host activity.
     */
    private void exitSearch() {
        String deviceKey = AppPrefs.getSelectedDeviceKey();
        if (!TextUtils.isEmpty(deviceKey)) {
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceKey);
            if (deviceItem != null && !deviceItem.devStatus.isBuildBackup()) {
                WAApplication.applicationInstance.currentDevice = deviceItem;
            }
        }

        if (this.getActivity() == null) {
            return;
        }

        // A ready BLE service keeps the search page open. In that case the current-device update
        // above is the only effect.
        if (BleServiceManager.INSTANCE.isReady()) {
            return;
        }

        if (!this.bleDialogShowing) {
            BleServiceManager.INSTANCE.stop();
            if (FeatureFlags.bleConnectMode) {
                WifiConnectManager.getInstance().disconnect();
                // Only in bleConnectMode is the Wi-Fi config connection dropped and its listener
                // cleared with null.
                WifiConnectManager.getInstance().addConfigListener(null);
            }

            LpBleServiceManager.getInstance().disconnect();
            LpBleServiceManager.getInstance().registerStateListener(null);
            // Finishes the whole add-device activity, not only this fragment.
            this.getActivity().finish();
        }
    }

    /**
     * Opens ContainerActivity with FRAGMENT_TAG "Out_Door", then calls exitSearch. exitSearch
     * finishes this activity unless the BLE service is ready or the BLE dialog is showing.
     */
    private void openOutdoorMode() {
        if (this.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(this.getActivity(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Out_Door");
        this.getActivity().startActivity(intent);
        this.exitSearch();
    }

    /**
     * Delegates to the host only when it is a LinkDeviceAddActivity. Any other host does nothing.
     */
    private void openFeedback() {
        if (this.getActivity() == null) {
            return;
        }

        if (this.getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) this.getActivity()).openFeedback(this.getActivity());
        }
    }

    /**
     * Launches the system Wi-Fi settings screen through the platform action string.
     */
    private void openWifiSettings(View view) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        startActivity(intent);
    }

    /**
     * Bound to the direct-mode button in setupClickListeners. It goes straight to exitSearch.
     */
    private void onExitClick(View view) {
        exitSearch();
    }

    /**
     * Bound to the confirm button. It takes the same exit path as the direct-mode button.
     */
    private void onConfirmClick(View view) {
        exitSearch();
    }

    /**
     * With faqAsSettingsButton, the FAQ view opens the extend dialog through openSmartHubSetup.
     * Otherwise it opens the FAQ page.
     */
    private void onFaqClick(View view) {
        if (FeatureFlags.faqAsSettingsButton) {
            openSmartHubSetup();
        } else {
            openSetupPage();
        }
    }

    /**
     * Pushes either the product page with page type "deviceadd" or the H5 helper with an empty URL
     * into vlink_add_frame. The final argument true is passed the same way to both.
     */
    private void onHelpClick(View view) {
        LogManager.logger.e("UI", "FragEasyLinkNewSearchDevices:initHelpEvet:onClick");
        if (FeatureFlags.productHelpPage) {
            FragBLElink3Product frag = new FragBLElink3Product();
            frag.setPageType("deviceadd");
            FragmentUtils.addFragment(getActivity(), R.id.vlink_add_frame, frag, true);
        } else {
            FragBLELink3HelperH5 frag = new FragBLELink3HelperH5();
            frag.setUrl("");
            FragmentUtils.addFragment(getActivity(), R.id.vlink_add_frame, frag, true);
        }
    }

    private void openSetupPage() {
        if (this.getActivity() == null) {
            return;
        }

        if (this.getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) this.getActivity()).openFaq(this.getActivity());
        }
    }

    /**
     * The flag stops the same receiver from being registered twice. Registered in onCreateView
     * and unregistered in onDestroyView.
     */
    private void registerWifiReceiver() {
        if (getActivity() == null) {
            return;
        }

        if (!receiverRegistered) {
            // STATE_CHANGE and CONNECTIVITY_CHANGE also reach the receiver. onReceive acts only on
            // the two custom actions and WIFI_STATE_CHANGED, so those two broadcasts cause no
            // change.
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getActivity().registerReceiver(wifiReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Runs on the search thread on every poll. A null or empty master list gives 0, otherwise its
     * size.
     */
    private int countFoundDevices() {
        List<DeviceItem> masterDevices = DeviceManager.getInstance().getMasterDevices();
        return masterDevices != null && masterDevices.size() != 0 ? masterDevices.size() : 0;
    }

    /**
     * Switches the host to the Bluetooth smart-hub tips step. It is used by showTipsIfNoDevices
     * when the router is a BT hub.
     */
    private void showBtSmartHubTips() {
        if (getActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getActivity())
                .switchToStep(
                        LinkDeviceAddActivity.STEPLINK.LINK_BT_SMART_HUB_TIPS);
    }

    /**
     * Switches the host to the control-failure tips step. This is the non-BT-hub branch of
     * showTipsIfNoDevices.
     */
    private void showCtrlFailTips() {
        if (getActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getActivity())
                .switchToStep(
                        LinkDeviceAddActivity.STEPLINK.LINK_GET_CTRL_FAIL_TIPS);
    }

    private void reserved() {
    }

    /**
     * Shows the host's extend dialog. Only a LinkDeviceAddActivity host reacts.
     */
    private void openSmartHubSetup() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).showExtendDialog(getActivity());
        }
    }

    /**
     * Does nothing until the add button, status hint and settings button are all bound. The
     * connected case shows the add button, status hint and Wi-Fi hint. The disconnected case hides
     * them and the direct button. Both cases hide the settings button, so callers that want it
     * visible set it after this call, as onResume and the receiver do.
     */
    private void setWifiConnectedState(boolean isConnected) {
        if (btnAddDevice != null && deviceStatusHint != null && btnWifiSetting != null) {
            if (isConnected) {
                setHintVisibility(View.VISIBLE);
                btnAddDevice.setVisibility(View.VISIBLE);
                deviceStatusHint.setVisibility(View.VISIBLE);
            } else {
                setHintVisibility(View.GONE);
                btnAddDevice.setVisibility(View.INVISIBLE);

                if (FeatureFlags.directModeButton && btnDirect != null) {
                    btnDirect.setVisibility(View.GONE);
                }

                deviceStatusHint.setVisibility(View.INVISIBLE);
            }

            btnWifiSetting.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on message 2000. Clearing uiHandler also stops the hint animation and drops queued
     * result updates. The BLE scan then stops, and the search thread is stopped from a posted
     * runnable that runs after the clear.
     */
    private void onSearchTimeout() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        LpBleServiceManager.getInstance().stopScan();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (searchThread != null) {
                    searchThread.stopLoop();
                    searchThread = null;
                }

                if (foundDevices != null) {
                    int size = foundDevices.size();
                }
            }
        });
    }

    /**
     * Called from the search thread. Everything happens inside a runnable posted to uiHandler, so
     * views are touched only on the main thread. A count above zero updates the results and
     * buttons; zero tracks empty polls and may schedule tips.
     */
    private void updateSearchResult(final int count, final boolean shouldExit) {
        uiHandler.post(new Runnable() {

            // Rechecks the device count when the delayed tips run. If devices have appeared in the
            // meantime, it cancels the remaining tips posts instead.
            private void showTipsIfNoDevices() {
                if (countFoundDevices() > 0) {
                    mainHandler.removeCallbacksAndMessages(null);
                    return;
                }
                if (RouterInfoHelper.INSTANCE.isBtHub()) {
                    showBtSmartHubTips();
                } else {
                    showCtrlFailTips();
                }
            }

            @Override
            public void run() {
                if (count > 0) {
                    // Uses the plural key by default and the singular key for exactly one device,
                    // then inserts the count. For example, count 3 produces the plural string
                    // formatted with 3.
                    String devicesFoundText = SkinUtils.localize("adddevice_Found____devices");
                    if (count == 1) {
                        devicesFoundText = SkinUtils.localize("adddevice_Found____device");
                    }

                    searchResults.setText(String.format(devicesFoundText, count));
                    searchResults.setVisibility(View.VISIBLE);
                    // The radar, buttons and hints change only while a search thread exists.
                    if (searchThread != null) {
                        if (radar != null) {
                            radar.setCountOfDevices(DeviceManager.getInstance().getMasterDevices());
                        }

                        btnAddDevice.setVisibility(View.INVISIBLE);

                        if (FeatureFlags.directModeButton && btnDirect != null) {
                            btnDirect.setVisibility(View.GONE);
                        }

                        deviceStatusHint.setVisibility(View.INVISIBLE);
                        setHintVisibility(View.INVISIBLE);
                        boolean isWifiConnected = checkNetworkState();
                        if (count == 1) {
                            List<DeviceItem> devices = DeviceManager.getInstance().getMasterDevices();
                            DeviceItem currentDevice = null;
                            if (devices != null && devices.size() > 0) {
                                currentDevice = devices.get(0);
                            }

                            if (currentDevice != null && (!TextUtils.equals(currentDevice.devStatus.eth2, "0.0.0.0") || FeatureFlags.directModeButton)) {
                                isWifiConnected = true;
                            }
                        }

                        // When off the network, the add button and direct button are shown. The
                        // hint wording and button label depend on directEz3Flow.
                        if (!isWifiConnected) {
                            if (btnAddDevice != null) {
                                btnAddDevice.setVisibility(View.VISIBLE);
                            }
                            if (FeatureFlags.directModeButton && btnDirect != null) {
                                btnDirect.setVisibility(View.VISIBLE);
                            }
                            if (noInternetHint != null) {
                                if (FeatureFlags.directEz3Flow) {
                                    noInternetHint.setText(SkinUtils.localize("adddevice_The_device_is_not_connected_to_the_Wi_Fi_network_yet__Click____Connect____to_connect_it_to_network_"));
                                    noInternetHint.setTextColor(ThemeColors.b_font_red);
                                    btnAddDevice.setText(SkinUtils.localize("adddevice_Connect"));
                                } else {
                                    noInternetHint.setText(SkinUtils.localize("adddevice_The_device_is_not_connected_to_the_Wi_Fi_network_yet__Click__Add_Device__to_connect_it_to_network_"));
                                    btnAddDevice.setText(SkinUtils.localize("adddevice_Add_Device"));
                                }
                                noInternetHint.setVisibility(View.VISIBLE);
                            }
                        } else if (noInternetHint != null) {
                            noInternetHint.setText("");
                            noInternetHint.setVisibility(View.INVISIBLE);
                        }

                        // isRepeatCall increments on every call and is true only from the second
                        // call. The first poll that finds devices therefore never exits; later
                        // polls exit when the device counts as on the network.
                        if (searchThread.isRepeatCall()) {
                            if (getActivity() == null) {
                                return;
                            }

                            if (isWifiConnected) {
                                exitSearch();
                            }
                        }
                    }

                    // shouldExit is true only on the final update from pollLoop's idle check.
                    if (shouldExit) {
                        exitSearch();
                    }

                    // Any tips already scheduled are cancelled once devices are found.
                    mainHandler.removeCallbacksAndMessages(null);
                } else {
                    if (searchThread != null) {
                        // Each empty poll increments checkCount here. From the eleventh empty poll
                        // on, the result text is cleared and the connected controls are restored.
                        if (searchThread.isThresholdReached()) {
                            searchResults.setText("");
                            searchResults.setVisibility(View.INVISIBLE);
                            setWifiConnectedState(true);
                            if (noInternetHint != null) {
                                noInternetHint.setText("");
                                noInternetHint.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Under errorDeviceCheck, known error devices trigger an exit. The method
                        // returns here either way, so the tips below are never scheduled under
                        // this flag.
                        if (FeatureFlags.errorDeviceCheck) {
                            if (ErrorDeviceManager.getInstance().getShowErrorDevices().size() > 0) {
                                mainHandler.removeCallbacksAndMessages(null);
                                exitSearch();
                            }
                            return;
                        }
                        if (tipsShown) {
                            return;
                        }
                        // checkCount already includes this poll's increment, so the fourth empty
                        // poll can qualify. The tips are then scheduled DEVICE_FOUND_DELAY_MS
                        // later, if there are no discovery records and the BLE service is not
                        // ready.
                        if (searchThread.getCheckCount() >= RWES_CHECK_THRESHOLD && !org.teleal.cling.protocol.DiscoveryRecords.getInstance().hasRecords()) {
                            if (BleServiceManager.INSTANCE.isReady()) {
                                return;
                            }
                            tipsShown = true;
                            mainHandler.removeCallbacksAndMessages(null);
                            mainHandler.postDelayed(() -> {
                                showTipsIfNoDevices();
                            }, DEVICE_FOUND_DELAY_MS);
                        }
                    } else {
                        // With no search thread, only the result text is cleared.
                        searchResults.setText("");
                        searchResults.setVisibility(View.INVISIBLE);
                    }
                    // A final idle-timeout update with no devices restores the connected controls.
                    if (shouldExit) {
                        setWifiConnectedState(true);
                    }
                }
            }
        });
    }

    /**
     * When showWifiHint is off, the hint is forced invisible whatever value is passed.
     */
    private void setHintVisibility(int visibility) {
        if (this.varoWifiHint != null) {
            if (!FeatureFlags.showWifiHint) {
                this.varoWifiHint.setVisibility(View.INVISIBLE);
            } else {
                this.varoWifiHint.setVisibility(visibility);
            }
        }
    }

    /**
     * rootView is inflated once and reused on later calls until onDestroyView sets it to null. The
     * order matters: views are bound before the listeners and theme use them, and the receiver is
     * registered last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.frag_link_add_new, null
            );
        }

        bindViews();
        setupClickListeners();
        applyTheme();
        registerWifiReceiver();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears uiHandler, which stops the animation, the scan timeout and queued updates. It also
     * unregisters the receiver and drops rootView, so the next onCreateView inflates again. The
     * search thread itself is stopped in onPause.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        unregisterWifiReceiver();
        rootView = null;
    }

    /**
     * stopLoop takes effect at the end of the current iteration, so one more update may still be
     * posted. A new thread is created on the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (searchThread != null) {
            searchThread.stopLoop();
            searchThread = null;
        }
    }

    /**
     * Request code 1 with the first permission granted (0 is PERMISSION_GRANTED) runs the
     * Bluetooth support check and clears LinkDeviceAddActivity.defaultFlag. A denied request does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0 && getActivity() != null) {
                this.checkBluetoothSupport();
                LinkDeviceAddActivity.defaultFlag = false;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Under outdoorModeSetup, a selectedIndex other than -1 sends the user to outdoor mode and
        // skips the rest of resume.
        if (FeatureFlags.outdoorModeSetup && WAApplication.selectedIndex != -1) {
            openOutdoorMode();
            return;
        }

        if (bleDialogEnabled) {
            if (FeatureFlags.bleLinkSetup || FeatureFlags.bleLinkWpsSetup || FeatureFlags.bleLink3Setup) {
                showBleDialog();
            }
        }

        // Only one poll thread runs at a time. One left from a resume without an intervening pause
        // is kept.
        if (searchThread == null) {
            searchThread = new SearchThread();
            if (autoStartSearch) {
                searchThread.start();
            }
        }

        // With Wi-Fi disconnected, the controls take the disconnected layout. The settings button
        // is shown unless mobileNetworkSetup finds an active mobile network.
        if (WifiUtils.isWifiDisconnected()) {
            setWifiConnectedState(false);

            if (FeatureFlags.mobileNetworkSetup) {
                boolean hasWifi = WifiUtils.hasActiveNetwork() && WifiUtils.isMobileConnected();
                if (hasWifi) {
                    btnWifiSetting.setVisibility(View.INVISIBLE);
                } else {
                    btnWifiSetting.setVisibility(View.VISIBLE);
                }
            } else {
                btnWifiSetting.setVisibility(View.VISIBLE);
            }

            setHintVisibility(View.VISIBLE);
        } else {
            // This branch also starts from the hidden layout. Later updateSearchResult calls show
            // the add button or restore the connected controls as polls come in.
            setWifiConnectedState(false);
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Only when finishOnStop is set does going back close the host activity.
        if (finishOnStop) {
            getActivity().finish();
        }
    }

    /**
     * Starts BLE setup with a listener that tracks bleDialogShowing. onFinish sets it true;
     * onStart sets it false and, 2 s later, exits the search if DeviceManager has devices.
     */
    private void showBleDialog() {
        BleSetupManager.SetupListener bleListener = new BleSetupManager.SetupListener() {
            @Override
            public void onStart() {
                super.onStart();
                bleDialogShowing = false;
                LogManager.logger.e("BLE-SETUP", "FragEasyLinkNewSearchDevices  onBLEDialogDismiss");
                // Posted on uiHandler, so a removeCallbacksAndMessages(null) before the 2 s elapse
                // cancels this check. That happens on timeout, on an accepted scan result and in
                // onDestroyView.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DeviceManager.getInstance().hasDevices()) {
                            exitSearch();
                        }
                    }
                }, 2000L);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                bleDialogShowing = true;
                LogManager.logger.e("BLE-SETUP", "FragEasyLinkNewSearchDevices  onBLEDialogShow");
            }
        };
        BleServiceManager.INSTANCE.startBleSetup(true, bleListener);
    }

    /**
     * Stops any running scan, then starts a new one with bleScanCallback. Message 2000 is
     * scheduled SEARCH_TIMEOUT_MS (15 s) later to end the scan if no device was accepted sooner.
     */
    private void startBleScan() {
        LpBleServiceManager.getInstance().stopScan();
        LogManager.logger.e("BLE-SETUP", "FragEasyLinkNewSearchDevices  on Searching page start scan ble device+++");
        LpBleServiceManager.getInstance().startScan(bleScanCallback);
        uiHandler.sendEmptyMessageDelayed(2000, SEARCH_TIMEOUT_MS);
    }

    /**
     * The flag is cleared before the activity check. When the activity is already gone, the
     * receiver is not unregistered, yet the flag reads as unregistered.
     */
    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;

            if (getActivity() == null) {
                return;
            }

            if (wifiReceiver != null) {
                getActivity().unregisterReceiver(wifiReceiver);
            }
        }
    }

    /**
     * Inner thread that calls countFoundDevices and updateSearchResult on a fixed interval. Its
     * counters are AtomicIntegers, updated from runnables running on the main thread.
     */
    class SearchThread extends Thread {
        private boolean running = true;
        /**
         * Reset when polling starts and on every poll skipped for lack of Wi-Fi. Idle time is
         * measured from here.
         */
        private long lastActivityTime = 0L;
        /**
         * Idle time after which pollLoop sends a final update with shouldExit true and stops.
         */
        private long timeoutMillis = Long.MAX_VALUE;
        private long lastCheckTime = 0L;
        private AtomicInteger attemptCount = new AtomicInteger(0);
        private AtomicInteger checkCount = new AtomicInteger(0);

        /**
         * getAndAdd returns the value before the increment. The first call sees 0 and returns
         * false; every later call returns true.
         */
        public boolean isRepeatCall() {
            return this.attemptCount.getAndAdd(1) >= 1;
        }

        /**
         * The first ten calls see 0 to 9 and return false. The eleventh and every later call
         * return true.
         */
        public boolean isThresholdReached() {
            return this.checkCount.getAndAdd(1) >= THRESHOLD_CHECK_COUNT;
        }

        /**
         * Reads the counter without incrementing it.
         */
        public int getCheckCount() {
            return this.checkCount == null ? 0 : this.checkCount.get();
        }

        /**
         * Ends the loop at the next while check, after the current sleep and update.
         */
        public void stopLoop() {
            this.running = false;
        }

        /**
         * Each iteration sleeps, skips the update when Wi-Fi is unusable, then either sends the
         * final timed-out update or an ordinary one.
         */
        private void pollLoop() {
            lastActivityTime = System.currentTimeMillis();

            do {
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    // An interrupt does not end the loop. Polling continues until running is
                    // false.
                    e.printStackTrace();
                }

                // Without usable Wi-Fi the idle timer keeps restarting.
                if (WifiUtils.isWifiDisconnected()) {
                    // With mobileNetworkSetup, a disconnected Wi-Fi still counts as usable when
                    // there is an active network and mobile data. Without that flag the poll is
                    // always skipped. The continue in a do-while still evaluates while(running).
                    if (!FeatureFlags.mobileNetworkSetup) {
                        lastActivityTime = System.currentTimeMillis();
                        continue;
                    }

                    boolean hasWifi = WifiUtils.hasActiveNetwork() && WifiUtils.isMobileConnected();
                    if (!hasWifi) {
                        lastActivityTime = System.currentTimeMillis();
                        continue;
                    }
                }

                lastCheckTime = System.currentTimeMillis();
                // For example, after a stretch without Wi-Fi, idle time counts from the last
                // skipped poll, not from the thread start.
                long idleTime = lastCheckTime - lastActivityTime;
                int deviceCount;
                // The timed-out branch posts one last update with shouldExit true and ends the
                // thread itself.
                if (idleTime >= timeoutMillis) {
                    deviceCount = countFoundDevices();
                    updateSearchResult(deviceCount, true);
                    running = false;
                    return;
                }

                // Ordinary poll: the count is posted without exiting.
                deviceCount = countFoundDevices();
                updateSearchResult(deviceCount, false);
            } while (running);
        }

        @Override
        public void run() {
            super.run();
            pollLoop();
        }
    }

    /**
     * Under customFonts, hint and result texts get the primary font and both buttons the secondary
     * font.
     */
    private void applyFonts() {
        if (FeatureFlags.customFonts) {
            FontApplier.getInstance().applyFont(searchHint, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(searchResults, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(deviceStatusHint, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(varoWifiHint, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(btnAddDevice, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(btnWifiSetting, FontConfig.getInstance().getSecondaryFont());
        }
    }

    /**
     * initPageView runs first, then the click handlers, which need bindViews to have run
     * already. The add-device handler picks the next setup step from the feature flags, in this
     * order: Baidu login, WPS, direct mode on a known BSSID, then the BLE and direct variants.
     */
    public void setupClickListeners() {

        initPageView(rootView);

        this.btnAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session source is set before any branch chooses a step.
                DeviceSession.INSTANCE.setSource("3");
                DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;

                if (FeatureFlags.baiduLogin) {
                    ((LinkDeviceAddActivity) getActivity())
                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BAIDU_LOGIN_READY);
                    return;
                }

                if (FeatureFlags.wpsSetup) {
                    ((LinkDeviceAddActivity) getActivity())
                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                    return;
                }

                // The direct branch needs a known BSSID, a last device, and a netstat other than
                // 2. Within it, the ez4 flow wins over ez3, which wins over plain direct network
                // choice.
                if (WifiUtils.isCurrentBssidKnown() && deviceItem != null && deviceItem.devStatus.netstat != 2) {
                    if (FeatureFlags.directEz4Flow) {
                        ((LinkDeviceAddActivity) getActivity())
                                .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
                        return;
                    }

                    if (FeatureFlags.directEz3Flow) {
                        ((LinkDeviceAddActivity) getActivity())
                                .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
                    } else {
                        ((LinkDeviceAddActivity) getActivity())
                                .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                    }
                    return;
                }

                // Without the BLE link or BLE WPS flags, and without the BLE3 flags, the choice
                // falls to direct-link setup, then speaker compatibility, 2.4G, or password entry.
                if (!FeatureFlags.bleLinkSetup && !FeatureFlags.bleLinkWpsSetup) {
                    if (!FeatureFlags.bleLink3Setup && !FeatureFlags.bleLink3Mode) {
                        if (FeatureFlags.directLinkSetup) {
                            if (WifiUtils.isCurrentBssidKnown() && deviceItem != null && deviceItem.devStatus.netstat != 2) {
                                if (FeatureFlags.directEz4Flow) {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
                                    return;
                                }

                                if (FeatureFlags.directEz3Flow) {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
                                } else {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                                }
                                return;
                            }

                            // Within direct-link setup, the device list is chosen when enabled;
                            // otherwise the select-device step.
                            if (FeatureFlags.directLinkDeviceList) {
                                ((LinkDeviceAddActivity) getActivity())
                                        .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                                return;
                            }

                            ((LinkDeviceAddActivity) getActivity())
                                    .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                            return;
                        }

                        // Fallback chain when direct-link setup is off: speaker step, then 2.4G
                        // step, then password input.
                        if (FeatureFlags.speakerCompatibleStep) {
                            ((LinkDeviceAddActivity) getActivity())
                                    .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SPEAKER_COMPATIBLE);
                        } else if (FeatureFlags.wifi2p4gStep) {
                            ((LinkDeviceAddActivity) getActivity())
                                    .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
                        } else {
                            ((LinkDeviceAddActivity) getActivity())
                                    .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
                        }

                    } else {
                        // The BLE3 path chooses its step 400 ms later on uiHandler, so a handler
                        // clear before then cancels the navigation. The first-time connect flag
                        // and permission check run immediately.
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (FeatureFlags.bleLink3Wps) {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_WPS);
                                } else if (FeatureFlags.bleLink3IndicatorCheck) {
                                    ((LinkDeviceAddActivity) getActivity()).showFragment(new FragBLELink3IndicatorNotOn(), false);
                                } else if (WifiUtils.isCurrentBssidKnown()) {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                                } else if (FeatureFlags.directDeviceList) {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                                } else if (FeatureFlags.bleLink3Search) {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH);
                                } else {
                                    ((LinkDeviceAddActivity) getActivity())
                                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON);
                                }
                            }
                        }, 400L);
                        AppFirstTimeSessions.setConnectDevice(true);
                        if (AppFirstTimeSessions.getConnectDevice()) {
                            ((LinkDeviceAddActivity) getActivity()).checkFirstRunPermissions();
                        }
                    }

                } else if (FeatureFlags.directDeviceList) {
                    ((LinkDeviceAddActivity) getActivity())
                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                } else {
                    ((LinkDeviceAddActivity) getActivity())
                            .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE_WPS);
                }
            }
        });
        // The settings button opens system Wi-Fi settings. The direct, confirm and FAQ views are
        // wired only when bound and, for direct, when its flag is set.
        btnWifiSetting.setOnClickListener(view -> openWifiSettings(view));

        if (FeatureFlags.directModeButton && btnDirect != null) {
            btnDirect.setOnClickListener(view -> onExitClick(view));
        }

        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(view -> onConfirmClick(view));
        }

        if (faqView != null) {
            faqView.setOnClickListener(view -> onFaqClick(view));
        }
    }

    /**
     * Called from bindViews only under productHelpPage. A layout without txt_help leaves the link
     * out.
     */
    public void initHelpLink() {
        TextView txtHelp = (TextView) rootView.findViewById(R.id.txt_help);
        if (txtHelp != null) {
            txtHelp.setText(SkinUtils.localize("adddevice_Help"));
            txtHelp.setTextColor(ThemeColors.listTextColor);
            txtHelp.setOnClickListener(view -> onHelpClick(view));
        }
    }

    /**
     * Must run after bindViews, since the fonts and colors are applied to the bound view fields.
     */
    public void applyTheme() {
        ViewUtils.applyRootStyle(this.rootView, true);
        ViewUtils.applyStatusBar(this.getActivity(), true, ThemeColors.toolbarColor);
        this.applyFonts();
        this.applyThemeColors();
    }

    /**
     * Skips everything when the view is not inflated. Otherwise it applies the base step style,
     * text colors, optional centering and tinted button backgrounds.
     */
    public void applyThemeColors() {
        if (this.rootView == null) {
            return;
        }

        this.applyStepStyle(this.rootView);

        if (this.searchHint != null) {
            this.searchHint.setTextColor(ThemeColors.listTextColor);
        }

        // Center the hints and show the search hint in bold.
        if (FeatureFlags.centeredSearchHints) {
            if (this.searchHint != null) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) this.searchHint.getLayoutParams();
                p.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.searchHint.setLayoutParams(p);
                this.searchHint.setGravity(Gravity.CENTER);
                this.searchHint.setTypeface(this.searchHint.getTypeface(), Typeface.BOLD);
            }
            if (this.deviceStatusHint != null) this.deviceStatusHint.setGravity(Gravity.CENTER);
            if (this.noInternetHint   != null)  this.noInternetHint.setGravity(Gravity.CENTER);
        }

        if (this.searchResults != null) {
            this.searchResults.setTextColor(ThemeColors.accentColor);
        }

        // Each button builds its own mutated, tinted drawable rather than sharing one instance.
        Drawable bgDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor);
        if (colorStateList != null) {
            bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorStateList);
        }

        if (bgDrawable != null && this.btnAddDevice != null) {
            // The add button gets the tinted background only under themedAddButton. Its text color
            // is set in either case.
            if (FeatureFlags.themedAddButton) {
                this.btnAddDevice.setBackground(bgDrawable);
            }

            this.btnAddDevice.setTextColor(ThemeColors.buttonTextColor);
        }

        // The direct button is themed only under themedDirectButton.
        if (FeatureFlags.themedDirectButton) {
            bgDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
            colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor);
            if (colorStateList != null) {
                bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorStateList);
            }

            if (bgDrawable != null && this.btnDirect != null) {
                this.btnDirect.setBackground(bgDrawable);
                this.btnDirect.setTextColor(ThemeColors.buttonTextColor);
            }
        }

        // The Wi-Fi settings button is always themed when it is bound.
        bgDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
        colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor);
        bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorStateList);

        if (bgDrawable != null && this.btnWifiSetting != null) {
            this.btnWifiSetting.setBackground(bgDrawable);
            this.btnWifiSetting.setTextColor(ThemeColors.buttonTextColor);
        }

        if (FeatureFlags.outdoorModeSetup) {
            this.varoWifiHint.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Runs on every onCreateView, even when rootView is reused. It binds the views, sets localized
     * texts, builds the status and feedback hints, and starts the hint animation.
     */
    public void bindViews() {
        this.noInternetHint = (TextView) rootView.findViewById(R.id.txt_hint_dev_no_internet);
        this.searchHint = (TextView) rootView.findViewById(R.id.txt_search_hint);
        this.deviceStatusHint = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
        // The status hint starts visible. setWifiConnectedState and updateSearchResult change it
        // later.
        this.deviceStatusHint.setVisibility(View.VISIBLE);
        this.btnAddDevice = (Button) rootView.findViewById(R.id.btn_dev_add);
        this.searchResults = rootView.findViewById(R.id.txt_search_results);
        this.btnWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        this.varoWifiHint = (TextView) rootView.findViewById(R.id.tv_varo_wifi_hint);
        this.buttonHint = (TextView) rootView.findViewById(R.id.txt_button_hint);
        this.btnDirect = (Button) rootView.findViewById(R.id.btn_direct);

        if (this.faqView != null) {
            if (FeatureFlags.faqAsSettingsButton) {
                this.faqView.setText(SkinUtils.localize(""));
                Drawable ic = SkinUtils.getDrawableByName("global_table_set_d");
                if (ic != null) {
                    this.faqView.setBackground(ic);
                }
            } else {
                this.faqView.setText(SkinUtils.localize("setting_FAQ"));
            }
        }

        // Under searchTitleWithName, the search text is the same key formatted with the localized
        // device title.
        this.searchingText = SkinUtils.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");
        if (FeatureFlags.searchTitleWithName) {
            SkinUtils.localize("newadddevice_Searching_for_your______");
            String deviceTitle = SkinUtils.localize(
                    "title_dev_add"
            );
            this.searchingText = String.format(
                    SkinUtils.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System"),
                    "" + deviceTitle
            );
        }

        this.btnWifiSetting.setText(SkinUtils.localize("adddevice_Settings"));
        if (FeatureFlags.directModeButton && this.btnDirect != null) {
            this.btnDirect.setText(SkinUtils.localize("devicelist_Direct_Mode"));
        }

        this.btnAddDevice.setText(SkinUtils.localize("adddevice_Add_Device"));
        // The SSID comes back from WifiInfo in quotes, which trimQuotes removes. A missing
        // WifiInfo gives an empty name, and a null SSID gives "".
        WifiInfo wifiInfo = WifiUtils.getCurrentWifiInfo();
        String ssid = "";
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }

        String ssidName;
        if (ssid != null) {
            ssidName = WAApplication.trimQuotes(ssid);
        } else {
            ssidName = "";
        }

        String statusText;

        // Under outdoorModeSetup, WAApplication.ready selects the outdoor or indoor wording, each
        // formatted with the SSID name. Otherwise a fixed same-network hint is used.
        if (FeatureFlags.outdoorModeSetup) {
            if (WAApplication.ready) {
                statusText = String.format(SkinUtils.localize("Your_phone_is_connected_to_xxx_in_Outdoor_Mode_Please_tap_the_below_button_to_enter_Outdoor_Mode"), ssidName);
            } else {
                statusText = String.format(SkinUtils.localize("Your_phone_is_connected_to_xxx_in_Indoor_Mode_Please_tap_Add_Device_button_to_connect_device_to_Indoor_Network"), ssidName);
            }
        } else {
            statusText = SkinUtils.localize("adddevice_Please_make_sure_your_device_is_powered_up_and_connected_to_the_same_network");
        }

        SkinUtils.localize("adddevice_To_set_up_a_new_device__tap_the_button_below_to_start");
        this.deviceStatusHint.setText(statusText);

        if (FeatureFlags.directEz3Flow) {
            this.deviceStatusHint.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        this.radar = rootView.findViewById(R.id.radar);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);

        if (this.btnConfirm != null) {
            this.btnConfirm.setText(SkinUtils.localize("adddevice_Confirm"));
        }

        String suffix;
        // Builds the feedback line as the problem text, a suffix, a space and the feedback text.
        // The suffix is a space except in simplified Chinese, so English gets two spaces between
        // the parts. Under productHelpPage only the feedback text is used.
        if (ssid != null && FeatureFlags.feedbackLink && this.varoWifiHint != null) {
            suffix = !LanguageUtils.isSimplifiedChinese() ? " " : "";

            statusText = SkinUtils.localize("adddevice_Any_Problems_") + suffix + " " + SkinUtils.localize("adddevice_Give_Us_Feedback");

            if (FeatureFlags.productHelpPage) {
                statusText = SkinUtils.localize("adddevice_Give_Us_Feedback");
            }

            // The clickable span runs from the start of the feedback text to the end of the
            // string. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            int feedbackIndex = statusText.indexOf(SkinUtils.localize("adddevice_Give_Us_Feedback"));
            SpannableString spannableString = new SpannableString(statusText);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openFeedback();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.accentColor);
                    // The link is drawn in the accent color without an underline.
                    ds.setUnderlineText(false);
                }
            }, feedbackIndex, spannableString.length(), 33);

            this.varoWifiHint.setText(spannableString);
            if (FeatureFlags.productHelpPage) {
                this.varoWifiHint.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            this.varoWifiHint.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent
            // highlight hides the press flash.
            this.varoWifiHint.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Starts the hint animation at phase 0. Each onCreateView call sends another message 0.
        uiHandler.sendEmptyMessage(0);
        reserved();

        // The help link is added only for the product help page.
        if (FeatureFlags.productHelpPage) {
            this.initHelpLink();
        }
    }
}
