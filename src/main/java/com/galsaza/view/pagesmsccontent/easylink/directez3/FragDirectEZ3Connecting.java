/*
 * Drives the connecting step: it sends the chosen network and password to the device and then
 * watches until the device reports back. setupViews runs once, with the first inflation. It fills
 * the texts, takes the application's lastDevice into deviceItem and calls connectToSelectedAp,
 * which asks WifiConnector to connect that device to LinkDeviceAddActivity.apScanItem. On success
 * a single WifiStatusThread polls every 3 s until the device reports netstat 2 or 90 s pass. The
 * results are posted to mainHandler, which moves the activity to the success step, the failed step
 * or the FragDirectEZ3AnotherNetwork page. When that page pops back with directMode set, onResume
 * starts the watcher.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * Shows progress while the device connects to the selected Wi-Fi network.
 */
public class FragDirectEZ3Connecting extends FragDirectLinkBase {

    private TextView connectingText;
    private TextView label1, label2;
    TextView label0;
    private View rootView = null;

    /**
     * Bound to the main looper so that runnables posted from the watcher thread and network
     * callbacks run on the UI thread; only post is used, handleMessage adds nothing.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set from lastDevice in setupViews; the connect call is only made when it is non-null, and
     * the watcher and reporting read its name, ssidName and uuid.
     */
    DeviceItem deviceItem = null;
    private void connectToSelectedAp() {
        if(getHostActivity() == null) return;
        // The password comes from the host activity, so this must run while the fragment is
        // attached to a LinkDeviceAddActivity.
        connectAp(LinkDeviceAddActivity.apScanItem, ((LinkDeviceAddActivity) getHostActivity()).wifiPassword);
    }

    private void connectAp(ApScanItem ap, final String pass) {
        String tartgetSSID = SsidUtils.formatSsid(ap.SSID);
        // The password is logged only as "***" when present, or as empty.
        Logger.e("DIRECT-LINK", getPageTag() + " connectAp--- deviceName " + deviceItem.Name + ", tartgetSSID = " + tartgetSSID + ", pwd = " + (pass == null || pass.isEmpty() ? "" : "***"));
        WifiConnector.connectAp(deviceItem, ap, pass, new EmptyCallback(){
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                Logger.e("DIRECT-LINK", getPageTag() + " ApcliConfigAction connectAp onFailure: " + e.getLocalizedMessage());
                // wifi connect error, onWifiCheckFailed()
                if(getHostActivity() == null) return;
                // The failure path only acts when FeatureFlags.handleConnectApFailure is on; it
                // clears wifiConnected and then lets onWifiCheckFailed pick the next page.
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(FeatureFlags.handleConnectApFailure) {
                            LinkDeviceAddActivity.wifiConnected = false;
                            onWifiCheckFailed();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Logger.e("DIRECT-LINK", getPageTag() +" ApcliConfigAction connectAp onSuccess");
                // The null check keeps a single watcher even if checkPendingWifiWatch has already
                // started one.
                if (wifiStatusThread == null) {
                    wifiStatusThread = new WifiStatusThread();
                    wifiStatusThread.start();
                }
            }
        });
    }

    WifiStatusThread wifiStatusThread = null;
    class WifiStatusThread extends Thread {
        /**
         * Cleared by the thread itself or through setRunning from onDestroyView; the loop reads it
         * only once per pass, so a stop takes effect after the current 3 s sleep.
         */
        private boolean running = true;
        private final int timeoutMs = 90 * 1000;   // 90s timeout
        public void setRunning(boolean running) {this.running = running;}

        public void run() {
            if(LinkDeviceAddActivity.apScanItem == null) {
                Logger.e("DIRECT-LINK",getPageTag()+"WifiStatusThreadX  LinkDeviceAddActivity.apScanItem == null,  return.");
                return;
            }

            // -1 means polling has not started; the timeout clock begins on the first pass, not
            // when the thread starts.
            long startTime = -1;
            WAApplication.clearAllDevices();
            try {
                // An initial 3 s wait plus 3 s per pass; an interrupted sleep is only printed and
                // the loop carries on.
                Thread.sleep(3000);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (running) {
                try {
                    Thread.sleep(3000);
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Timing example: the thread starts at 0 s, startTime is set at 6 s and checks
                // follow every 3 s, so 96 s gives exactly 90 s elapsed (not over) and the timeout
                // fires at about 99 s.
                if (startTime > 0 && (System.currentTimeMillis() - startTime) > timeoutMs) {
                    // With no host left the thread just ends, without choosing a failure page.
                    if(getHostActivity() == null) return;
                    running = false;
                    Logger.e("DIRECT-LINK",getPageTag()+"WifiStatusThreadX    timeout "+ timeoutMs +"s finished");
                    onWifiCheckFailed();
                    return;
                }

                String wifiName = WifiUtils.getCurrentWifiInfo().getSSID();
                wifiName = WAApplication.trimQuotes(wifiName);

                if (startTime < 0) {
                    startTime = System.currentTimeMillis();
                }
                long passedTime = (System.currentTimeMillis() - startTime);
                Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  connected to wifi: "+wifiName+"  pass " + passedTime + "ms. Find: " + deviceItem.ssidName);
                // The device is fetched again by uuid each pass, so the netstat read here is
                // whatever the last property refresh stored.
                DeviceItem dev = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                if(dev != null) {
                    int netStatus = dev.devStatus.netstat;
                    Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  --- netstat: "+netStatus+" ip: "+dev.IP);
                    // Only netstat equal to 2 ends polling with a connected result; any other
                    // value logs and keeps polling until the timeout.
                    if (netStatus != 2) {
                        Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  --- device online success: "+dev.ssidName +" has not connected to internet");
                        //continue to check
                    }else {
                        if(getHostActivity() == null) return;
                        Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  --- device online success: "+dev.ssidName+ " netstat: "+ netStatus+"   ip:"+dev.IP);
                        // The device is recorded as the application's lastDevice and the
                        // activity's current device before the SSID check decides success or
                        // failure.
                        WAApplication.applicationInstance.lastDevice = dev;
                        ((LinkDeviceAddActivity)(getHostActivity())).setCurrentDevice(dev);
                        running = false;
                        checkDeviceConnected(dev);
                        break;
                    }
                    final DeviceItem device = dev;
                    // The property request is asynchronous: its result is written to devStatus on
                    // the same object, and a later pass reads the new netstat.
                    DeviceActions.getDeviceProperty(dev, new DeviceActions.DevicePropertyCallback() {
                        @Override
                        public void onError(Throwable error) {
                            Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  --- requestDeviceProperty onFailed: "+error.getLocalizedMessage());
                        }
                        @Override
                        public void onSuccess(String body, DeviceProperty devStatus) {
                            Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  --- requestDeviceProperty onSuccess netstat:"+devStatus.netstat);
                            device.devStatus = devStatus;
                        }
                    });
                }
            }
            Logger.e("DIRECT-LINK", getPageTag()+"WifiStatusThreadX  --- finished");
        }
    }

    /**
     * Consumes the directMode flag set by FragDirectEZ3AnotherNetwork when the phone is back on
     * the target network; resetting it first means only one resume acts on it.
     */
    private void checkPendingWifiWatch() {
        if (LinkDeviceAddActivity.directMode) {
            LinkDeviceAddActivity.directMode = false;
            if (wifiStatusThread == null) {
                wifiStatusThread = new WifiStatusThread();
                wifiStatusThread.start();
            }
        }
    }
    /**
     * Reports result 0, then compares the formatted target SSID with the phone's current SSID by
     * exact equality: a mismatch opens the page asking the user to switch networks, while a match
     * means the device itself failed.
     */
    private void onWifiCheckFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AutoTrackReporter.getInstance().reportPlaceholder(deviceItem.uuid, 0);
                if(getHostActivity() == null) return;
                ApScanItem ap = LinkDeviceAddActivity.apScanItem;
                String currentConnectedSSID = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
                if(!SsidUtils.formatSsid(ap.SSID).equals(currentConnectedSSID)) {
                    FragDirectEZ3AnotherNetwork next = new FragDirectEZ3AnotherNetwork();
                    ((LinkDeviceAddActivity)getHostActivity()).showFragment(next, true);
                } else {
                    ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECT_FAILED);
                }
            }
        });
    }

    /**
     * The device's reported essid must be contained in the selected SSID; for example selected
     * "Home_5G" and device "Home" count as success, which reports 1, while anything else goes to
     * the failed step and reports 0.
     */
    private void checkDeviceConnected(DeviceItem device) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(getHostActivity() == null) return;
                if (getHostActivity() instanceof LinkDeviceAddActivity) {
                    String devConnectedSsid = SsidUtils.formatSsid(device.devStatus.essid);
                    String selectedSsid = SsidUtils.formatSsid(LinkDeviceAddActivity.apScanItem.SSID);

                    if (selectedSsid.contains(devConnectedSsid)) {
                        ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_SUCCESS);
                        AutoTrackReporter.getInstance().reportPlaceholder(deviceItem.uuid, 1);
                    } else {
                        ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECT_FAILED);
                        AutoTrackReporter.getInstance().reportPlaceholder(deviceItem.uuid, 0);
                    }
                }
            }
        });
    }

    private void applyConnectingColors() {
        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.cardColor);
        }
        if (label1 != null) {
            label1.setTextColor(ThemeColors.dividerColor);
        }
        applyStepStyle(rootView);
    }

    private void applyFont() {
        // The custom font is applied only when the feature flag is on; otherwise the layout's font
        // stays.
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(label0, FontConfig.getInstance().getDefaultFont());
            FontApplier.getInstance().applyFont(connectingText, FontConfig.getInstance().getDefaultFont());
            FontApplier.getInstance().applyFont(label1, FontConfig.getInstance().getDefaultFont());
        }
    }

    public void applyStyle() {
        applyFont();
        applyConnectingColors();
    }

    public void setupViews() {
        connectingText = (TextView)rootView.findViewById(R.id.txt_connecting);
        label1 = (TextView)rootView.findViewById(R.id.txt_label1);
        label0 = (TextView)rootView.findViewById(R.id.tv_label0);
        label2 = (TextView)rootView.findViewById(R.id.txt_label2);

        if (label0 != null) {
            label0.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }

        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_CONNECTING"));

        SkinTextHelper.setTextWithSlot(connectingText, SkinUtils.localize("adddevice_Connecting___"),0);
        label1.setText(SkinUtils.localize("adddevice_Please_wait__it_might_take_a_minute_"));

        // This local target is separate from the field of the same name in
        // FragDirectEZ3AnotherNetwork, and it is empty when no scan item exists.
        String targetSsid = "";
        if(LinkDeviceAddActivity.apScanItem != null) {
            targetSsid = SsidUtils.formatSsid(LinkDeviceAddActivity.apScanItem.SSID);
        }

        String localFormat = SkinUtils.localize("adddevice_The_speaker_is_connecting_to_network_________");
        String tmpFull = String.format(SkinUtils.localize(localFormat), targetSsid);
        int startSsid = tmpFull.indexOf(targetSsid);
        int endSsid = startSsid+targetSsid.length();
        SpannableString spannedString = new SpannableString(tmpFull);
        // Same highlighting as on the another-network page: the span is added only when the SSID
        // is found past index 0, and its click does nothing.
        if (startSsid > 0) {
            ClickableSpan span_password = new ClickableSpan(){
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor);
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                    // do nothing
                }
            };
            spannedString.setSpan((span_password), startSsid, endSsid, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        label2.setText(spannedString);
        label2.setHighlightColor(Color.TRANSPARENT);
        label2.setMovementMethod(LinkMovementMethod.getInstance());

        // Without a last device the page only shows its texts and no connection is attempted.
        deviceItem = WAApplication.applicationInstance.lastDevice;
        if(deviceItem == null) return;

        connectToSelectedAp();
    }

    public void initOptionalViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup, including the connect call, happens only on the first inflation, so
        // recreating the view does not send the network again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_connecting, null);
            setupViews();
            initOptionalViews();
            applyStyle();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", getPageTag()+"onDestroyView");
        // The watcher is stopped only when FeatureFlags.stopWatcherOnDestroy is on; clearing the
        // field lets a later success or resume start a fresh thread.
        if(FeatureFlags.stopWatcherOnDestroy) {
            if (wifiStatusThread != null) {
                wifiStatusThread.setRunning(false);
                wifiStatusThread = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only while this page is in the foreground; onResume also checks
        // for a pending return from the another-network page.
        getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkPendingWifiWatch();
    }
}
