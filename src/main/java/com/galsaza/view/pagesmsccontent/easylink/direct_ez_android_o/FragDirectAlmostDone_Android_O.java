/*
 * Shows the "connecting" step of direct device setup and drives it: creating the view starts a
 * spinner and asks WifiConnector to join the device to the access point chosen earlier in
 * LinkDeviceAddActivity. When that request succeeds, a WifiStatusThread polls every 2.5 s until
 * the device is found with netstat 2, the phone stays off the target SSID for 20 s, a 60 s limit
 * passes, or the assisted check answers. Results go to onConnectFailed or onConnectSuccess, which
 * post to the main-thread handler to switch the activity's step and report the outcome. State is
 * shared through LinkDeviceAddActivity's static apScanItem and wifiConnected and the application's
 * lastDevice.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.app.Activity;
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

import androidx.annotation.Nullable;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.setup.SetupCallback;
import com.galsaza.action.setup.WifiSetupManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.DirectSetupReporter;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDirectAlmostDone_Android_O extends FragDirectLinkBase {
    private View rootView = null;
    private Activity activity;
    private TextView connectingText, label1Text;
    TextView label0Text;
    ImageView loadingImage, iconImage;
    /**
     * Bound to the main looper so step switches posted from the polling thread or network
     * callbacks run on the UI thread; handleMessage adds nothing.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Created at most once, on the first successful connect request, and stopped through
     * setRunning in onDestroyView.
     */
    WifiStatusThread wifiStatusThread = null;

    /**
     * Takes the device from the application; if there is none, neither the spinner nor the
     * connection attempt starts.
     */
    private void startLoadingAnimation() {

        device = WAApplication.applicationInstance.lastDevice;
        if (device == null) return;


        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        // With a 3000 ms duration and linear interpolation the spinner turns at a steady 120
        // degrees per second.
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setDuration(3000); //动画的执行时间
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // 开始连接ap
        connectAp(LinkDeviceAddActivity.apScanItem, ((LinkDeviceAddActivity) getActivity()).wifiPassword);
        // The connect request above casts getActivity() to LinkDeviceAddActivity, so this fragment
        // must be hosted there with apScanItem already set.
        loadingImage.startAnimation(rotateAnimation);

    }

    DeviceItem device = null;


    /**
     * device must be set first, as startLoadingAnimation ensures, and scanItem must be non-null
     * because its SSID is read at once.
     */
    private void connectAp(ApScanItem scanItem, String pwd) {
        final String tartgetSSID = SsidUtils.normalizeSsid(scanItem.SSID);
        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  connectAp--- deviceName " + device.Name + ", tartgetSSID = " + tartgetSSID);

        if (FeatureFlags.assistedSetupEnabled) {
            // With assisted setup on, WifiSetupManager receives the device and target AP up front
            // for the later checkDirectConnect call.
            WifiSetupManager.getInstance().setDeviceInfo(device, scanItem);
        }
        WifiConnector.connectAp(device, scanItem, pwd, new EmptyCallback() {

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (e != null) {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  ApcliConfigAction.connectAp onFailure: " + e.getLocalizedMessage());
                }

                // Clearing the shared scan item also makes a WifiStatusThread started afterwards
                // fail at once.
                LinkDeviceAddActivity.apScanItem = null;

                // Uses the activity captured in onCreateView, so this runs even after detach;
                // onConnectFailed's instanceof check then skips the step switch.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinkDeviceAddActivity.wifiConnected = false;
                        onConnectFailed();
                    }
                });
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  ApcliConfigAction.connectAp onSuccess");
                // Keeps a repeated success callback from starting a second polling thread.
                if (wifiStatusThread == null) {
                    wifiStatusThread = new WifiStatusThread();
                    wifiStatusThread.start();
                }
            }
        });

    }

    /**
     * Posted because it is called from the polling thread; it switches to the failure step and
     * reports 0 only while hosted by LinkDeviceAddActivity.
     */
    private void onConnectFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof LinkDeviceAddActivity) {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                    DirectSetupReporter.INSTANCE.reportDirectSetup(0, 0, device);
                }
            }
        });
    }

    private void onConnectSuccess() {
        // The 1 ms delay just queues the work on the main thread; wifiConnected becomes true only
        // here and only while the activity is present.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                    LinkDeviceAddActivity.wifiConnected = true;
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                    //上报数据
                    DirectSetupReporter.INSTANCE.reportDirectSetup(1, 0, device);
                }
            }
        }, 1);
    }

    class WifiStatusThread extends Thread {
        private final int intervalMs = 20000; // ms
        /**
         * Measured from connectedTS, set on the first loop pass, so failure comes about 60 s after
         * polling begins rather than after the connect request.
         */
        public int timeoutMs = 60000; // ms
        /**
         * Cleared by onDestroyView, the assisted callbacks and the success path; checked only at
         * the top of each pass, so a pass already under way completes.
         */
        private boolean running = true;
        /**
         * Lets the assisted check fire at most once per thread.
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
            // Reads the shared scan item again because connectAp's failure callback may have
            // cleared it meanwhile.
            ApScanItem scanItem = LinkDeviceAddActivity.apScanItem;
            if (scanItem == null) {
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + "    LinkDeviceAddActivity.apScanItem == null,  return.");
                onConnectFailed();
                return;
            }
            final String tartgetSSID = SsidUtils.normalizeSsid(scanItem.SSID);
            long connectedTS = -1;

            // Start of the 20 s off-network window; refreshed on every pass where the phone's SSID
            // equals the target.
            long phone_connect_network_time = System.currentTimeMillis();

            WAApplication.clearAllDevices();

            try {
                // Initial pause before polling; an interruption is only logged and polling goes
                // on.
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (FeatureFlags.assistedSetupEnabled) {
                // Device monitoring is switched off when assisted setup is used and is not turned
                // back on in this class.
                FeatureFlags.deviceMonitorEnabled = false;
            }

            // Each pass sleeps 2.5 s, then checks in order: the 60 s limit, the assisted window,
            // the device's netstat in DeviceManager, and whether the phone is still on the target
            // SSID.
            while (running) {
                // sleep 2.5s
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // timeout ?
                if (connectedTS > 0 && (System.currentTimeMillis() - connectedTS) > timeoutMs) {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + "    timeout 60s");
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " finished");
                    // If the fragment is gone at timeout, the thread ends without reporting
                    // failure.
                    if (getActivity() == null) {
                        return;
                    }
                    onConnectFailed();
                    return;
                }

                if (FeatureFlags.assistedSetupEnabled) {
                    // 30-31秒之间开启辅助配网
                    long current30TS = System.currentTimeMillis() - connectedTS;
                    // On the first pass connectedTS is still -1, so the difference is the whole
                    // clock value and far outside 30 to 31 s; later passes, 2.5 s apart, start the
                    // check only if one lands inside that one-second window.
                    if (current30TS >= 30000 && current30TS < 31000 && !assistStarted) {
                        assistStarted = true;
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  开启辅助配网++");
                        WifiSetupManager.getInstance().checkDirectConnect(new SetupCallback() {
                            @Override
                            public void onSuccess(@Nullable DeviceItem deviceItem) {
                                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  辅助配网返回成功");
                                // A null device leaves polling running; a real one stops the loop
                                // at its next check and posts success.
                                if (deviceItem != null) {
                                    running = false;
                                    onConnectSuccess();
                                }
                            }

                            @Override
                            public void onFailure(@Nullable Exception e) {
                                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  辅助配网返回失败");
                                // Any assisted failure ends polling and shows the failure step.
                                running = false;
                                onConnectFailed();
                            }
                        });

                    }
                }

                String currSSID = WAApplication.trimQuotes(WifiUtils.getWifiInfo().getSSID());

                // Set once, on the first pass, so the timeout and the assisted window both count
                // from here.
                if (connectedTS < 0) {
                    connectedTS = System.currentTimeMillis();
                }

                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " connected to wifi: " + currSSID + "  pass " + (System.currentTimeMillis() - connectedTS) + "ms"
                        + ". Find: " + device.ssidName);

                // A detached fragment ends polling without any result callback.
                if (getActivity() == null) {
                    running = false;
                    break;
                }
                // Looked up again by uuid on each pass; null means the device is not listed yet
                // and the loop goes on.
                DeviceItem onlineDevice = DeviceManager.getInstance().getDeviceByUuid(device.uuid);
                if (onlineDevice != null) {
                    int netstat = onlineDevice.devStatus.netstat;
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " netstat: " + netstat + " ip: " + onlineDevice.IP);
                    // Only netstat 2 ends polling with success; the found device becomes the
                    // application's lastDevice and the activity's current device before success is
                    // posted.
                    if (netstat == 2) {
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " device online success: " + onlineDevice.ssidName + " netstat: " + netstat + "   ip:" + onlineDevice.IP);
                        WAApplication.applicationInstance.lastDevice = onlineDevice;
                        if (getActivity() != null) {
                            ((LinkDeviceAddActivity) getActivity()).setCurrentDevice(onlineDevice);
                        }

                        running = false;
                        onConnectSuccess();
                        break;
                    } else {
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " device online success: " + onlineDevice.ssidName + " has not connected to internet");
                        // get device property
                        DeviceActions.getDeviceProperty(onlineDevice, new DeviceActions.DevicePropertyCallback() {

                            @Override
                            public void onError(Throwable throwable) {
                                if (throwable != null) {
                                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread--- requestDeviceProperty onFailed: " + throwable.getLocalizedMessage());
                                }
                            }

                            @Override
                            public void onSuccess(String s, DeviceProperty deviceProperty) {
                                // Refreshed status is read on a later loop pass; it is replaced only
                                // when a property came back.
                                if (deviceProperty != null) {
                                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread--- requestDeviceProperty onSuccess netstat:" + deviceProperty.netstat);
                                    onlineDevice.devStatus = deviceProperty;
                                }
                            }
                        });
                    }

                } else {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " device not online, go on...");
                }

                Logger.e("DIRECT-LINK", "直连网络时 targetSSID:" + tartgetSSID + ",当前网络:" + currSSID);
                // Example: with target "Home", a pass reading "Home" resets the window; if every
                // pass for 20 s, about eight passes, reads another SSID, the next check posts
                // failure and ends the thread.
                if (tartgetSSID.equals(currSSID)) {
                    //如果当前网络就是目标直联网络
                    Logger.e("DIRECT-LINK", "直连配网网络在同一个网络下");
                    phone_connect_network_time = System.currentTimeMillis();
                }

                long current_time = System.currentTimeMillis();
                // phone not connected to the target WIFI for 20s
                if (current_time - phone_connect_network_time >= 20 * 1000) {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread--- phone not connected to " + tartgetSSID + " after 20s, go to failure page.");
                    onConnectFailed();
                    return;
                } else {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O 检查时间一直小于20s..");
                }

            } // end of while
            Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---" + " finished");
        }
    }

    /**
     * Tints the "setup_loading" skin drawable with the accent color; the image is left unchanged
     * if the tinted drawable or the view is missing.
     */
    private void applyLoadingIcon() {
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "setup_loading");
        Drawable tintedDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.accentColor);
        if (tintedDrawable != null && loadingImage != null) {
            loadingImage.setImageDrawable(tintedDrawable);
        }


    }

    /**
     * The null checks let this run even when a view was not found in the layout.
     */
    private void applyColors() {


        if (connectingText != null)
            connectingText.setTextColor(ThemeColors.cardColor);
        if (label1Text != null)
            label1Text.setTextColor(ThemeColors.dividerColor);

        applyLoadingIcon();

        applyStepStyle(rootView);

        if (label0Text != null)
            label0Text.setTextColor(ThemeColors.cardColor);


    }

    /**
     * Fonts first, then colors; both run once from onCreateView after initViews.
     */
    public void applyTheme() {
        applyFonts();
        applyColors();

    }

    private void applyFonts() {
        // Without the custom font flag the views keep their layout fonts.
        if (!FeatureFlags.customFontEnabled) {
            return;
        }
        FontApplier.getInstance().applyFont(label0Text, FontConfig.getInstance().getDefaultFont());
        FontApplier.getInstance().applyFont(connectingText, FontConfig.getInstance().getDefaultFont());
        FontApplier.getInstance().applyFont(label1Text, FontConfig.getInstance().getDefaultFont());
    }

    /**
     * Also starts the connection, since it ends with startLoadingAnimation, so it must run after
     * rootView is inflated and after apScanItem and lastDevice are set.
     */
    public void initViews() {
        connectingText = rootView.findViewById(R.id.txt_connecting);
        label1Text = rootView.findViewById(R.id.txt_label1);
        loadingImage = rootView.findViewById(R.id.anim_load);

        iconImage = rootView.findViewById(R.id.iv_icon);

        /**
         * 底部提示文案
         */
        label0Text = (TextView) rootView.findViewById(R.id.tv_label0);
        if (label0Text != null) {
            label0Text.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }


        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.titleCaseLocalized("adddevice_CONNECTING"));
        SkinTextHelper.setTextWithSlot(connectingText, SkinUtils.localize("adddevice_Connecting___"), 0);


        ApScanItem scanItem = LinkDeviceAddActivity.apScanItem;
        // A missing scan item gives an empty network name in the text instead of an error here.
        String apName = scanItem != null ? SsidUtils.normalizeSsid(scanItem.SSID) : "";


        String template = SkinUtils.localize("adddevice_The_speaker_is_connecting_to_network_YYYY_");
        if (!StringUtils2.isEmpty(template)) {
            // The "YYYY" slot in the localized text becomes the normalized SSID, so for network
            // "MyRouter" the label names "MyRouter".
            template = template.replace("YYYY", apName);
        }

        SkinTextHelper.setTextWithSlot(label1Text, template, 0);
        startLoadingAnimation();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept across view recreation, so inflation, view setup and the connection
        // attempt happen only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_almost_done_android_o, null);
            // Captured here for the connect failure callback, which runs off the main thread.
            activity = getActivity();
            initViews();
            onInitView();
            applyTheme();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O onDestroyView");
        // Only signals the thread; it stops at its next loop check, and callbacks already posted
        // still run.
        if (wifiStatusThread != null) {
            wifiStatusThread.setRunning(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty hook called right after initViews.
     */
    public void onInitView() {
    }

}
