/*
 * Shows the last step of a direct speaker setup: a spinning loading image and localized text
 * naming the target network, then a background thread that waits for the speaker to come online.
 * onCreateView builds and styles the views, and startConnectAnimation launches WifiStatusThread
 * only when the application holds a lastDevice. Every 2.5 s the thread looks that device up by
 * uuid in DeviceManager. A net status of 2 records it as the current device and moves the host
 * LinkDeviceAddActivity to the success step, while 60 s without it moves the host to the failed
 * step. With assist enabled, one WifiSetupManager check started around 30 s can also decide the
 * step; step changes are posted through mainHandler, and onDestroyView stops the thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.setup.SetupCallback;
import com.galsaza.action.setup.WifiSetupManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragDirectResearch_Android_O extends FragDirectLinkBase {
    private TextView connectingText;
    TextView label0Text;
    private TextView label1Text;
    ImageView animView;
    private Activity activity;
    private View rootView = null;
    Resources resources = WAApplication.applicationInstance.getResources();
    /**
     * Bound to the main looper so that step switches posted from WifiStatusThread and the setup
     * callbacks run on the UI thread; handleMessage adds nothing, and only post is used.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Copied from lastDevice when the animation starts; the status thread reads its uuid, so it
     * must be set before that thread is started.
     */
    DeviceItem deviceItem = null;

    ImageView iconView;
    /**
     * Null whenever no poller is running; startStatusThread creates it, and onDestroyView stops
     * and clears it.
     */
    WifiStatusThread statusThread = null;

    /**
     * The speaker being set up is the one the flow's pages hand on as lastDevice (learned on its
     * access point). Without it nothing is started: no animation and no status thread, since the
     * thread reads that device's uuid.
     */
    private void startConnectAnimation() {
        deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) {
            return;
        }
        // Rotates a full turn about the image's center every 3000 ms at constant speed; the
        // MAX_VALUE repeat count keeps it spinning while the view is shown.
        final RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.INFINITE);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());

        animView.startAnimation(animation);

        startStatusThread();
    }

    /**
     * Called from the status thread or a setup callback, so the step change is posted to the main
     * thread. The static directConnectSucceeded flag is set before the switch, and nothing happens
     * if there is no host or the host is another activity.
     */
    private void notifyConnectSuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() != null) {
                    if (getHostActivity() instanceof LinkDeviceAddActivity) {
                        LinkDeviceAddActivity.directConnectSucceeded = true;
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                    }
                }
            }
        });
    }

    private void startStatusThread() {
        // Only one status thread runs at a time; once onDestroyView has stopped it, a rebuilt view
        // starts a new one.
        if (statusThread == null) {
            statusThread = new WifiStatusThread();
            statusThread.start();
        }
    }

    private void setLoadingImage() {
        // The "setup_loading" drawable is tinted with the theme accent color; if the tinted result
        // is null or the view is missing, the image from the layout stays.
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "setup_loading");
        Drawable colored = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, config.ThemeColors.accentColor);
        if (colored != null && animView != null) {
            animView.setImageDrawable(colored);
        }
    }

    private void applyTextColors() {
        if (connectingText != null) {
            connectingText.setTextColor(config.ThemeColors.cardColor);
        }
        if (label1Text != null) {
            label1Text.setTextColor(config.ThemeColors.dividerColor);
        }
        setLoadingImage();
        applyStepStyle(rootView);
    }

    private void applyFonts() {
        // Fonts change only when the fontsEnabled flag is on, and all three labels get the same
        // default font.
        if (config.FeatureFlags.fontsEnabled) {
            FontApplier.getInstance().applyFont(label0Text, FontConfig.getInstance().getDefaultFont());
            FontApplier.getInstance().applyFont(connectingText, FontConfig.getInstance().getDefaultFont());
            FontApplier.getInstance().applyFont(label1Text, FontConfig.getInstance().getDefaultFont());
        }
    }

    /**
     * Fonts first, then colors and the tinted loading image; runs after initViews so the views
     * already exist.
     */
    public void applyStyles() {
        applyFonts();
        applyTextColors();
    }

    /**
     * Needs rootView to be set; it looks up the views, fills the texts, and ends by starting the
     * animation and the status thread.
     */
    public void initViews() {
        connectingText = (TextView) rootView.findViewById(R.id.txt_connecting);
        label1Text = rootView.findViewById(R.id.txt_label1);
        animView = rootView.findViewById(R.id.anim_load);
        label0Text = rootView.findViewById(R.id.tv_label0);
        iconView = rootView.findViewById(R.id.iv_icon);

        if (label0Text != null) label0Text.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));

        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_almost_done").toUpperCase());
        SkinTextHelper.setTextWithSlot(connectingText, SkinUtils.localize("adddevice_Connecting___"), 0);

        // Falls back to an empty string when no access point was scanned or its SSID is empty, so
        // the placeholder is removed rather than left in the text.
        String ssid = "";
        if (LinkDeviceAddActivity.apScanItem != null && !StringUtils2.isEmpty(LinkDeviceAddActivity.apScanItem.SSID)) {
            ssid = SsidUtils.formatSsid(LinkDeviceAddActivity.apScanItem.SSID);
        }
        final String label1 = SkinUtils.localize("adddevice_The_speaker_is_connecting_to_network_YYYY_");
        // Every "YYYY" in the localized template is replaced by the formatted SSID.
        String label1Formatted = label1.replace("YYYY", ssid);
        SkinTextHelper.setTextWithSlot(label1Text, label1Formatted, 0);

        startConnectAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated. initViews still runs
        // each time, restarting the animation and, because onDestroyView cleared it, the status
        // thread.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_research_android_o, null);
        }
        activity = this.getHostActivity();
        initViews();
        initData();
        applyStyles();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O onDestroyView");
        // Stopping here ends the poll loop at its next check of running; a pass already under way
        // still finishes, including any step switch it posts.
        if (statusThread != null) {
            statusThread.setRunning(false);
            statusThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initData() {
    }

    class WifiStatusThread extends Thread {
        /**
         * Written by onDestroyView on the main thread, by the assist callbacks and by the loop
         * itself; it is checked only at the top of each pass.
         */
        private boolean running = true;
        /**
         * Keeps the assisted setup to at most one start per thread.
         */
        boolean assistStarted = false;

        public WifiStatusThread() {
            assistStarted = false;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {

            // While this poller runs with assist enabled, assistAllowed is cleared; nothing in
            // this class sets it back.
            if (config.FeatureFlags.assistEnabled) {
                config.FeatureFlags.assistAllowed = false;
            }

            // Stays -1 until the end of the first pass, so the timeout and the 30 s check are
            // measured from the first poll, about 2.5 s after the thread starts.
            long start = -1;
            while (running) {
                try {
                    // An interrupt only cuts the sleep short; the pass continues and the loop
                    // keeps going.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Example: with start at 10000 ms, a pass at 70500 ms has waited 60500 ms and ends
                // the thread on the failed step; if the host is already gone, it returns without
                // posting anything.
                if (start > 0 && (System.currentTimeMillis() - start > 60000)) {
                    if (getHostActivity() == null) {
                        return;
                    }
                    //  跳转到失败页
                    LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread---    timeout 60s");
                    LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- finished");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHostActivity() != null) {
                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        }
                    });
                    return;
                }

                // about 30s after polling starts, start the assisted network setup once
                if (config.FeatureFlags.assistEnabled) {
                    // On the first pass start is -1, which makes elapsed huge, so nothing starts
                    // then. Later, elapsed must land in [30000, 31000): a pass at 30400 ms starts
                    // the check, while passes at 29000 ms and then 31600 ms start none.
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed >= 30000 && elapsed < 31000) {
                        if (!assistStarted) {
                            assistStarted = true;
                            LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  开启辅助配网++");
                            // The callbacks stop the loop after its current pass. A success with a
                            // device goes to the success step without recording it as the current
                            // device. A success with a null device changes nothing, and a failure
                            // goes to the failed step.
                            WifiSetupManager.getInstance().checkDirectConnect(new SetupCallback() {
                                @Override
                                public void onSuccess(DeviceItem deviceItem) {
                                    LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  辅助配网返回成功");
                                    if (deviceItem != null) {
                                        running = false;
                                        notifyConnectSuccess();
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  辅助配网返回失败");
                                    running = false;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getHostActivity() != null) {
                                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                                            }
                                        }
                                    });

                                }

                            });
                        }
                    }
                }

                // The current Wi-Fi SSID, quotes trimmed, is used only in the log line below.
                String ssid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
                if (start < 0) {
                    start = System.currentTimeMillis();
                }

                LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- connected to wifi: " + ssid + "  pass " + (System.currentTimeMillis() - start) + "ms");
                // Looks in the device manager for the same uuid as lastDevice; if the device is
                // absent, the speaker has not appeared yet and the loop goes on.
                DeviceItem wifiDeviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                if (wifiDeviceItem != null) {
                    int netStatus = wifiDeviceItem.devStatus.netstat;
                    LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- netstat: " + netStatus);
                    // Only net status 2 ends the wait; any other value is logged, and polling
                    // continues until success or timeout.
                    if (netStatus == 2) {
                        LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- device online success: " + wifiDeviceItem.ssidName + " netstat: "
                                + netStatus + "   ip:" + wifiDeviceItem.IP);
                        // The device found here is stored as both the application's and the
                        // activity's current device before the success step is posted, so the next
                        // step can use it.
                        WAApplication.applicationInstance.currentDevice = wifiDeviceItem;
                        if (getHostActivity() != null)
                            ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(wifiDeviceItem);
                        // Clearing running ends the loop at the next check, with no further sleep.
                        running = false;
                        notifyConnectSuccess();
                    } else {
                        LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- device online success: " + wifiDeviceItem.ssidName + " has not connected to internet");
                    }
                } else {
                    LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- device not online, go on...");
                }
            }
            // Reached when running was cleared by success, by an assist result or by
            // onDestroyView; the timeout path returns before this line.
            LogManager.error("DIRECT-LINK", " FragDirectResearch_Android_O  WifiStatusThread--- finished");
        }
    }
}
