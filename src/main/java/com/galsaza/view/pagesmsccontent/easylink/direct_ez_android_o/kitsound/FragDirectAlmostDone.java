/*
 * Final step of the direct-link flow: it starts a spinner, tells the last-connected device to join
 * the router chosen earlier, then moves the phone onto that router and waits for the device to
 * show up there. bindViews, called from onCreateView, starts the spinner and the whole chain.
 * connectToAp calls WifiConnector.connectAp; on success it waits three seconds, clears known
 * devices and hands off to connectPhoneToRouter, which runs a WifiSwitcher. The callbacks come
 * back through the main-looper handler, switch the host LinkDeviceAddActivity to the success or
 * failed step, and set its static wifiConnected flag.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.kitsound;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiSwitcher;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;

public class FragDirectAlmostDone extends FragEasyLinkBackBase {
    private View rootView = null;
    Resources resources = WAApplication.applicationInstance.getResources();
    /**
     * Bound to the main looper, so delayed callbacks from connection threads run on the UI thread;
     * handleMessage adds nothing to the default.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private WifiPasswordStore progressHelper;
    private WifiDeviceConnector connector;
    private Timer timer;

    /**
     * Does nothing when run; onResume removes any pending post of it from handler.
     */
    Runnable idleTask = new Runnable() {
        public void run() {

        }
    };

    /**
     * Captured in onCreateView; the connectAp failure path uses it with runOnUiThread to reach the
     * UI thread.
     */
    Activity hostActivity;
    RelativeLayout hintLayout;
    ImageView iconView;
    private TextView labelText;
    private TextView connectTipText;
    ImageView loadingIcon;

    /**
     * Spins the icon one linear 3-second turn around its centre, repeated Integer.MAX_VALUE times,
     * so it keeps turning while connecting. The connection then starts with
     * LinkDeviceAddActivity's static apScanItem and the host's wifiPassword, so earlier steps must
     * set both, and loadingIcon must already be bound.
     */
    private void startSpinner() {
        RotateAnimation ra = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.
                RELATIVE_TO_SELF, 0.5f);
        ra.setRepeatMode(ra.INFINITE);
        ra.setRepeatCount(Integer.MAX_VALUE);
        ra.setDuration(3000);
        ra.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(ra);

        connectToAp(LinkDeviceAddActivity.apScanItem, ((LinkDeviceAddActivity)getHostActivity()).wifiPassword);
    }

    /**
     * Asks the last device to join item's network, with the password masked in the log. On success
     * it waits 3000 ms on handler, then clears all devices and moves the phone to the same network
     * using the device's uuid. On failure, the failed step appears only when connectFailureEnabled
     * is set and the fragment still has a host.
     */
    private void connectToAp(final ApScanItem item, final String password) {

        String targetSSID= SsidUtils.formatSsid(item.SSID);
        Logger.e("DIRECT-LINK",
                "FragDirectAlmostDone  connectAp--- deviceName " + WAApplication.applicationInstance.lastDevice.Name + ", targetSSID = " + targetSSID + ", pwd = ***");

        WifiConnector.connectAp(WAApplication.applicationInstance.lastDevice, item, password, new EmptyCallback() {

            @Override
            public void onSuccess(Object arg0) {
                super.onSuccess(arg0);

                Logger.e("DIRECT-LINK", "FragDirectAlmostDone  ApcliConfigAction.connectAp onSuccess");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Known devices are cleared before the phone changes networks, so the
                        // device lists start empty on the router.
                        WAApplication.clearAllDevices();
                        connectPhoneToRouter(WAApplication.applicationInstance.lastDevice.uuid, item, password);
                    }
                }, 3000);
            }

            @Override
            public void onFailure(Exception arg0) {
                super.onFailure(arg0);
                Logger.e("DIRECT-LINK", "FragDirectAlmostDone  ApcliConfigAction.connectAp onFailure");
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.connectFailureEnabled && getHostActivity() != null) {
                            LinkDeviceAddActivity.wifiConnected = false;
                            ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs a WifiSwitcher thread with the device id, formatted SSID and password; onDeviceOnline
     * and onTimeout are the two outcomes it reports here.
     */
    final void connectPhoneToRouter(final String deviceId, final ApScanItem item, final String password) {
        String targetSSID = SsidUtils.formatSsid(item.SSID);
        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  phoneConnectRouter--- apitemSSID = " + targetSSID);
        WifiSwitcher.ConnectCallback cb = new WifiSwitcher.ConnectCallback() {

            @Override
            public void onDeviceOnline(final DeviceItem device) {
                // Waits one second. Then, only if the host is a LinkDeviceAddActivity, it stores
                // the password and the online device there, sets wifiConnected and shows the
                // success step.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  phoneConnectRouter--- onSuccess device = " + device.ssidName);

                        if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                            ((LinkDeviceAddActivity) (getHostActivity())).setWifiPassword(password);
                            ((LinkDeviceAddActivity) (getHostActivity())).setCurrentDevice(device);
                            LinkDeviceAddActivity.wifiConnected = true;
                            ((LinkDeviceAddActivity) (getHostActivity())).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                            handler.removeCallbacks(this);
                        }
                    }
                }, 1000);
            }


            @Override
            public void onTimeout() {
                Logger.e("DIRECT-LINK", "FragDirectAlmostDone  phoneConnectRouter--- onFailed");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // instanceof is false for a null host, so a detached fragment skips the
                        // step change.
                        if (!(getHostActivity() instanceof LinkDeviceAddActivity)) return;
                        ((LinkDeviceAddActivity) (getHostActivity())).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                    }
                });

            }
        };

        WifiSwitcher connectTask =
                new WifiSwitcher(WAApplication.applicationInstance, deviceId, targetSSID, password, cb);
        connectTask.start();
    }


    /**
     * Each of the three outcomes clears wifiConnected and shows the failed step. onConnected
     * checks for a host before touching the flag, while the other two clear it even when detached.
     */
    private WifiDeviceConnector.ConnectListener connectCallback = new WifiDeviceConnector.ConnectListener() {

        @Override
        public void onConnected(DeviceItem device) {
            if (getHostActivity() == null) return;
            Logger.e("DIRECT-LINK", "FragDirectAlmostDone  connectSelfHandler  connected: " + device.ssidName);
            LinkDeviceAddActivity.wifiConnected = false;
            ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        }

        @Override
        public void onDeviceNotFound(DeviceItem disconnectedMaster) {
            Logger.e("DIRECT-LINK", "FragDirectAlmostDone  connectSelfHandler  connectRejected");
            LinkDeviceAddActivity.wifiConnected = false;
            if (getHostActivity() == null) return;
            ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        }

        @Override
        public void onConnectFailed(DeviceItem master) {
            LinkDeviceAddActivity.wifiConnected = false;
            if (getHostActivity() == null) return;
            ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        }
    };

    /**
     * Text colors are applied only to views already bound; the bottom bar and title go through
     * base-class helpers on rootView.
     */
    private void applyColors() {
        if (labelText != null) {
            labelText.setTextColor(ThemeColors.dividerColor);
        }
        if (connectTipText != null) {
            connectTipText.setTextColor(ThemeColors.cardColor);
        }
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        setTitleColor(rootView, ThemeColors.iconColor);
    }

    /**
     * Applies theme colors first, then fills both text views with localized strings through
     * SkinTextHelper, passing 0 as the slot argument.
     */
    public void showConnecting() {
        applyColors();
        SkinTextHelper.setTextWithSlot(labelText, SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"), 0);
        SkinTextHelper.setTextWithSlot(connectTipText, SkinUtils.localize("adddevice_Connecting___"), 0);
    }

    /**
     * Hides both navigation buttons and sets the localized title in upper case. startSpinner comes
     * last because it needs loadingIcon and also starts the connection, so each view creation
     * begins a new connect attempt.
     */
    public void bindViews() {
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.vrelayout_hint);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        labelText = (TextView) rootView.findViewById(R.id.tv_label0);
        connectTipText = (TextView) rootView.findViewById(R.id.connect_tip);
        loadingIcon = (ImageView) rootView.findViewById(R.id.anim_load);

        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_almost_done").toUpperCase());

        startSpinner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment with the host activity; onCreate runs before onCreateView.
        connector = new WifiDeviceConnector(getHostActivity());
        progressHelper = new WifiPasswordStore(getHostActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated once without a parent and reused; the steps after it run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_almost_done, null);
        }

        // Set before bindViews so the failure callback of the connect it starts has a host to post
        // to.
        hostActivity = getHostActivity();

        bindViews();
        onAfterViewCreated();
        showConnecting();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer only when one exists.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes any pending idleTask post each time the fragment resumes.
        handler.removeCallbacks(idleTask);
    }

    /**
     * Empty hook, called after bindViews and before showConnecting.
     */
    public void onAfterViewCreated() {
    }

}
