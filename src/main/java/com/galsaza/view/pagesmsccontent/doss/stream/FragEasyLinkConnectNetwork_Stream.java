/*
 * Lets the user choose which router a speaker device should join during setup, then drives the
 * Wi-Fi handoff between phone, router and device. loadScanList asks the device held in
 * WAApplication's lastDevice for its current network and an access-point scan, then filters and
 * sorts the results into the list. A tap goes through connectToNetwork, which asks for a password
 * when needed, and configureRouter, which sends the router details to the device and, if the phone
 * is not already on that router, moves the phone there with speakerConnectListener. Every outcome
 * of that move calls switchToDeviceWifi, which returns the phone to the device with
 * selfConnectListener, whose every outcome reloads the list. The Next button starts
 * ConfigCheckTimer, which polls the device manager until the device reappears or attempts run out.
 */
package com.galsaza.view.pagesmsccontent.doss.stream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls into FragEasyLinkBackBase for the loading text, the host activity and the Back and Next
 * buttons wired by bindButtons.
 */
public class FragEasyLinkConnectNetwork_Stream extends FragEasyLinkBackBase {
    private View rootView = null;

    /**
     * Keyed by normalized SSID; connectToNetwork prefills the dialog from it and saves the value
     * the user confirms.
     */
    private WifiPasswordStore passwordStore;
    /**
     * Moves the phone's own Wi-Fi; its listener and password-dialog flag are reset before each
     * connect, to speakerConnectListener when joining the router and to selfConnectListener when
     * returning to the device.
     */
    private WifiDeviceConnector wifiHelper;
    private ListView deviceListView;
    TextView headerTitle;
    private ImageView wifiMidBox = null;
    private WifiScanAdapter apAdapter;
    /**
     * Created with the fragment, so it posts to the looper of the constructing thread; all its
     * pending work is cleared in onResume and before each Wi-Fi switch.
     */
    Handler handler = new Handler();
    /**
     * Used while the phone joins the router; failure, success and a missing network all lead back
     * to the device's network, so the flow continues whatever the outcome.
     */
    private WifiDeviceConnector.ConnectListener speakerConnectListener = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onConnectFailed(DeviceItem device) {
            Logger.error("DIRECT-LINK", "connectSpeakerHandler  disconnected");
            switchToDeviceWifi();
        }

        @Override
        public void onConnected(DeviceItem device) {
            Logger.error("DIRECT-LINK", "connectSpeakerHandler  connected: " + device.ssidName);
            switchToDeviceWifi();
        }

        @Override
        public void onDeviceNotFound(DeviceItem device) {
            Logger.error("DIRECT-LINK", "connectSpeakerHandler  connectRejected");
            switchToDeviceWifi();
        }

    };
    /**
     * Used while the phone returns to the device; each outcome posts a list reload, so the scan is
     * fetched again after the change.
     */
    private WifiDeviceConnector.ConnectListener selfConnectListener = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onConnectFailed(DeviceItem device) {
            Logger.error("DIRECT-LINK", "connectSelfHandler  disconnected");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadScanList();
                }
            });
        }

        @Override
        public void onConnected(DeviceItem device) {
            Logger.error("DIRECT-LINK", "connectSelfHandler  connected: " + device.ssidName);
            // The list reloads once the attempt to return to the device ends; the reload is posted to
            // the handler because the listener may run off the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadScanList();
                }
            });
        }

        @Override
        public void onDeviceNotFound(DeviceItem device) {
            Logger.error("DIRECT-LINK", "connectSelfHandler  connectRejected");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadScanList();
                }
            });
        }
    };
    /**
     * Only hides the loading indicator; the handler-clearing calls remove it if it is pending.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    /**
     * Any Encry value other than NONE counts as encrypted, so the placeholder entry built in
     * loadScanList, whose Encry is empty, also asks for a password. The dialog is prefilled with
     * the stored password for the normalized SSID, or left empty when none is stored.
     */
    private void connectToNetwork(final ApScanItem scanItem, final Activity activity) {
        boolean isEncrypted = !scanItem.Encry.equals("NONE");
        final DeviceItem device = WAApplication.applicationInstance.lastDevice;
        String ssid;
        if (isEncrypted) {
            ssid = SsidUtils.normalizeSsid(scanItem.SSID);
            String value = "";
            final String password = passwordStore.getPassword(ssid);
            if (password != null) {
                value = password;
            }

            final RepeatPasswordDialog dialog = new RepeatPasswordDialog(getHostActivity(), value, device.Name);
            String passwordMessage = SkinUtils.localize("Connect App")+":\n\n"+String.format(SkinUtils.localize("Please enter %s 's password"), ssid);
            dialog.setTitle(passwordMessage);
            final String finalSsid = ssid;
            dialog.setListener(new RepeatPasswordDialog.RepeatPasswordListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean isOK, String password) {
                    // Null, empty and any password shorter than 5 characters are rejected with a
                    // toast; abcd is refused, abcde is saved and sent. The dialog closes in both
                    // cases, so a rejected entry needs a new tap on the network.
                    if (password == null || password.length() == 0 || password.length() < 5) {
                        String message = SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters");
                        WAApplication.applicationInstance.showToast(activity, true, message);
                    } else {
                        // Saved before the router step, so the next prompt for this SSID is
                        // prefilled whatever that step does.
                        passwordStore.savePassword(finalSsid, password);
                        configureRouter(scanItem, password);
                    }
                    dialog.dismiss();
                }

            });
            dialog.show();
        } else {
            // Open networks skip the dialog and send an empty password.
            configureRouter(scanItem, "");
        }

    }

    /**
     * Hands the SSID and password to the device with no callback; the outcome is judged only by
     * the phone's own Wi-Fi state after the delay below.
     */
    private void configureRouter(final ApScanItem scanItem, final String password) {
        showLoadingText(SkinUtils.localize("going on configuring router"));
        WifiConnector.connectAp(WAApplication.applicationInstance.lastDevice, scanItem, password, null);
        // The phone's own Wi-Fi is checked 2 seconds after the router request. If the phone is
        // already on the target network, the loading text is hidden and a success toast is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have lost its host during the 2-second wait; in that case
                // nothing is shown or connected.
                if (getHostActivity() == null) {
                    return;
                }

                String ssid = SsidUtils.normalizeSsid(scanItem.SSID);
                if (WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, ssid)) {
                    hideLoading();
                    String successMessage =  SkinUtils.localize("adddevice_Success");
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, successMessage);
                } else {
                    String s = SkinUtils.localize("Going on making Wi-Fi switched to");
                    String message = s + "\n" + ssid+", "+ SkinUtils.localize("adddevice_Please_wait");
                    showLoadingText(message);
                    // The password dialog is turned off for this step, and a DeviceItem is built
                    // with the router's SSID as both ssidName and Name so the connector can join
                    // the router the same way it joins a device.
                    wifiHelper.setShowPasswordDialog(false);
                        wifiHelper.setListener(speakerConnectListener);

                        DeviceItem device = new DeviceItem();
                        device.ssidName = ssid;
                        device.Name = ssid;
                        wifiHelper.connect(device);
                        // Clears every pending post on this handler, including any queued list
                        // reload, so nothing stale runs while the switch is under way.
                        handler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(retryRunnable);
                }
            }
        }, 2000);
    }

    /**
     * Posted to the handler because the connect listeners that call it may run off the main
     * thread. It reconnects the phone to lastDevice, this time allowing the password dialog, and
     * hands the outcome to selfConnectListener.
     */
    private void switchToDeviceWifi() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() == null) {
                    return;
                }
                DeviceItem device = WAApplication.applicationInstance.lastDevice;
                String s = SkinUtils.localize("Going on making Wi-Fi switched to");
                String message = s + "\n" + device.Name + ", " + SkinUtils.localize("adddevice_Please_wait");
                showLoadingText(message);

                wifiHelper.setShowPasswordDialog(true);
                wifiHelper.setListener(selfConnectListener);

                wifiHelper.connect(device);
                handler.removeCallbacksAndMessages(null);
                handler.removeCallbacks(retryRunnable);
            }
        });
    }

    /**
     * Two chained device requests: getDeviceProperty supplies the network the device reports as
     * its essid, then scanAccessPoints supplies the list. An error at either step only hides the
     * loading indicator, leaving the previous list in place.
     */
    private void loadScanList() {
        showLoading();
        DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String deviceIp, DeviceProperty property) {
                final String targetSsid = SsidUtils.normalizeSsid(property.essid);
                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, new DeviceActions.ApScanCallback() {
                    @Override
                    public void onSuccess(String deviceIp, List<ApScanItem> items) {
                        apAdapter = new WifiScanAdapter(getHostActivity());
                        boolean found = false;
                        for (int i = 0; i < items.size(); i++) {
                            String ssid = SsidUtils.normalizeSsid(items.get(i).SSID);
                            if (targetSsid.equals(ssid)) {
                                found = true;
                                break;
                            }
                        }

                        // Keep the device's current network in the list even if the scan missed it
                        if (!found) {
                            // The placeholder has a fixed BSSID, RSSI 100, channel 1 and empty
                            // Encry, and goes to the front; a null or empty target adds nothing.
                            String ssid = targetSsid;
                            if (ssid != null && ssid.length() > 0) {
                                ApScanItem o = new ApScanItem();
                                o.SSID = targetSsid;
                                o.BSSID = "00:00:00:00:00:01";
                                o.RSSI = 100;
                                o.Channel = 1;
                                o.Auth = "OPEN";
                                o.Encry = "";
                                items.add(0, o);
                            }
                        }

                        // Entries whose BSSID WifiUtils.isKnownVendorMac accepts are dropped; the
                        // rest keep scan order until sorted.
                        List<ApScanItem> arrApItem = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            ApScanItem o = items.get(i);
                            String ssid = SsidUtils.normalizeSsid(items.get(i).SSID);
                            String strMac = items.get(i).BSSID;
                            if (WifiUtils.isKnownVendorMac(strMac)) {
                                continue;
                            }

                            arrApItem.add(o);
                        }

                        // Sort by signal strength, strongest first
                        ApScanItem tempApItem[] = arrApItem.toArray(new ApScanItem[]{});
                        // Each pass i compares slot i with every later slot and swaps in any
                        // stronger entry, so slot i ends with the strongest remaining RSSI. On
                        // equal RSSI the SSID that compares greater moves forward: with two
                        // entries at 60, B is placed before A.
                        for (int i = 0; i < tempApItem.length; i++) {
                            for (int j = i; j <= tempApItem.length - 1; j++) {
                                if (tempApItem[i].RSSI < tempApItem[j].RSSI) {
                                    ApScanItem tmp = tempApItem[i];
                                    tempApItem[i] = tempApItem[j];
                                    tempApItem[j] = tmp;
                                } else if (tempApItem[i].RSSI == tempApItem[j].RSSI) {
                                    if (tempApItem[i].SSID.compareTo(tempApItem[j].SSID) < 0) {
                                        ApScanItem tmp = tempApItem[j];
                                        tempApItem[j] = tempApItem[i];
                                        tempApItem[i] = tmp;
                                    }
                                }
                            }
                        }

                        // The adapter gets its data here but is attached through runOnUiThread,
                        // since this callback may run off the main thread; setCurrentSsid passes
                        // along the network the device reported.
                        apAdapter.setScanItems(Arrays.asList(tempApItem));
                        apAdapter.setCurrentSsid(targetSsid);
                        Activity activity = (Activity) deviceListView.getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deviceListView.setAdapter(apAdapter);
                            }
                        });
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
            }
        });
    }

    /**
     * With header views the ListView wraps the adapter in HeaderViewListAdapter and counts headers
     * in the position, so both are unwrapped; with one header, position 3 maps to scan item 2.
     */
    public void bindListClick() {
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WifiScanAdapter adapter;
                if (deviceListView.getAdapter() instanceof HeaderViewListAdapter) {
                    adapter = (WifiScanAdapter) ((HeaderViewListAdapter) deviceListView.getAdapter()).getWrappedAdapter();
                    position -= deviceListView.getHeaderViewsCount();
                } else {
                    adapter = (WifiScanAdapter) deviceListView.getAdapter();
                }

                ApScanItem scanItem = adapter.getScanItems().get(position);
                connectToNetwork(scanItem, getHostActivity());
            }
        });
    }
    /**
     * Needs the host activity; it runs from onCreateView after rootView exists, so loadBackground
     * does not return early.
     */
    public void initHelpers() {
        loadBackground();
        passwordStore = new WifiPasswordStore(getHostActivity());
        wifiHelper = new WifiDeviceConnector(getHostActivity());
        ScreenUtils.configureScreen(getHostActivity());
    }
    /**
     * Must run before bindListClick, which sets its listener on the deviceListView found here.
     */
    public void initViews() {
        headerTitle = rootView.findViewById(R.id.txt_network_label_head);
        if (headerTitle != null) {
            headerTitle.setText(SkinUtils.localize("Please select network to connect"));
        }
        deviceListView = (ListView) rootView.findViewById(R.id.vlist);
        wifiMidBox = (ImageView) rootView.findViewById(R.id.wifi_midbox);

        setPrevText(rootView, SkinUtils.formatTitle(SkinUtils.localize("adddevice_BACK")));
        setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
    }

    /**
     * Returns early until rootView has been inflated.
     */
    public void loadBackground() {
        if (rootView == null) {
            return;
        }

        SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "icon_wifi_link_bg"
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated; it is inflated with no
        // parent, so container supplies no layout params.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network, null);
        }

        // Order matters: views first, then the list click that uses deviceListView, then the
        // helpers that tap handlers rely on, then the Back and Next buttons.
        initViews();
        bindListClick();
        initHelpers();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending posts from an earlier visit are dropped before the list is fetched again, so
        // each return to the screen starts one fresh scan.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(retryRunnable);
        loadScanList();
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        // Polls every 3 seconds starting now; with a limit of 5 the search runs on ticks 1 to 4,
        // and the fifth tick, about 12 seconds in, reports failure.
        ConfigCheckTimer timer = new ConfigCheckTimer(5);
        timer.setRecheckEnabled(true);
        timer.startPolling();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Casts the host to LinkDeviceAddActivity and moves it back to the device-settings step.
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getHostActivity();
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    /**
     * A Timer owning one polling task; attemptCount is atomic because the task runs on the timer's
     * own thread.
     */
    private final class ConfigCheckTimer extends Timer {
        private int maxAttempts = 5;
        AtomicInteger attemptCount = new AtomicInteger(0);
        private boolean recheckEnabled = false;

        public void setRecheckEnabled(boolean flag) {
            recheckEnabled = flag;
        }

        public ConfigCheckTimer(int maxAttempts) {
            super();
            this.maxAttempts = maxAttempts;
        }

        public void startPolling() {
            this.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // If the fragment lost its host, the whole timer is cancelled before any UI is
                    // touched.
                    if (getHostActivity() == null) {
                        ConfigCheckTimer.this.cancel();
                        return;
                    }
                    if (attemptCount.addAndGet(1) < maxAttempts) {
                        showLoadingText(SkinUtils.localize("ezlink_config_check_alias"));
                        DeviceItem oldSelectedDevice = WAApplication.applicationInstance.lastDevice;
                        List<DeviceItem> allDevList = DeviceManager.getInstance().getMasterDevices();
                        boolean found = false;
                        // Matches on ssidName with quotes trimmed on both sides; a match replaces
                        // lastDevice with the manager's entry, so later screens use that object.
                        for (DeviceItem o : allDevList) {
                            if (o != null && WAApplication.trimQuotes(o.ssidName).equals(WAApplication.trimQuotes(oldSelectedDevice.ssidName))) {
                                WAApplication.applicationInstance.lastDevice = o;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            // Cancels the task so no later tick runs.
                            this.cancel();
                            hideLoading();
                            DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
                            // A device whose Name still equals its SSID or is blank goes to
                            // AliasSettingActivity to be named and the setup activity closes;
                            // otherwise the host and any LinkDeviceAddActivity on the stack are
                            // finished.
                            if (deviceItem != null && (deviceItem.ssidName.equals(deviceItem.Name) || deviceItem.Name.trim().length() == 0)) {
                                Intent intent = new Intent((LinkDeviceAddActivity) getHostActivity(), AliasSettingActivity.class);
                                startActivity(intent);
                                ((LinkDeviceAddActivity) getHostActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                                ((LinkDeviceAddActivity) getHostActivity()).finish();
                            } else {
                                getHostActivity().finish();
                                ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                            }
                        }
                    } else {
                        // Attempts exhausted: the task stops, a failure toast is shown and the
                        // setup flow closes the same way as for a named device.
                        cancel();
                        hideLoading();
                        String toastMsg = SkinUtils.localize("configure failure");
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, toastMsg);
                        getHostActivity().finish();
                        ActivityStack.getInstance().finishActivityByClass(LinkDeviceAddActivity.class);
                    }
                }
            }, 0, 3000);
        }
    };

    WifiDeviceConnector.ConnectOptions primaryConnectOptions = new WifiDeviceConnector.ConnectOptions() {
    };

    WifiDeviceConnector.ConnectOptions secondaryConnectOptions = new WifiDeviceConnector.ConnectOptions() {
    };
}
