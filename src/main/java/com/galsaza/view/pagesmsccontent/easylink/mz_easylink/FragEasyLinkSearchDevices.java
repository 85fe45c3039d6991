/*
 * Runs the device search page of the add-device flow. It animates a searching hint, follows Wi-Fi
 * state through a broadcast receiver, and polls the device count on a background thread.
 * SearchThread checks every 750 ms and hands each count to showSearchResult, which posts the UI
 * change onto searchHandler so that views are touched on that handler's thread. The receiver is
 * registered in onCreate and removed in onDestroy. The polling thread starts in onResume and stops
 * in onPause, so polling runs only while the page is in the foreground. Devices found on a
 * repeated poll close the host activity, while repeated empty polls reveal the add-device button;
 * that button's click picks the next link step from feature flags and the selected device.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.FeatureFlags;

import java.util.concurrent.atomic.AtomicInteger;

public class FragEasyLinkSearchDevices extends FragDirectLinkBase {
    private View rootView = null;
    private TextView searchHintText = null;
    private TextView statusHintText = null;
    private Button addDeviceButton = null;
    private TextView searchResultText = null;
    private Button wifiSettingButton = null;
    private String searchingText = null;
    private TextView noInternetText = null;
    private RelativeLayout hintLayout = null;
    private TextView extraText1 = null;
    private TextView extraText2 = null;
    private TextView extraText3 = null;
    private ImageView extraImage = null;
    private Button closeButton;
    private SearchThread searchThread;

    /**
     * Background poller that reads the master device count every 750 ms and reports it to the
     * fragment; one instance lives from onResume until onPause.
     */
    class SearchThread extends Thread {
        /**
         * Cleared by stopPolling from the UI thread or by the timeout branch; the loop tests it
         * only after a full pass, so it exits at most one sleep later.
         */
        private boolean running = true;
        private long lastConnectedTime = 0;
        /**
         * At Long.MAX_VALUE the gap between two real clock readings never reaches the timeout, so
         * the finishing branch in pollLoop cannot fire and the loop ends only through stopPolling.
         */
        private long timeoutMillis = Long.MAX_VALUE;
        private long elapsedMillis = 0L;

        /**
         * Each counter's getAndAdd returns the value before incrementing, so a check that compares
         * it to N is true from call N+1 onward.
         */
        private AtomicInteger connectCheckCount = new AtomicInteger(0);
        private AtomicInteger exhaustCheckCount = new AtomicInteger(0);

        /**
         * Each pass sleeps, then either restarts the connected-time clock (Wi-Fi down) or reports
         * the current count, finishing when connected time reaches timeoutMillis.
         */
        private void pollLoop() {
            lastConnectedTime = System.currentTimeMillis();
            do {
                try {
                    // An interrupt is only logged, so interrupting the thread shortens one sleep
                    // but does not stop the loop.
                    Thread.sleep(750);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Resetting here means the timeout measures uninterrupted connected time, not
                // total time since the thread started.
                if (WifiUtils.isWifiDisconnected()) {
                    lastConnectedTime = System.currentTimeMillis();
                } else {
                    elapsedMillis = System.currentTimeMillis();
                    if ((elapsedMillis - this.lastConnectedTime) >= timeoutMillis) {

                        // Timeout path: it reports with finishWhenDone set, then returns without
                        // another pass.
                        int deviceCount = getDeviceCount();
                        showSearchResult(deviceCount, true);
                        running = false;
                        return;
                    }

                    // A normal pass still reports, so the UI updates every 750 ms while Wi-Fi is
                    // up.
                    int deviceCount = getDeviceCount();
                    showSearchResult(deviceCount, false);
                }
            } while (running);
        }

        /**
         * False on the first call and true on every later one, so a positive count closes the host
         * only from the second report onward.
         */
        public boolean isRepeatedConnect() {
            int currentValue = -1;
            currentValue = connectCheckCount.getAndAdd(1);
            if (currentValue >= 1) {
                return true;
            }
            return false;
        }

        /**
         * Counter values 0 to 4 give false and 5 or more give true, so the sixth empty report
         * (about 4.5 s of connected polling) is the first to reveal the connected controls.
         */
        public boolean isSearchExhausted() {
            int currentValue = -1;
            currentValue = exhaustCheckCount.getAndAdd(1);
            if (currentValue >= 5) {
                return true;
            }
            return false;
        }

        /**
         * The thread is not joined or interrupted, so it may still post one more result after this
         * returns.
         */
        public void stopPolling() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();
            pollLoop();
        }
    }

    /**
     * The flag prevents a second registration of the same receiver when onCreate runs again on
     * this instance.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            // The two-space spelling has to match the string that wifiReceiver compares against,
            // or this action never reaches a branch.
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getHostActivity().registerReceiver(wifiReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Only master devices count, so any other devices tracked by DeviceManager do not affect the
     * result.
     */
    private int getDeviceCount() {
        return DeviceManager.getInstance().getMasterDevices().size();
    }

    private void resetSearchState() {
    }

    /**
     * Created on the thread that builds the fragment, so every posted Runnable and message runs
     * there, not on SearchThread.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            String str = searchingText + " \n";
            searchHintText.setText(str + " ...");
            int j = i + 1;
            // Re-posts itself every 500 ms with what cycling 0 to 5 and back to 0, so the hint
            // keeps being rewritten until onDestroyView removes all messages.
            searchHandler.sendEmptyMessageDelayed(j < 6 ? j : 0, 500);
        }
    };

    private boolean receiverRegistered = false;

    /**
     * The null checks let the receiver and showSearchResult call this before initViews has looked
     * up the views, in which case nothing changes.
     */
    private void setConnectedState(boolean isConnected) {
        if (addDeviceButton != null && statusHintText != null && wifiSettingButton != null) {
            if (isConnected) {
                setSearchVisibility(RelativeLayout.VISIBLE);
                addDeviceButton.setVisibility(Button.VISIBLE);
                statusHintText.setVisibility(TextView.VISIBLE);
            } else {
                setSearchVisibility(RelativeLayout.GONE);
                addDeviceButton.setVisibility(Button.INVISIBLE);
                statusHintText.setVisibility(TextView.INVISIBLE);
            }

            /* Always hide the wifi setting button when calling this method. */
            wifiSettingButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setSearchVisibility(int v) {
    }

    /**
     * Posting to searchHandler moves the view changes off SearchThread; count and finishWhenDone
     * are captured as final values for the Runnable.
     */
    private void showSearchResult(final int count, final boolean finishWhenDone) {
        searchHandler.post(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    // A count of 1 selects the singular text, and the count is then passed to
                    // String.format as its argument.
                    String strFound = SkinUtils.localize("adddevice_Found____devices");
                    if (count == 1) {
                        strFound = SkinUtils.localize("adddevice_Found____device");
                    }

                    searchResultText.setText(String.format(strFound,
                            Integer.valueOf(count)));
                    searchResultText.setVisibility(View.VISIBLE);
                    // With devices found on two reports in a row, for example 1 then 1, the second
                    // report closes the host activity.
                    if (searchThread != null) {
                        if (searchThread.isRepeatedConnect()) {
                            if (null != getHostActivity()) {
                                getHostActivity().finish();
                            }
                        }
                    }

                    if (finishWhenDone) {
                        if (null != getHostActivity()) {
                            getHostActivity().finish();
                        }
                    }
                } else {
                    // Empty reports only change the UI once the exhaustion check has returned
                    // true, which is the sixth empty report or any later one.
                    if (searchThread != null) {
                        if (searchThread.isSearchExhausted()) {
                            searchResultText.setText("");
                            searchResultText.setVisibility(TextView.INVISIBLE);
                            setConnectedState(true);
                            if (noInternetText != null) {
                                noInternetText.setText("");
                                noInternetText.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        searchResultText.setText("");
                        searchResultText.setVisibility(View.INVISIBLE);
                    }

                    // On timeout with no devices the page stays open and shows the connected
                    // controls instead of finishing.
                    if (finishWhenDone) {
                        setConnectedState(true);
                    }
                }
            }
        });
    }

    /**
     * The flag is left as it is after unregistering.
     */
    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * bindButtons runs first, so any listeners it sets on the same views are replaced by the ones
     * set here.
     */
    public void setupClickListeners() {
        bindButtons(rootView);
        addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are checked in order, WPS first, then direct link, then the password
                // step as the default.
                if (FeatureFlags.wpsLinkEnabled) {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                } else if (FeatureFlags.directLinkEnabled) {
                    WAApplication app = WAApplication.applicationInstance;
                    DeviceItem selectedDevice = app.selectedRemoteDevice;

                    boolean isBssidKnown = WifiUtils.isCurrentBssidKnown();
                    // The default of 2 stands for "no device selected", so the choose-network step
                    // needs a selected device whose netstat differs from 2.
                    int netStat = 2;

                    if (selectedDevice != null) {
                        netStat = selectedDevice.devStatus.netstat;
                    }

                    // Example: BSSID known and a selected device with netstat 1 leads to
                    // choose-network; the same device with netstat 2 falls through to the device
                    // list or select-device step.
                    if (isBssidKnown && selectedDevice != null && netStat != 2) {
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                    } else {
                        if (FeatureFlags.directEzEnabled) {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                        } else {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                        }
                    }

                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
                }
            }
        });
        wifiSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings screen through the standard settings action.
                FragEasyLinkSearchDevices.this.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }
            });
        }
    }

    public void setBackgroundImage() {
        // Before onCreateView has inflated the layout there is no view to paint, so this returns.
        if (rootView == null) return;

        Drawable dw = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_seachdevices_bg");
        if (dw != null) {
            rootView.setBackgroundDrawable(dw);
        } else {
            // Opaque white in ARGB is used when the skin supplies no background drawable.
            rootView.setBackgroundColor(0xffffffff);
        }
    }

    public void refreshBackground() {
        setBackgroundImage();
    }

    /**
     * Runs on every onCreateView, so the texts and the SSID hint are refreshed each time the view
     * is rebuilt.
     */
    public void initViews() {
        noInternetText = (TextView) rootView.findViewById(R.id.txt_hint_dev_no_internet);
        searchHintText = (TextView) rootView.findViewById(R.id.txt_search_hint);
        statusHintText = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
        statusHintText.setVisibility(View.VISIBLE);

        addDeviceButton = (Button) rootView.findViewById(R.id.btn_dev_add);
        searchResultText = (TextView) rootView.findViewById(R.id.txt_search_results);
        wifiSettingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);

        searchingText = SkinUtils.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");

        addDeviceButton.setText(SkinUtils.localize("adddevice_Add_Device"));
        wifiSettingButton.setText(SkinUtils.localize("adddevice_Settings"));

        // getSSID reports a UTF-8 network name wrapped in double quotes, and trimQuotes is applied
        // before it goes into the hint.
        WifiInfo info = WifiUtils.getCurrentWifiInfo();

        String ssid = "";
        String displaySsid = "";
        if (info != null) {
            ssid = info.getSSID();
        }

        if (ssid != null) {
            WAApplication application = WAApplication.applicationInstance;
            displaySsid = WAApplication.trimQuotes(ssid);
        }

        String infoString = SkinUtils.localize("adddevice_Please_make_sure_your_device_is_powered_up") + "." +
                SkinUtils.localize("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo");

        // The current network name fills the format slot of the localized hint; with no Wi-Fi info
        // it is an empty string.
        String infoStringCorrect = String.format(infoString, displaySsid);

        statusHintText.setText(infoStringCorrect);
        // Starts the self-repeating searching-text cycle at what 0.
        searchHandler.sendEmptyMessage(0);
        resetSearchState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here rather than in onResume, so Wi-Fi broadcasts update the page even while
        // it is paused.
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so later calls re-run the lookups and
        // listener setup on the same tree.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_link_add, null);
        }

        initViews();
        setupClickListeners();
        refreshBackground();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the pending searching-text messages and any showSearchResult Runnables, so nothing
        // touches the views after they are detached.
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The custom connected and disconnected actions switch the controls; the other registered
     * actions reach no branch that changes the UI.
     */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals("wifi  connected")) {
                setConnectedState(true);
            } else if (action.equals("wifi disconnected")) {
                setConnectedState(false);
                if (wifiSettingButton != null) {
                    wifiSettingButton.setVisibility(View.VISIBLE);
                    setSearchVisibility(View.VISIBLE);
                }
            }

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the thread and dropping the reference lets onResume start a fresh thread with
        // fresh counters.
        if (searchThread != null) {
            searchThread.stopPolling();
            searchThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == searchThread) {
            searchThread = new SearchThread();
            searchThread.start();
        }

        // Both branches start from the disconnected layout; only a disconnected phone also gets
        // the Wi-Fi settings button, and the connected controls then appear through later reports
        // or broadcasts.
        if (WifiUtils.isWifiDisconnected()) {
            setConnectedState(false);
            wifiSettingButton.setVisibility(View.VISIBLE);
            setSearchVisibility(View.VISIBLE);
        } else {
            setConnectedState(false);
        }
    }
}
