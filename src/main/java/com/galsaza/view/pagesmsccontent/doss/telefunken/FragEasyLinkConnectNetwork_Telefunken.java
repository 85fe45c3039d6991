/*
 * Fragment step of a device-linking flow that lists the Wi-Fi networks a speaker device can see
 * and sends the chosen network's password to that device. On every resume it asks the device for
 * its current network, then for an access-point scan, and filters and sorts the result into the
 * list adapter. Tapping a row sends the credentials to the device. Two seconds later it checks
 * whether the phone has joined that SSID; if not, a 3 s repeating timer steers the phone onto it
 * for about 45 s and then falls back to reconnecting to the device. One shared Handler carries
 * every delayed step; onResume and startWifiSwitch empty its queue.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.TelefunkenWifiAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Step page hosted by the link activity; most navigation casts the host to LinkDeviceAddActivity,
 * so it must be hosted there.
 */
public class FragEasyLinkConnectNetwork_Telefunken extends FragEasyLinkBackBase {

    private ListView listView;
    TextView titleView;
    private Activity hostActivity;
    private View rootView = null;
    private ImageView lineImageView = null;
    private TelefunkenWifiAdapter adapter;
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler();

    /**
     * Holds passwords keyed by normalized SSID; they prefill the password dialog and are written
     * only after a password of at least 5 characters is confirmed.
     */
    private WifiPasswordStore linkHelper;
    /**
     * All three outcomes lead to the same startWifiSwitch call, so this listener ignores whether
     * the device connection succeeded.
     */
    private WifiDeviceConnector.ConnectListener refreshCallback = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onConnectFailed(DeviceItem target) {
            startWifiSwitch();
        }

        @Override
        public void onConnected(DeviceItem target) {
            startWifiSwitch();
        }

        @Override
        public void onDeviceNotFound(DeviceItem target) {
            startWifiSwitch();
        }
    };

    WifiDeviceConnector wifiConnector;

    /**
     * Only a successful connection acts, by rescanning through the handler; failure and not-found
     * leave the current loading state untouched.
     */
    private WifiDeviceConnector.ConnectListener connectCallback = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onConnected(DeviceItem target) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scanAndListNetworks();
                }
            });
        }

        @Override
        public void onConnectFailed(DeviceItem target) {

        }

        @Override
        public void onDeviceNotFound(DeviceItem target) {

        }
    };

    /**
     * Kept as one instance so that handler.removeCallbacks can match it by identity.
     */
    Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    /**
     * Open networks are recognised only by an Encry value of exactly "NONE"; any other value,
     * including the empty string given to the injected current-network row, opens the password
     * dialog. WAApplication's lastDevice must be non-null, because its Name is passed to the
     * dialog.
     */
    private void promptPasswordAndConnect(final ApScanItem item, Activity activity) {
        boolean encrypted = !item.Encry.equals("NONE");
        final DeviceItem context = WAApplication.applicationInstance.lastDevice;
        if (encrypted) {
            final String ssid = SsidUtils.normalizeSsid(item.SSID);
            String savedPassword = linkHelper.getPassword(ssid);
            if (savedPassword == null)
                savedPassword = "";
            final RepeatPasswordDialog dialog = new RepeatPasswordDialog(getHostActivity(), savedPassword, context.Name);
            // The localized template receives the normalized SSID through its %s placeholder.
            String message = String.format(SkinUtils.localize("Please enter %s 's password"), ssid);
            dialog.setTitle(SkinUtils.localize("Connect App") + ":" + "\n\n" + message);
            dialog.setListener(new RepeatPasswordDialog.RepeatPasswordListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean isRepeat, String password) {
                    // Passwords shorter than 5 characters are rejected with a toast, e.g. "abcd"
                    // fails and "abcde" passes. The dialog is dismissed in both cases, so after a
                    // rejection the user must tap the row again.
                    if (password == null || password.length() == 0 || password.length() < 5) {
                        String alias = SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters");
                        WAApplication.applicationInstance.showToast(activity, true, alias);
                    } else {
                        // The password is stored before the connection attempt, so it prefills the
                        // dialog next time even if joining fails.
                        linkHelper.savePassword(ssid, password);
                        connectWithPassword(item, password);
                    }

                    dialog.dismiss();

                }
            });
            dialog.show();
        } else
            connectWithPassword(item, "");
    }

    /**
     * Sends the chosen AP and password to the current device through the action-layer
     * WifiConnector, which is a different class from the utils WifiConnector used by the switch
     * timer. It then schedules NetworkConfigCheckTask 2 s later to see whether the phone followed.
     */
    private void connectWithPassword(ApScanItem item, String password) {
        showLoadingText(SkinUtils.localize("adddevice_Connect_to_Network"));
        com.galsaza.action.WifiConnector.connectAp(WAApplication.applicationInstance.lastDevice, item, password, null);
        handler.postDelayed(new NetworkConfigCheckTask(this ,item, password), 2000);
    }

    /**
     * Runs on the handler thread and does nothing once the fragment has no host. It reconnects the
     * phone to the current device with the password dialog enabled. On success, connectCallback
     * rebuilds the network list.
     */
    final void startWifiSwitch() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() == null)
                    return;
                DeviceItem d = WAApplication.applicationInstance.lastDevice;
                String message = SkinUtils.localize("Going on making Wi-Fi switched to") + "\n" + d.Name
                        + ", " + SkinUtils.localize("adddevice_Please_wait");
                showLoadingText(message);

                wifiConnector.setShowPasswordDialog(true);
                wifiConnector.setListener(connectCallback);
                wifiConnector.connect(d);

                // Clears every pending handler callback, including delayed config checks or switch
                // results queued earlier, so none of them fires after the phone is sent back to
                // the device.
                handler.removeCallbacksAndMessages(null);
                handler.removeCallbacks(hideLoadingTask);
            }
        });

    }

    /**
     * Chains two device requests: the property request gives the device's current essid, then the
     * AP scan gives the candidates. Either error only hides the loading indicator and leaves the
     * existing list as it was.
     */
    final void scanAndListNetworks() {
        showLoading();
        DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onError(Throwable err) {
                hideLoading();
            }

            @Override
            public void onSuccess(String url, final DeviceProperty p) {
                final String ssid = SsidUtils.normalizeSsid(p.essid);
                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, new DeviceActions.ApScanCallback() {
                    @Override
                    public void onError(Throwable err) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String url, final List<ApScanItem> list) {
                        // A fresh adapter is built for every successful scan and replaces the
                        // previous one on the list.
                        adapter = new TelefunkenWifiAdapter(getHostActivity());
                        boolean found = false;
                        for (int i=0;i<list.size();++i) {
                            String itemSsid = SsidUtils.normalizeSsid(list.get(i).SSID);
                            if (ssid.equals(itemSsid)) {
                                found = true;
                                break;
                            }
                        }
                        // Keep the device's current network in the list even if the scan missed it
                        if (!found && ssid != null && ssid.length()>0) {
                            // Synthetic row for the device's current network. Its RSSI of 100 puts
                            // it ahead of any entry with a lower value in the sort below, and its
                            // empty Encry makes a tap open the password dialog.
                            ApScanItem aitem = new ApScanItem();
                            aitem.SSID = ssid;
                            aitem.BSSID = "00:00:00:00:00:01";
                            aitem.RSSI = 100;
                            aitem.Channel = 1;
                            aitem.Auth = "OPEN";
                            aitem.Encry = "";
                            list.add(0, aitem);
                        }
                        List<ApScanItem> lst = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            String ssidn = SsidUtils.normalizeSsid(list.get(i).SSID);
                            // Entries whose BSSID is reported by isKnownVendorMac are dropped from
                            // the list; this check runs on the injected row as well.
                            if (WifiUtils.isKnownVendorMac(list.get(i).BSSID))
                                continue;

                            lst.add(list.get(i));
                        }

                        ApScanItem[] as = lst.toArray(new ApScanItem[0]);

                        // Strongest signal first, equal signals ordered by SSID
                        int i=0, j=0;
                        // Swap-based ordering: for each slot i it scans every later j and swaps
                        // whenever j has a stronger RSSI, or an equal RSSI with as[i]'s SSID
                        // comparing lower. Example: (a,40),(b,70),(c,70) becomes
                        // (b,70),(a,40),(c,70), then (c,70),(a,40),(b,70), then
                        // (c,70),(b,70),(a,40). Ties therefore end up in descending compareTo
                        // order.
                        for (i=0; i<as.length;++i) {
                            for (j=i;j<=as.length-1;++j) {
                                if (as[i].RSSI < as[j].RSSI) {
                                    ApScanItem tmp = as[i];
                                    as[i] = as[j];
                                    as[j] = tmp;
                                    continue;
                                }

                                if (as[i].RSSI == as[j].RSSI
                                        && as[i].SSID.compareTo(as[j].SSID)<0) {
                                    ApScanItem tmp = as[j];
                                    as[j] = as[i];
                                    as[i] = tmp;
                                    continue;
                                }
                            }
                        }
                        // Arrays.asList wraps the sorted array as a fixed-size list; row clicks
                        // index into this same order.
                        adapter.setScanItems(Arrays.asList(as));
                        // Gives the adapter the device's current SSID so it can mark that row.
                        adapter.setCurrentSsid(ssid);

                        // setAdapter is pushed onto the UI thread through the list's Activity,
                        // while hideLoading below runs on whichever thread delivered the scan
                        // callback.
                        final Activity activity = (Activity)listView.getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setAdapter(adapter);
                            }
                        });

                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Uses a java.util.Timer, so each tick runs on the timer's own background thread: first after
     * 3000 ms and then every 3000 ms. The start time captured here drives the 45 s limit in
     * SwitchNetworkTask, which cancels this timer.
     */
    final void startSwitchTimer(final String uuid, final ApScanItem item, final String password) {
        final String ssid = SsidUtils.normalizeSsid(item.SSID);
        WifiConnector wconn = new WifiConnector(WAApplication.applicationInstance);
        final long time = System.currentTimeMillis();
        final Timer timer = new Timer();
        timer.schedule(new SwitchNetworkTask(this, time, timer, ssid, wconn, password, uuid), 3000,
                3000);
    }

    /**
     * The clicked position indexes the adapter's scan items, which are the sorted array, so row
     * order and data order match.
     */
    public void bindListClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApScanItem item = ((TelefunkenWifiAdapter)listView.getAdapter()).getScanItems().get(position);
                promptPasswordAndConnect(item, getHostActivity());
            }
        });
    }

    /**
     * Must run after findViews, because it starts the connecting animation on lineImageView. It
     * also creates the password store and device connector that later taps and switches rely on.
     */
    public void initWifiHelpers() {
        prepareNetworkState();
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(
                R.drawable.anim_connecting_wifi);
        lineImageView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        linkHelper = new WifiPasswordStore(getHostActivity());
        wifiConnector = new WifiDeviceConnector(getHostActivity());
        ScreenUtils.applyScreenSettings(getHostActivity());
    }

    /**
     * The title view may be missing from the layout; the null check skips localizing it in that
     * case.
     */
    public void findViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        lineImageView = (ImageView) rootView.findViewById(R.id.iv_line2);
        titleView = (TextView) rootView.findViewById(com.youth.banner.R.id.title);
        {
            if(titleView!=null)
            {
                String cnString = SkinUtils.localize("Connect to Wi-Fi network");
                titleView.setText(cnString);
            }
        }
        setNextText(rootView,SkinUtils.localize("adddevice_Finish"));
        setPrevText(rootView,SkinUtils.localize("adddevice_BACK"));
    }

    /**
     * The inflated view is cached across view recreation. A cached view is detached from its old
     * parent first, because adding a view that still has a parent throws IllegalStateException.
     * Lookups, listeners and helpers are rebound on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network_telefunken, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        hostActivity = getHostActivity();
        findViews();
        bindListClick();
        initWifiHelpers();
        bindButtons(rootView);
        return rootView;
    }

    /**
     * Cancels any delayed steps left from an earlier visit, then rebuilds the list, so each return
     * to this page shows a fresh scan.
     */
    @Override
    public void onResume() {
        super.onResume();

        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(hideLoadingTask);
        scanAndListNetworks();
    }

    @Override
    public void onNextClicked() {

        super.onNextClicked();
        // Allows 5 attempts; at a 3 s period, attempts at 0, 3, 6 and 9 s check for the device,
        // and the one at 12 s gives up.
        PeriodicConfigTimer timer = new PeriodicConfigTimer(5);
        timer.setEnabled(true);
        timer.startPeriodicCheck();
    }

    /**
     * Polls DeviceManager until the linked device reappears as a master device. On success or
     * failure it leaves the link flow.
     */
    private final class PeriodicConfigTimer extends Timer {

        private int maxAttempts = 5;
        AtomicInteger attemptCounter = new AtomicInteger(0);
        private boolean enabled = false;


        public PeriodicConfigTimer(int max){
            this.maxAttempts = max;
        }


        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void startPeriodicCheck(){

            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // addAndGet pre-increments, so with maxAttempts 5 only counts 1 to 4 take this
                    // branch.
                    if (attemptCounter.addAndGet(1) < maxAttempts) {

                        showLoadingText(SkinUtils.localize("ezlink_config_check_alias"));

                        DeviceItem master = WAApplication.applicationInstance.lastDevice;
                        boolean found = false;

                        // Matches on ssidName with quotes trimmed. The first match replaces
                        // WAApplication's lastDevice, and the branch below works from that device.
                        for (DeviceItem device : DeviceManager.getInstance().getMasterDevices()) {

                            if (device != null && WAApplication.trimQuotes(device.ssidName).equals(WAApplication.trimQuotes(master.ssidName))) {
                                WAApplication.applicationInstance.lastDevice = device;
                                found = true;
                                break;
                            }
                        }

                        if (found) {
                            // This cancel() is the TimerTask's own, so it stops further runs of
                            // this task.
                            cancel();
                            hideLoading();
                            DeviceItem d = WAApplication.applicationInstance.lastDevice;
                            // A device whose Name equals its ssidName or is blank is sent to alias
                            // setting; otherwise the host and the link activity are both finished.
                            if (d != null && (d.ssidName.equals(d.Name) || d.Name.trim().length() == 0)) {
                                startActivity(new Intent((LinkDeviceAddActivity) getHostActivity(), AliasSettingActivity.class));
                                ((LinkDeviceAddActivity) getHostActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                                ((LinkDeviceAddActivity) getHostActivity()).finish();
                            } else {
                                getHostActivity().finish();
                                ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                            }
                        }

                    } else {
                        cancel();
                        hideLoading();
                        String alias = SkinUtils.localize("configure failure");

                        WAApplication.applicationInstance.showToast(getHostActivity(), true, alias);
                        getHostActivity().finish();
                        ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                    }
                }
            },0,3000);

        }

    }

    /**
     * Returns the host activity to the device-settings step.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        LinkDeviceAddActivity parent = (LinkDeviceAddActivity)getHostActivity();
        parent.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    /**
     * One tick of the phone-side switch. After 45 s it gives up and hands off to
     * ApplyWifiConfigRunnable. If the phone is on the target SSID and the device with the given
     * uuid is known, it reports the switch 1 s later. If the device is not yet known, nothing
     * happens until the next tick. If the phone is not on the SSID, it tries to join it.
     */
    private class SwitchNetworkTask extends TimerTask {

        private final long startTime;
        private final Timer timer;
        private final String ssid;
        private final WifiConnector connector;
        private final String password;
        private final String uuid;
        final FragEasyLinkConnectNetwork_Telefunken outer;

        SwitchNetworkTask(FragEasyLinkConnectNetwork_Telefunken outer, long startTime, Timer timer, String ssid, WifiConnector connector, String password, String uuid) {
            this.outer = outer;
            this.startTime = startTime;
            this.timer = timer;
            this.ssid = ssid;
            this.connector = connector;
            this.password = password;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            long current = System.currentTimeMillis();
            // Strictly greater than 45000 ms, so with ticks at 3, 6, … s the tick near 48 s is the
            // first to time out.
            if (current - startTime > 45 * 1000) {
                timer.cancel();
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Can not Switch to the device"));
                handler.post(new ApplyWifiConfigRunnable(this));
                return;
            }

            if (WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, ssid)) {
                DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(uuid);
                if (item != null) {
                    WAApplication.applicationInstance.lastDevice = item;
                    // Returns without cancelling the timer; DeviceSwitchedRunnable cancels it when
                    // it runs.
                    handler.postDelayed(new DeviceSwitchedRunnable(this, item), 1000);
                    return;
                }
            } else {
                // A saved phone configuration for the SSID is reused. Otherwise one is built from
                // a fresh scan result's security type, and if the SSID is not in the scan this
                // tick does nothing.
                WifiConfiguration wconfig = com.calvato.WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, ssid);
                if (wconfig == null) {
                    ScanResult atpr = wifiConnector.findScanResult(ssid);
                    if (atpr != null) {
                        int security = com.calvato.WifiUtils.getSecurityType(atpr);
                        Logger.e("EZLINK", "wconfig == null security: " + security);
                        WifiConfiguration wc = this.connector.createConfig(ssid, password, security);
                        connector.connectNetwork(wc);
                    }
                } else {
                    connector.connectConfig(wconfig);
                }
            }
        }
    }

    /**
     * Runs on the handler thread after the phone reaches the target SSID. It passes the password
     * and device to the link activity, stops the switch timer, and then refreshes the list or
     * opens alias setting.
     */
    private final class DeviceSwitchedRunnable implements Runnable {
        private final SwitchNetworkTask task;
        private final DeviceItem device;

        private DeviceSwitchedRunnable(SwitchNetworkTask task, DeviceItem device) {
            this.task = task;
            this.device = device;
        }

        @Override
        public void run() {
            Logger.e("EZLINK", "FragEasySpeakerWirelesses device = " + device.ssidName);
            task.outer.hideLoading();
            if (task.outer.getHostActivity() != null
                    && (task.outer.getHostActivity() instanceof LinkDeviceAddActivity)) {
                ((LinkDeviceAddActivity) task.outer.getHostActivity()).setWifiPassword(task.password);
                ((LinkDeviceAddActivity) task.outer.getHostActivity()).setCurrentDevice(device);
                task.timer.cancel();
                DeviceItem item = WAApplication.applicationInstance.lastDevice;
                // This is the opposite of the test in PeriodicConfigTimer: a device with its own
                // non-blank Name stays here and rescans, while any other device opens alias
                // setting and finishes the host.
                if (!item.ssidName.equals(item.Name)
                        && item.Name.trim().length() != 0) {
                    task.outer.scanAndListNetworks();

                } else {
                    task.outer.startActivity(new Intent(task.outer.getHostActivity(), AliasSettingActivity.class));
                    task.outer.getHostActivity().finish();
                }

            }

        }
    }

    /**
     * Runs after the 45 s switch timeout. When rejoinWifiOnFailure is set, it re-applies the
     * target SSID's configuration and, 10 s later, reconnects to the device. Otherwise the host
     * goes back to the settings step.
     */
    private final class ApplyWifiConfigRunnable implements Runnable {
        private final SwitchNetworkTask task;

        private ApplyWifiConfigRunnable(SwitchNetworkTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (FeatureFlags.rejoinWifiOnFailure) {

                // A saved configuration is reconnected directly; without one, a configuration is
                // created only if the SSID shows up in the scan results.
                WifiConfiguration wconfig = com.calvato.WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, task.ssid);
                if (wconfig != null) {
                    task.connector.reconnectNetwork(wconfig);
                } else {
                    ScanResult atpr = task.outer.wifiConnector.findScanResult(task.ssid);
                    if (atpr != null) {
                        int security = com.calvato.WifiUtils.getSecurityType(atpr);
                        WifiConfiguration wc = this.task.connector.createConfig(task.ssid, task.password, security);
                        task.connector.connectNetwork(wc);
                    }
                }
                task.outer.showLoading();
                task.outer.handler.postDelayed(new ReconnectRunnable(this), 10000);
            } else {
                ((LinkDeviceAddActivity) task.outer.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }

        }
    }

    /**
     * Closes the fallback path: it hides the loading view and starts startWifiSwitch, which clears
     * the handler queue and, on success, rescans.
     */
    private final class ReconnectRunnable implements Runnable {
        private final ApplyWifiConfigRunnable applier;

        private ReconnectRunnable(ApplyWifiConfigRunnable applier) {
            this.applier = applier;
        }

        @Override
        public void run() {
            applier.task.outer.hideLoading();
            applier.task.outer.startWifiSwitch();
        }
    }

    /**
     * Posted 2 s after the credentials are sent. It checks whether the phone is already on the
     * chosen SSID before starting the slower switch timer.
     */
    private final class NetworkConfigCheckTask implements Runnable {
        final FragEasyLinkConnectNetwork_Telefunken outer;
        final ApScanItem device;
        final String password;


        NetworkConfigCheckTask(FragEasyLinkConnectNetwork_Telefunken outer, ApScanItem item, String password) {
            this.outer = outer;

            this.device = item;
            this.password = password;
        }

        @Override
        public void run() {
            if(outer.getHostActivity()==null)
                return;
            String ssid = SsidUtils.normalizeSsid(device.SSID);
            // If the phone already sits on the chosen SSID, the loading text is hidden, a success
            // toast is shown and no switch timer is started.
            if (WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, ssid))
            {
                String message = SkinUtils.localize("Configure Successfully");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                outer.hideLoading();
                return;
            }

            // Otherwise it waits another 3 s before starting the switch timer, whose first tick
            // comes 3 s after that: about 8 s after the tap in all.
            String message = SkinUtils.localize("Going on making Wi-Fi switched to") + "\n" + ssid
                    + ", " + SkinUtils.localize("adddevice_Please_wait");
            outer.showLoadingText(message);

            outer.handler.postDelayed(new RetryConfigCheckRunnable(this), 3000);
        }
    }
    /**
     * Reads WAApplication's lastDevice uuid when it runs, not when the row was tapped, so the
     * switch looks for whichever device is current at that moment.
     */
    private final class RetryConfigCheckRunnable implements Runnable {
        final NetworkConfigCheckTask task;


        RetryConfigCheckRunnable(NetworkConfigCheckTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.outer.startSwitchTimer(WAApplication.applicationInstance.lastDevice.uuid, task.device, task.password);
        }
    }
    /**
     * Called first in initWifiHelpers; its body is empty, so it has no effect there.
     */
    public void prepareNetworkState() {
    }
}
