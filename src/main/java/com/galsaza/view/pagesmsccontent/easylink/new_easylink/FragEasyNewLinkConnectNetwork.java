/*
 * Lets the user pick the Wi-Fi network that the device being added should join, then follows the
 * device until it reappears. scanNetworks reads the device's current network and then asks the
 * device for an access-point scan; the results are filtered, sorted and shown in the list. Tapping
 * a row runs connectAp, which asks for a password when needed and hands off to startConfig. After
 * the device is sent the credentials, the connector is pointed at the chosen network, and each
 * outcome leads to waitForDeviceSwitch, which points it back at the device and rescans. Finish
 * starts ScanTimer, which polls the master device list until the device is found or its attempts
 * run out.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.DeviceActions.ApScanCallback;
import com.galsaza.action.DeviceActions.DevicePropertyCallback;
import com.galsaza.action.WifiConnector;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStack;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiDeviceConnector.ConnectListener;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.view.dialog.RepeatPasswordDialog.RepeatPasswordListener;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity.STEPLINK;
import com.attrs.store.WifiPasswordStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 列出设备扫描到的WIFI信号，点击后让设备连接所选网络
 */
public class FragEasyNewLinkConnectNetwork extends FragEasyNewLinkBackBase {

    /**
     * Inflated once and kept across onCreateView calls, so the fragment reuses the same view tree.
     */
    private View                    rootView           = null;
    public RefreshLayout            refreshLayout;

    // === Instances ===
    private ListView                apListView;
    /**
     * Rebuilt on every successful scan and attached to apListView; the item click listener reads
     * the tapped row back from whichever adapter is attached.
     */
    private WifiScanAdapter         apAdapter;
    /**
     * Keeps passwords per formatted SSID, so the password dialog is prefilled the next time the
     * same network is chosen.
     */
    private WifiPasswordStore       passwordStore;
    /**
     * Created in initData; its listener is swapped between connectListener and switchListener
     * depending on which leg of the network handoff is running.
     */
    private WifiDeviceConnector     wifiLinkManager;

    /**
     * True while a pull-to-refresh is in progress, which stops scanNetworks from showing the full
     * loading overlay; message 0 clears it.
     */
    private boolean                 isRefreshing       = false;

    private ImageView               wifiMidImage       = null;

    /**
     * Main-thread handler. Message 0 ends the pull-to-refresh state, and its queue also holds the
     * delayed check and the delayed rescan, which is why several paths clear it with
     * removeCallbacksAndMessages(null).
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                isRefreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    };

    private Resources resources                = null;
    private String                  lastSsid;

    /**
     * Listener for the first leg after config. Connected, failed and not-found each call
     * waitForDeviceSwitch, so every outcome sends the connector back toward the device.
     */
    private ConnectListener connectListener = new ConnectListener() {
        @Override
        public void onConnected(DeviceItem deviceItem) {
            waitForDeviceSwitch();
        }

        @Override
        public void onConnectFailed(DeviceItem deviceItem) {
            waitForDeviceSwitch();
        }

        @Override
        public void onDeviceNotFound(DeviceItem deviceItem) {
            waitForDeviceSwitch();
        }
    };

    /**
     * Listener for the return leg. Only a successful reconnect posts a rescan to the main thread;
     * failure and not-found do nothing, so the screen keeps its current list.
     */
    private ConnectListener switchListener = new ConnectListener() {

        @Override
        public void onConnected(DeviceItem deviceItem) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    scanNetworks(false);
                }
            });
        }

        @Override
        public void onConnectFailed(DeviceItem deviceItem) {
        }

        @Override
        public void onDeviceNotFound(DeviceItem deviceItem) {
        }
    };

    /**
     * Runnable that only hides the loading overlay; several paths remove it from uiHandler along
     * with everything else queued there.
     */
    Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    private void connectAp(ApScanItem scanItem, Activity activity) {

        // Any Encry other than "NONE" counts as protected. This includes the empty Encry given to
        // the inserted current-network row, so tapping that row also opens the dialog.
        final boolean isProtected = !scanItem.Encry.equals("NONE");

        DeviceItem device = WAApplication.applicationInstance.lastDevice;

        if (isProtected) {
            final String ssid = SsidUtils.formatSsid(scanItem.SSID);

            // A missing saved password becomes an empty string, so the dialog always receives a
            // non-null prefill.
            String pwd = passwordStore.getPassword(ssid);

            if (pwd == null) {
                pwd = "";
            }
            final RepeatPasswordDialog dialog = new RepeatPasswordDialog(getActivity(), pwd, device.Name);
            dialog.setTitle(com.zalsabex.SkinUtils.localize("connectap") + ":\n" + "" + "\n" + com.zalsabex.SkinUtils.localize("wifi_link_appwd_inputer") + ssid
                    + com.zalsabex.SkinUtils.localize("wifi_link_appwd_inputer_end"));

            dialog.setListener(new RepeatPasswordListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean isDefault, String password) {
                    // A null, empty or shorter-than-five password only shows a toast. The dialog
                    // is dismissed either way, so the user has to tap the row again to retry.
                    if (password == null || password.length() == 0 || password.length() < 5) {
                        WAApplication.applicationInstance.showToast(activity, true, com.zalsabex.SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    } else {
                        // Saved before config starts, so a later attempt on the same SSID reuses
                        // it even if this one fails.
                        passwordStore.savePassword(ssid, password);
                        startConfig(scanItem, password);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            startConfig(scanItem, "");
        }
    }

    /**
     * Sends the credentials to lastDevice through WifiConnector with a null callback, then relies
     * on the delayed check below rather than on a reply.
     */
    private void startConfig(final ApScanItem scanItem, String password) {
        // Show loading_text Indicator
        showLoadingText(com.zalsabex.SkinUtils.localize("ap_config_going"));
        WifiConnector.connectAp(WAApplication.applicationInstance.lastDevice, scanItem, password, null);

        lastSsid = scanItem.SSID;

        // After two seconds check whether the device joined the network,
        // otherwise try to reconnect to the device
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Two seconds after config, if the phone already reports the chosen SSID, a
                // success toast is shown. Otherwise the connector is pointed at that SSID with its
                // password dialog off, and connectListener takes over.
                String ssid = SsidUtils.formatSsid(scanItem.SSID);
                boolean result = WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, ssid);
                if(result) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("adddevice_Success"));
                } else {
                    String hint = com.zalsabex.SkinUtils.localize("wifi_switch_to_start") + "\n" + ssid + ", "
                            + com.zalsabex.SkinUtils.localize("adddevice_Please_wait");
                    showLoadingText(hint);

                    wifiLinkManager.setShowPasswordDialog(false);
                    wifiLinkManager.setListener(connectListener);

					// A fresh DeviceItem with the SSID as both ssidName and Name is what the
					// connector is given to identify the target network.
					DeviceItem item = new DeviceItem();
						item.ssidName = ssid;
						item.Name = ssid;
					wifiLinkManager.connect(item);

                    // Clears every pending runnable and message on uiHandler, including a queued
                    // refresh rescan or message 0, so nothing stale runs during the switch.
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.removeCallbacks(checkRunnable);

                }
            }
        }, 2000);

    }

    /**
     * Posted to the main thread. It points the connector back at lastDevice, this time with its
     * password dialog allowed, and uses switchListener so that a successful return triggers a
     * rescan.
     */
    private void waitForDeviceSwitch() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceItem item = WAApplication.applicationInstance.lastDevice;
                String hint = com.zalsabex.SkinUtils.localize("wifi_switch_to_start") + "\n" + item.Name + ", "
                        + com.zalsabex.SkinUtils.localize("adddevice_Please_wait");
                showLoadingText(hint);

                wifiLinkManager.setShowPasswordDialog(true);

                wifiLinkManager.setListener(switchListener);

                wifiLinkManager.connect(item);

                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.removeCallbacks(checkRunnable);

            }
        });
    }

    /**
     * Two chained requests: the device property call supplies the device's current essid, and only
     * on success is the AP scan requested. Both outcomes of the property call send message 0 to
     * end any pull-to-refresh. With isShowing true, the overlay is shown unless a pull-refresh is
     * already running.
     */
    private void scanNetworks(final boolean isShowing) {
        if (!isRefreshing && isShowing) {
            showLoading();
        }

        DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, new DevicePropertyCallback() {
            @Override
            public void onError(Throwable error) {
                uiHandler.sendEmptyMessage(0);
                hideLoading();
            }

            @Override
            public void onSuccess(String jsonResult, DeviceProperty properties) {
                uiHandler.sendEmptyMessage(0);

                final String ssid = SsidUtils.formatSsid(properties.essid);
                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, new ApScanCallback() {

                    // Counter held by this callback instance. An error with retryCount 0 to 3
                    // sleeps two seconds on the callback's thread and rescans, so the scan is
                    // tried up to five times before the overlay is hidden and the old list is left
                    // in place.
                    private int retryCount = 0;

                    @Override
                    public void onError(Throwable error) {
                        if (retryCount <= 3) {
                            retryCount++;

                            try {
                                Thread.sleep(2000);
                            } catch (Exception e) {
                            }
                            DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, this);
                            return;
                        }

                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String jsonResult, List<ApScanItem> scanItems) {
                        retryCount = 0;
                        apAdapter = new WifiScanAdapter(getActivity());

                        // When the device's current network is missing from the scan, a row for it
                        // is inserted at index 0 so it still appears in the list. Only a non-empty
                        // SSID is inserted, and its RSSI of 100 tends to keep it at the top after
                        // sorting.
                        boolean isContainSSID = false;
                        for (int i = 0; i < scanItems.size(); i++) {
                            String sid = SsidUtils.formatSsid(scanItems.get(i).SSID);

                            if (ssid.equals(sid)) {
                                isContainSSID = true;
                                break;
                            }
                        }
                        if (!isContainSSID && ssid != null) {
                            if (ssid.length() > 0) {
                                ApScanItem apscanItem = new ApScanItem();
                                apscanItem.SSID = ssid;
                                apscanItem.BSSID = "00:00:00:00:00:01";
                                apscanItem.RSSI = 100;
                                apscanItem.Channel = 1;
                                apscanItem.Auth = "OPEN";
                                apscanItem.Encry = "";
                                scanItems.add(0, apscanItem);
                            }
                        }

                        // Copies every entry except those whose BSSID WifiUtils.shouldHideBssid
                        // rejects.
                        final List<ApScanItem> ss = new ArrayList<ApScanItem>();

                        for (int i = 0; i < scanItems.size(); i++) {
                            ApScanItem item = scanItems.get(i);
                            String sid = SsidUtils.formatSsid(scanItems.get(i).SSID);
                            if (WifiUtils.shouldHideBssid(scanItems.get(i).BSSID)) {
                                continue;
                            }
                            ss.add(item);
                        }

                        ApScanItem[] arr = ss.toArray(new ApScanItem[0]);
                        {

                            // Each outer pass swaps the strongest remaining entry into position i,
                            // so RSSI runs from high to low, and equal RSSI puts the
                            // lexicographically larger SSID first. For example, RSSI 40, 70, 55
                            // becomes 70, 55, 40, and two RSSI-60 rows "A" and "B" end up as "B",
                            // "A".
                            for (int i = 0; i < arr.length; i++) {
                                for (int j = i; j <= arr.length - 1; j++) {
                                    if (arr[i].RSSI < arr[j].RSSI) {
                                        ApScanItem tmp = arr[i];
                                        arr[i] = arr[j];
                                        arr[j] = tmp;
                                    } else if (arr[i].RSSI == arr[j].RSSI) {
                                        if (arr[i].SSID.compareTo(arr[j].SSID) < 0) {
                                            ApScanItem tmp = arr[j];
                                            arr[j] = arr[i];
                                            arr[i] = tmp;
                                        }
                                    }

                                }

                            }
                        }

                        // The sorted array backs the adapter, and the device's current SSID is
                        // passed along too. setAdapter is run on the list's activity UI thread
                        // because this callback is not guaranteed to arrive there.
                        apAdapter.setScanItems(Arrays.asList(arr));
                        apAdapter.setCurrentSsid(ssid);
                        ((Activity) apListView.getContext()).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                apListView.setAdapter(apAdapter);
                            }

                        });
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView must be detached from its old parent first, because Android throws
        // IllegalStateException when a view that still has a parent is added. The init methods
        // below run on every call, so a new password store and connector are created each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_connect_network, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initViews();
        initListeners();
        initData();

        bindEvents(rootView);

        return rootView;

    }

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();

        apListView = (ListView) rootView.findViewById(R.id.vlist);
        wifiMidImage = (ImageView) rootView.findViewById(R.id.wifi_midbox);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);

        setPrevText(rootView, SkinUtils.titleCase(SkinUtils.localize("adddevice_BACK")));
        setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
    }

    public void initListeners() {
        apListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                WifiScanAdapter ada = (WifiScanAdapter) apListView.getAdapter();
                // The position indexes the filtered, sorted list held by the attached adapter, so
                // the tapped row maps to the same ApScanItem.
                ApScanItem scanItem = ada.getScanItems().get(position);
                connectAp(scanItem, getActivity());
            }

        });

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The flag is set before the rescan so that scanNetworks skips the overlay.
                    // The rescan waits 500 ms on uiHandler, so onResume or startConfig clearing
                    // the handler in that window drops it.
                    isRefreshing = true;
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanNetworks(false);
                        }
                    }, 500);
                }

            });
        }

    }

    public void initData() {
        refreshHeader();

        // Instances
        passwordStore = new WifiPasswordStore(getActivity());
        wifiLinkManager = new WifiDeviceConnector(getActivity());

        ScreenUtils.init(getActivity());
    }

    /**
     * Does nothing before inflation; otherwise it sets the localized header label and the centre
     * Wi-Fi image.
     */
    public void refreshHeader() {
        if (rootView == null) {
            return;
        }

        TextView label = (TextView) rootView.findViewById(R.id.txt_network_label_head);

        if (label != null) {
            label.setText(SkinUtils.localize("dev_select_network"));
        }

        {
            Drawable img = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_wifi_link_bg");
            wifiMidImage.setImageDrawable(img);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any queued check or rescan before starting a fresh scan that shows the overlay.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacks(checkRunnable);

        scanNetworks(true);
    }

    @Override
    public void onNextClick() {
        super.onNextClick();

        // Finish starts polling with a limit of five ticks.
        ScanTimer scanTimer = new ScanTimer(5);
        scanTimer.setEnabled(true);
        scanTimer.startScan();
    }

    @Override
    public void onPrevClick() {
        // Back returns to the LINK_NEW_DEVICES_SETTING step.
        super.onPrevClick();
        ((LinkDeviceAddActivity) getActivity()).switchToStep(STEPLINK.LINK_NEW_DEVICES_SETTING);
    }

    /**
     * Timer that ticks every 3000 ms starting immediately. Each tick increments attempts: ticks 1
     * to 4 search for the device and tick 5 reports failure. With maxAttempts 5, searches run at
     * roughly 0, 3, 6 and 9 s, and failure comes at 12 s unless the device is found first.
     */
    private final class ScanTimer extends Timer {

        private int maxAttempts = 5;

        AtomicInteger attempts = new AtomicInteger(0);

        private boolean enabled = false;

        public ScanTimer(int maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void startScan() {
            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (attempts.addAndGet(1) < maxAttempts) {
                        String connecting = SkinUtils.localize("adddevice_Connecting___");
                        showLoadingText(connecting);

                        boolean isDeviceFound = false;

                        DeviceItem currItem = WAApplication.applicationInstance.lastDevice;
                        List<DeviceItem> list = DeviceManager.getInstance().getMasterDevices();
                        for(DeviceItem item : list) {
                            // A device matches when its quote-trimmed ssidName equals that of the
                            // current lastDevice. The listed item then replaces lastDevice, so
                            // later screens use the device manager's copy.
                            if( item!=null && WAApplication.trimQuotes(item.ssidName).equals(WAApplication.trimQuotes(currItem.ssidName)) ) {
                                isDeviceFound = true;
                                WAApplication.applicationInstance.lastDevice = item;
                                break;
                            }
                        }

                        if (isDeviceFound) {
                            cancel();
                            hideLoading();

                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }

                            DeviceItem item = WAApplication.applicationInstance.lastDevice;

                            // If the device's Name still equals its SSID or is blank, the user is
                            // sent to AliasSettingActivity with a slide animation. Otherwise the
                            // host activity is finished, and LinkDeviceAddActivity is also closed
                            // through ActivityStack.
                            if (item != null && (item.ssidName.equals(item.Name) || item.Name.trim().length() == 0)) {
                                startActivity(new Intent((LinkDeviceAddActivity) activity, AliasSettingActivity.class));
                                ((LinkDeviceAddActivity) activity).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                                ((LinkDeviceAddActivity) activity).finish();
                            } else {
                                activity.finish();
                                ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                            }
                        }
                    } else {
                        // Out of attempts: the timer stops, a failure toast is shown if the
                        // fragment is still attached, and the setup activity is closed.
                        cancel();
                        hideLoading();
                        String error = SkinUtils.localize("adddevice_Fail");
                        Activity activity = getActivity();
                        if (activity != null) {
                            WAApplication.applicationInstance.showToast(activity, true, error);

                            activity.finish();
                        }
                        ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                    }
                }
            }, 0, 3000);
        }
    }
}
