/*
 * Lists the access points a device reports, lets the user pick one, and moves the device and the
 * phone onto that network. loadNetworkList asks the device for its current network and a scan,
 * then merges and sorts them into the list. A tap goes through promptPasswordAndConnect to
 * connectToNetwork, which sends the credentials and chains ConnectCheckTask, ConnectRetryTask and
 * the polling timer in waitForDeviceConnection. The main-thread handler carries both those delayed
 * tasks and the empty messages that end a pull-to-refresh, and onResume clears it before
 * reloading. Next instead starts ConnectStatusTimer, which waits for lastDevice to reappear under
 * its ssid name.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 这个Fragment展示可连接的无线网络列表
 */
public class FragEasyLinkConnectNetwork extends FragEasyLinkBackBase {
    TextView headLabel;
    public RefreshLayout refreshLayout;
    private View rootView = null;
    private ListView networkList;
    private WifiScanAdapter wifiListAdapter;
    private WifiPasswordStore passwordStore;
    private WifiDeviceConnector wifiScanner;

    private ImageView wifiMidBox = null;

    /**
     * Bound to the main looper. Any message, whatever its what value, clears the refreshing flag
     * and stops the swipe spinner, which is why both the error and success paths of
     * loadNetworkList send an empty message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshing = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * True only during a pull-to-refresh. While it is set, loadNetworkList skips its own loading
     * overlay because the spinner is already showing.
     */
    private boolean refreshing = false;

    /**
     * Any network whose Encry is not "NONE" gets a password dialog, including the placeholder
     * current-network row from loadNetworkList, whose Encry is an empty string. Only "NONE"
     * connects at once with an empty password.
     */
    private void promptPasswordAndConnect(ApScanItem item, Activity activity) {
        boolean encypted = !item.Encry.equals("NONE");
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if (encypted) {
            String ssid = SsidUtils.normalize(item.SSID);
            // The dialog is prefilled with the password last saved for this normalized SSID, or
            // empty when none is stored.
            String password = passwordStore.getPassword(ssid);
            if (password == null)
                password = "";
            RepeatPasswordDialog dialog = new RepeatPasswordDialog(getHostActivity(), password, device.Name);
            dialog.setTitle(SkinUtils.localize("Connect App") + ":\n\n" + String.format(SkinUtils.localize("Please enter %s 's password"), ssid));
            dialog.setListener(new RepeatPasswordDialog.RepeatPasswordListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean isConfirm, String password) {
                    // Accepts five or more characters. "abcd" only shows the length toast and
                    // nothing is sent. "abcde" is saved for the SSID before connecting, so the
                    // next prompt is prefilled with it. The dialog is dismissed either way.
                    if (password != null && password.length() != 0 && password.length() >= 5) {
                        passwordStore.savePassword(ssid, password);
                        Logger.e("NORDA-UI", "current network ssid : " + ssid);
                        connectToNetwork(item, password);
                    } else {
                        WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Logger.e("NORDA-UI", "current network is public");
            connectToNetwork(item, "");
        }
    }

    /**
     * Shows the connecting text, sends SSID and password to lastDevice, and two seconds later
     * starts the check, retry and polling chain on the handler. Clearing the handler in onResume
     * cancels any link of that chain that has not run yet.
     */
    private void connectToNetwork(ApScanItem item, String password) {
        showLoadingText(SkinUtils.localize("adddevice_Connect_to_Network"));
        WifiConnector.connectAp(WAApplication.applicationInstance.lastDevice, item, password, null);
        handler.postDelayed(new ConnectCheckTask(this, item, password), 2000);
    }

    /**
     * Makes two dependent device requests: the property call supplies the currently joined essid,
     * then the scan supplies the list. An error in either one stops the refresh, hides loading and
     * leaves the previous adapter in place.
     */
    private void loadNetworkList(boolean showLoading) {
        if (!refreshing && showLoading) {
            showLoadingText(SkinUtils.localize("adddevice_Please_wait"));
        }

        DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onError(Throwable error) {
                handler.sendEmptyMessage(0);
                hideLoading();
            }

            @Override
            public void onSuccess(String ipAddress, DeviceProperty prop) {

                String currentAp = SsidUtils.normalize(prop.essid);
                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, new DeviceActions.ApScanCallback() {
                    @Override
                    public void onError(Throwable error) {
                        handler.sendEmptyMessage(0);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String ip, List<ApScanItem> items) {

                        handler.sendEmptyMessage(0);
                        wifiListAdapter = new WifiScanAdapter(getHostActivity());

                        // Both sides are normalized before comparing, so the current essid and the
                        // scan SSIDs are matched in the same form.
                        boolean currentApFound = false;
                        for (int i = 0; i < items.size(); i++) {
                            String ssid = items.get(i).SSID;
                            ssid = SsidUtils.normalize(ssid);
                            if (currentAp.equals(ssid)) {
                                currentApFound = true;
                                break;
                            }
                        }

                        // 扫描结果中没有当前网络时，把它加到列表最前面
                        if (!currentApFound) {
                            // An empty current essid adds nothing. Otherwise the placeholder
                            // BSSID, RSSI 100 and empty Encry make the current network a tappable
                            // first row that sorts above every entry with lower RSSI.
                            if (currentAp != null && currentAp.length() > 0) {
                                ApScanItem currentScanItem = new ApScanItem();
                                currentScanItem.SSID = currentAp;
                                currentScanItem.BSSID = "00:00:00:00:00:01";
                                currentScanItem.RSSI = 100;
                                currentScanItem.Channel = 1;
                                currentScanItem.Auth = "OPEN";
                                currentScanItem.Encry = "";
                                items.add(0, currentScanItem);
                            }

                        }
                        List<ApScanItem> filterList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            ApScanItem scanItem = items.get(i);
                            String ssid = items.get(i).SSID;
                            ssid = SsidUtils.normalize(ssid);
                            // Rows whose BSSID WifiUtils.isFilteredBssid flags are dropped, and
                            // the placeholder row goes through the same check.
                            if (!WifiUtils.isFilteredBssid(items.get(i).BSSID)) {
                                filterList.add(scanItem);
                            }
                        }
                        // 按信号强度从强到弱排序
                        ApScanItem[] rearrange = filterList.toArray(new ApScanItem[0]);
                        // Exchange sort: each position i takes any later entry with higher RSSI,
                        // and among equal RSSI the SSID that compares greater moves forward. For
                        // two rows at RSSI -40 named "A" and "B", "B" ends up first whichever
                        // order they arrived in.
                        for (int i = 0; i < rearrange.length; i++) {
                            for (int j = i; j <= rearrange.length - 1; j++) {
                                if (rearrange[i].RSSI < rearrange[j].RSSI) {
                                    ApScanItem temp = rearrange[i];
                                    rearrange[i] = rearrange[j];
                                    rearrange[j] = temp;
                                } else if (rearrange[i].RSSI == rearrange[j].RSSI) {
                                    if (rearrange[i].SSID.compareTo(rearrange[j].SSID) < 0) {
                                        ApScanItem temp = rearrange[j];
                                        rearrange[j] = rearrange[i];
                                        rearrange[i] = temp;
                                    }
                                }
                            }
                        }

                        // onItemClick later indexes rows by position in exactly this order.
                        // setCurrentSsid receives the same normalized essid that was used for the
                        // merge.
                        wifiListAdapter.setScanItems(Arrays.asList(rearrange));
                        wifiListAdapter.setCurrentSsid(currentAp);

                        ((Activity) networkList.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is attached through the list's own Activity, so the
                                // view changes on the UI thread whichever thread delivers the scan
                                // callback.
                                networkList.setAdapter(wifiListAdapter);
                            }
                        });

                        hideLoading();
                    }
                });
            }
        });

    }

    ;

    Runnable dismissLoaderTask = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    /**
     * Polls every three seconds, starting after three, for up to 45 seconds from scheduling. The
     * ticks at 3, 6 … 45 s each try once, and the tick near 48 s reports the timeout. Only the
     * normalized SSID of the scan item is used, and initHelpers must already have set wifiScanner.
     */
    final void waitForDeviceConnection(String deviceUuid, final ApScanItem ssidName, final String password) {

        final String ssid = SsidUtils.normalize(ssidName.SSID);

        com.galsaza.utils.WifiConnector wifiConnector = new com.galsaza.utils.WifiConnector(WAApplication.applicationInstance);

        long startTime = System.currentTimeMillis();
        Timer connectedTimer = new Timer();
        connectedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // On timeout, the timer cancels and the toast is shown from the timer thread. The
                // step change back to LINK_DEVICES_SETTING is posted to the main handler so it
                // runs on the main thread.
                if (System.currentTimeMillis() - startTime > 45 * 1000) {
                    if (connectedTimer != null) {
                        connectedTimer.cancel();
                    }

                    Logger.e("NORDA-UI", "direct connected timeout");
                    hideLoading();
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Can not Switch to the device"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                        }
                    });

                    return;
                }

                // Uses the same app-context SSID test as ConnectCheckTask.
                boolean isConnected = WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, ssid);
                if (isConnected) {
                    // Only a device that DeviceManager already knows by this uuid counts, and
                    // later ticks keep polling until it appears. When it is found, it replaces
                    // lastDevice at once. One second later, on the main thread, a
                    // LinkDeviceAddActivity host receives the password and device, the timer is
                    // cancelled, device-added listeners are notified and the host finishes.
                    DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
                    if (device != null) {
                        WAApplication.applicationInstance.lastDevice = device;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("NORDA-UI", "FragEasySpeakerWirelesses device = " + device.ssidName);

                                hideLoading();
                                if (getHostActivity() != null) {
                                    if (getHostActivity() instanceof LinkDeviceAddActivity) {
                                        ((LinkDeviceAddActivity) getHostActivity()).setWifiPassword(password);
                                        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);

                                        if (connectedTimer != null) {
                                            connectedTimer.cancel();
                                        }
                                        MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                                        getHostActivity().finish();

                                    }
                                }

                            }
                        }, 1000);
                    }

                } else {
                    // Not yet on the network: reuse a saved Android configuration for the SSID if
                    // one exists. Otherwise build one from a current scan result, using its
                    // security type and the chosen password. If there is neither, this tick does
                    // nothing and the next tick tries again.
                    WifiConfiguration wconfig = com.calvato.WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, ssid);
                    if (wconfig == null) {
                        ScanResult result = wifiScanner.findScanResult(ssid);
                        if (result != null) {
                            int securityType = com.calvato.WifiUtils.getSecurityType(result);
                            Logger.e("NORDA-UI", "wconfig == null security: " + securityType);
                            WifiConfiguration wifiInfoConfig = wifiConnector.createConfig(ssid, password, securityType);
                            wifiConnector.connectNetwork(wifiInfoConfig);
                        }

                    } else {
                        wifiConnector.connectConfig(wconfig);
                    }
                }

            }
        }, 3000, 3 * 1000);
    }

    /**
     * Must run after initViews, because it binds listeners to networkList and refreshLayout.
     */
    public void setupListeners() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Setting the flag first keeps loadNetworkList from adding the loading
                    // overlay. The reload starts half a second later, and the handler's empty
                    // message clears the flag when the reload ends.
                    refreshing = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            loadNetworkList(false);
                        }
                    }, 500);
                }
            });
        }
        networkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter currently attached, so position indexes the
                // sorted array built in loadNetworkList.
                WifiScanAdapter adapter = (WifiScanAdapter) networkList.getAdapter();
                ApScanItem network = adapter.getScanItems().get(position);
                Logger.e("NORDA-UI", "connect network select id " + network.SSID);
                promptPasswordAndConnect(network, getHostActivity());
            }
        });
    }

    /**
     * Creates the password store and the scanner that promptPasswordAndConnect and
     * waitForDeviceConnection depend on.
     */
    public void initHelpers() {
        applyWifiIcon();
        passwordStore = new WifiPasswordStore(getHostActivity());
        wifiScanner = new WifiDeviceConnector(getHostActivity());
        ScreenUtils.init(getHostActivity());
    }

    public void initViews() {
        headLabel = rootView.findViewById(R.id.txt_network_label_head);
        if (headLabel != null) headLabel.setText(SkinUtils.localize("Please select network to connect"));

        refreshLayout = rootView.findViewById(R.id.swipe_layout);
        networkList = (ListView) rootView.findViewById(R.id.vlist);
        wifiMidBox = (ImageView) rootView.findViewById(R.id.wifi_midbox);

        setPrevText(rootView, SkinUtils.localize("adddevice_BACK"));
        setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
    }

    /**
     * Does nothing before the view is inflated. After that it needs wifiMidBox from initViews,
     * which onCreateView calls first.
     */
    public void applyWifiIcon() {
        if (rootView == null)
            return;

        Drawable skinImage = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_wifi_link_bg");
        wifiMidBox.setImageDrawable(skinImage);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and reused when the view is recreated. The calls below rebind
        // it in dependency order: views, then listeners, then helpers.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network,
                    null);
        }

        initViews();

        setupListeners();

        initHelpers();

        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping every pending callback and message cancels any queued connect check or retry
        // and any delayed refresh before the list reloads with the loading overlay.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(dismissLoaderTask);
        loadNetworkList(true);
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();

        // Five attempts at a three-second period, starting at once. The ticks at 0, 3, 6 and 9 s
        // bring the count to 1 through 4 and each searches for the device. The tick at 12 s
        // reaches 5 and reports failure.
        final ConnectStatusTimer deviceConnectTimer = new ConnectStatusTimer(5);
        deviceConnectTimer.setCancelOnFinish(true);
        deviceConnectTimer.startChecking();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    /**
     * Timer that looks for lastDevice among DeviceManager's master devices by ssidName. Each run
     * happens on the timer's own thread.
     */
    private final class ConnectStatusTimer extends Timer {
        private int maxAttempts = 5;
        AtomicInteger attemptCount = new AtomicInteger(0);
        private boolean cancelOnFinish = false;

        public ConnectStatusTimer(int maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        public void setCancelOnFinish(boolean v) {
            cancelOnFinish = v;
        }

        public void startChecking() {
            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // On failure, it cancels itself, hides loading, toasts the failure, and
                    // finishes both the host and any LinkDeviceAddActivity on the activity stack.
                    if (attemptCount.addAndGet(1) >= maxAttempts) {
                        cancel();
                        hideLoading();
                        String msg = SkinUtils.localize("adddevice__connect_fail");
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                        ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                        return;
                    }

                    showLoadingText(SkinUtils.localize("ezlink_config_check_alias"));
                    DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
                    boolean found = false;
                    for (DeviceItem item : DeviceManager.getInstance().getMasterDevices()) {
                        // Names are compared with quotes trimmed on both sides. The match replaces
                        // lastDevice, so the name check below sees the found device's current
                        // fields.
                        if (item != null && WAApplication.trimQuotes(item.ssidName).equals(WAApplication.trimQuotes(lastDevice.ssidName))) {
                            WAApplication.applicationInstance.lastDevice = item;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        cancel();

                        hideLoading();

                        if (getHostActivity() == null) {
                            return;
                        }

                        lastDevice = WAApplication.applicationInstance.lastDevice;
                        // A name equal to the device's ssidName, or a blank name, sends the user
                        // to AliasSettingActivity with a slide animation before the host finishes.
                        // Otherwise the host and LinkDeviceAddActivity are finished.
                        if (lastDevice != null &&
                                (lastDevice.ssidName.equals(lastDevice.Name)
                                        || lastDevice.Name.trim().length() == 0
                                )) {
                            // 如果名称有问题，则进入设备名称设置页面

                            startActivity(new Intent((LinkDeviceAddActivity) getHostActivity(), AliasSettingActivity.class));
                            ((LinkDeviceAddActivity) getHostActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                            ((LinkDeviceAddActivity) getHostActivity()).finish();
                        } else {
                            getHostActivity().finish();
                            ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                        }
                    }
                }
            }, 0, 3 * 1000);
        }
    }
}
