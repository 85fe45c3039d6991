/*
 * Runs the add-speaker step where the phone, still on the speaker's own hotspot, sends the chosen
 * router and password to the speaker and then waits for the outcome. When the view is created,
 * setupStep sends the request once through WifiConnector.connectAp, gated by connectAllowed.
 * Polling then runs on the main-thread handler. recheckRunnable checks whether the phone is still
 * on the hotspot and asks the speaker for its connect state. On OK, it reads the speaker's
 * properties until they show a real IP. Each path ends by opening
 * FragEasyLinkNewPhoneConnectRouterZolo, switching the activity to a failure or success step, or
 * popping back on cancel.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiSwitcher;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo.FragEasyLinkNewPhoneConnectRouterZolo;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;

/**
 * Works only inside LinkDeviceAddActivity. Every step change casts getHostActivity() to it, and
 * that activity's static fields carry the chosen network, device and result between steps.
 */
public class FragEasyLinkNetWorkConfig extends FragEasyLinkBackBase {
    private View contentView = null;
    private boolean connectAllowed;
    private boolean showCancel = false;
    private TextView tipText;
    private TextView cancelButton;
    private TextView closeButton;
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread. This covers
     * rechecks, delayed setup and device-online handling. removeCallbacksAndMessages(null) cancels
     * all of them at once.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Set from getHostActivity() in onCreateView; switchWifiOnUiThread depends on it, so it cannot
     * run before the view is created.
     */
    Activity activity;
    /**
     * Created in bindViews and used afterwards by checkWifiAndConnect and switchWifiOnUiThread.
     */
    WifiDeviceConnector wifiDeviceConnector;

    /**
     * Keeps the LinkCheckTask timer from scheduleLinkCheck so that cancel and onDestroy can stop
     * it.
     */
    Timer checkTimer;
    /**
     * True from connectToRouter until goToNextStep. While it is false, recheckRunnable returns at
     * once, so rechecks still queued on the handler do nothing.
     */
    private boolean pollingActive;
    /**
     * Counts connect-state rounds while the phone is still on the hotspot. Starting at 1, queries
     * go out at values 1 through 10, and the check at 11 skips ahead, so there are at most ten
     * queries.
     */
    private int connectStateQueries = 1;
    /**
     * Counts checks that find the phone off the hotspot. Starting at 1, it climbs to 10 over nine
     * one-second retries, and the tenth such check moves on. It is never reset, so these checks
     * need not be consecutive.
     */
    private int deviceSearchCount = 1;

    public FragEasyLinkNetWorkConfig() {

    }

    /**
     * Installed on wifiDeviceConnector by switchWifiOnUiThread; each callback returns early once
     * the fragment is detached.
     */
    private WifiDeviceConnector.ConnectListener connectListener = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onDeviceNotFound(DeviceItem device) {
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink setupIsFailed ---connectRejected");

            LinkDeviceAddActivity.wifiConnected = false;
            if (getHostActivity() == null) return;
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnectFailed(DeviceItem device) {
            LinkDeviceAddActivity.wifiConnected = false;
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink setupIsFailed ---disconnected");
            if (getHostActivity() == null) return;
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnected(DeviceItem device) {
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink connectSelfHandler  connected: " + device.ssidName);
            LinkDeviceAddActivity.wifiConnected = false;
            if (getHostActivity() == null)
                return;
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }
    };

    /**
     * One polling round. Every retry path in this class posts it again with a one-second delay.
     */
    Runnable recheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (getHostActivity() == null)
                return;
            if (!pollingActive)
                return;

            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 判断是否还是设备热点");
            //连接上的ssid不再是之前连接的设备热点时，不再查询设备状态，准备开始下一步
            if (!WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, LinkDeviceAddActivity.lastLinkText)) {
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 已不再连接设备热点,noDevSearchTimes:" + deviceSearchCount);
                //继续查询几次设备热点，以防状态延迟，如果一直不再是设备热点了，就直接跳下一步
                if (deviceSearchCount < 10) {
                    deviceSearchCount++;
                    handler.postDelayed(this, 1000);
                } else {
                    goToNextStep();
                }
            } else {
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 仍然连接设备热点");
                // Reached only while the phone is still on the hotspot. This cap keeps a speaker
                // that never gives a final answer from holding the page indefinitely.
                if (connectStateQueries > 10) {
                    Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 通过设备热点查询getConnectStatus以及getStatusEx已经超过10次，直接跳转到下一页");
                    goToNextStep();
                    return;
                }
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 通过设备热点去查询取getConnectState获取设备连接状态");
                connectStateQueries++;
                // queryConnectState reposts this runnable on every non-final answer, which keeps
                // the loop going.
                queryConnectState();
            }
        }
    };

    /**
     * Clearing pollingActive first makes any recheckRunnable still queued return without acting.
     * The next page gets LinkDeviceAddActivity.lastSsid as its UPnP uuid, along with the stored
     * scan item.
     */
    private void goToNextStep() {
        pollingActive = false;
        FragEasyLinkNewPhoneConnectRouterZolo fragTmp = new FragEasyLinkNewPhoneConnectRouterZolo();
        //连接的设备
        fragTmp.setUpnpUuid(LinkDeviceAddActivity.lastSsid);
        //连接的热点
        fragTmp.setScanItem(LinkDeviceAddActivity.apScanItem);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragTmp, true);
    }

    /**
     * Counts down twenty seconds in one-second ticks. onTick does nothing, and onFinish skips to
     * the next step if the fragment is still attached.
     */
    private CountDownTimer connectTimeoutTimer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (getHostActivity() == null)
                return;
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig wlanConnectApEx超时");
            goToNextStep();
        }
    };

    /**
     * Clearing connectAllowed before sending means later calls, such as from a recreated view,
     * return early. pollingActive is armed before the request so later rechecks are accepted. The
     * result arrives in ConnectApCallback, which receives this fragment, the scan item and the
     * password.
     */
    private void connectToRouter(ApScanItem apScanItem, String routerPassword) {
        if (!connectAllowed)
            return;
        connectAllowed = false;
        pollingActive = true;
        Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig connectAp 直连通知设备连接路由器");

        setBusy(true);
        WifiConnector.connectAp(WAApplication.applicationInstance.lastDevice, apScanItem, routerPassword, new ConnectApCallback(FragEasyLinkNetWorkConfig.this, apScanItem, routerPassword));
    }

    /**
     * Looks up the chosen router in the phone's scan results by its decoded SSID. If it is absent,
     * or has no SSID, timed polling through scheduleLinkCheck is used instead of a direct switch.
     */
    final void checkWifiAndConnect(String savedSsid, ApScanItem apScanItem, final String routerPassword) {
        String wifiSsid = SsidUtils.decode(apScanItem.SSID);

        ScanResult wifiScanResult = wifiDeviceConnector.findScanResult(wifiSsid);

        if (wifiScanResult == null || wifiScanResult.SSID == null) {
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig wifiScanResult is null");
            scheduleLinkCheck(savedSsid, apScanItem, routerPassword);
            return;
        }

        // Receives the outcome of WifiSwitcher.start below; results reach this fragment only
        // through these two methods.
        WifiSwitcher.ConnectCallback callback = new WifiSwitcher.ConnectCallback() {
            @Override
            public void onTimeout() {
                // With delayed setup on, it waits 10 seconds and then reconnects to the speaker
                // through switchWifiOnUiThread. Otherwise it shows the device-settings step.
                if (FeatureFlags.delayedSetupEnabled) {
                    final Runnable deviceSetupRun = new Runnable() {
                        @Override
                        public void run() {
                            switchWifiOnUiThread();
                        }
                    };
                    handler.postDelayed(deviceSetupRun, 10000);
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                }
            }

            @Override
            public void onDeviceOnline(final DeviceItem d) {
                // Waits one second, then stores the router password and device on the activity,
                // sets wifiConnected and shows the success step. If the host is not a
                // LinkDeviceAddActivity, nothing happens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink FragEasyLinkNetWorkConfigdevice = " + d.ssidName);
                        if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                            ((LinkDeviceAddActivity) getHostActivity()).setWifiPassword(routerPassword);
                            ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(d);
                            LinkDeviceAddActivity.wifiConnected = true;

                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
                            handler.removeCallbacks(this);
                        }
                    }
                }, 1000);
            }
        };

        WifiSwitcher connector = new WifiSwitcher(WAApplication.applicationInstance, savedSsid, wifiSsid, routerPassword, callback);
        connector.start();
    }

    /**
     * Replaces checkTimer with a new java.util.Timer. LinkCheckTask first runs after 3 seconds and
     * then every 3 seconds until cancelled, on the timer's own thread rather than the UI thread.
     * The task receives the time of scheduling along with the decoded SSID and a fresh network
     * checker.
     */
    private void scheduleLinkCheck(String savedSsid, ApScanItem apScanItem, String routerPassword) {
        final String wifiSsid = SsidUtils.decode(apScanItem.SSID);
        final com.galsaza.utils.WifiConnector networkChecker = new com.galsaza.utils.WifiConnector(WAApplication.applicationInstance);
        long startTime = System.currentTimeMillis();
        checkTimer = new Timer();
        LinkCheckTask task = new LinkCheckTask(FragEasyLinkNetWorkConfig.this, startTime, wifiSsid, networkChecker, routerPassword, savedSsid);
        checkTimer.schedule(task, 3000, 3000);
    }

    final void setBusy(boolean busy) {
    }

    /**
     * Can be called off the UI thread because the work is posted through runOnUiThread. It is
     * skipped if the fragment has been detached by the time it runs.
     */
    final void switchWifiOnUiThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() == null || !isAdded())
                    return;

                DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
                String message = SkinUtils.localize("wifi_switch_to_start") +
                        "\n" + lastDevice.Name + ", " +
                        SkinUtils.localize("adddevice_Please_wait") + "...";
                // Reconnects the phone to lastDevice without prompting for a password, reporting
                // through connectListener.
                wifiDeviceConnector.setShowPasswordDialog(false);
                wifiDeviceConnector.setListener(connectListener);
                wifiDeviceConnector.connect(lastDevice);
                // Drops every pending handler task, including queued rechecks and delayed runs, so
                // none of them fires after the reconnect starts.
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Runs after the speaker reports OK. It asks the speaker, at its hotspot address, for its
     * properties and accepts them only once apcli0, ssid and upnp_uuid are all present.
     */
    private void queryDeviceStatus() {
        DeviceActions.fetchDeviceProperty(com.galsaza.utils.WifiUtils.speakerApAddress(), false, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String deviceName, DeviceProperty dp) {
                if (getHostActivity() == null) {
                    return;
                }
                // A missing field restarts the round from recheckRunnable rather than calling this
                // method directly, so each such retry also uses up one of the ten connect-state
                // queries.
                if (dp == null || StringUtils2.isEmpty(dp.apcli0) || StringUtils2.isEmpty(dp.ssid) || StringUtils2.isEmpty(dp.upnp_uuid)) {
                    handler.postDelayed(recheckRunnable, 1000);
                    return;
                }

                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig getStatusEx成功, IP:" + dp.apcli0 + ", ssid:" + dp.ssid + ", upnpuuid:" + dp.upnp_uuid);
                if (dp.apcli0.equals("0.0.0.0")) {
                    //如果还没有 分配到IP, 继续下一轮查询
                    handler.postDelayed(recheckRunnable, 1000);
                    return;
                }

                //设备连接上wifi后，lastPassword修改为自己设备获取到的IP
                LinkDeviceAddActivity.lastPassword = dp.apcli0;
                goToNextStep();
            }

            @Override
            public void onError(Throwable error) {
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig getStatusEx失败:" + error.getMessage());
                //如果失败，继续下一轮查询
                handler.postDelayed(recheckRunnable, 1000);
            }
        });
    }

    /**
     * Asks the speaker, through its hotspot address, for the state of its router connection. A
     * non-empty body goes to handleConnectState; any other result posts the next recheck after one
     * second.
     */
    private void queryConnectState() {
        WifiConnector.getConnectStateByIp(com.galsaza.utils.WifiUtils.speakerApAddress(), new EmptyCallback() {
            @Override
            public void onError(Exception error) {
                super.onError(error);
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 通过设备热点去查询取getConnectState失败，重新查: " + error.getMessage());
                handler.postDelayed(recheckRunnable,1000);
            }

            @Override
            public void onSuccess(Object resp) {
                super.onSuccess(resp);
                // A null response is handled as a request error, so it gets the same one-second
                // retry.
                if (resp == null) {
                    onError(new Exception("error"));
                    return;
                }
                HttpResult ret = (HttpResult) resp;
                String state = ret.text;
                if (StringUtils2.isEmpty(state)) {
                    Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 通过设备热点去查询取getConnectState responseItem.body为空，重新查");
                    handler.postDelayed(recheckRunnable, 1000);
                    return;
                }
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig 通过设备热点去查询取getConnectState成功,状态为：" + ret.text);
                handleConnectState(state);
            }
        });
    }

    /**
     * PAIRFAIL is final and shows the failure step. OK moves on to reading the assigned IP. Any
     * other text waits a second and polls again.
     */
    private void handleConnectState(String state) {
        if (getHostActivity() == null)
            return;
        if (state.equals("PAIRFAIL")) {
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig getConnectState为PAIRFAIL, 密码错误");
            LinkDeviceAddActivity.wifiConnected = false;
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
            return;
        }
        if (state.equals("OK")) {
            Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig getConnectState为OK, 设备已连上wifi，准备从getStatusEx获取分配到的IP");
            queryDeviceStatus();
            return;
        }
        Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig getConnectState还没有最终结果，继续查");
        handler.postDelayed(recheckRunnable, 1000);
    }

    /**
     * Cancel stops all polling, both handler tasks and the link-check timer, before popping two
     * back-stack entries rather than just this page.
     */
    public void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (checkTimer != null) {
                    checkTimer.cancel();
                }
                if (getHostActivity() == null)
                    return;
                getHostActivity().getSupportFragmentManager().popBackStack();
                getHostActivity().getSupportFragmentManager().popBackStack();
            }
        });
        if (closeButton != null) {
            if (checkTimer != null) {
                checkTimer.cancel();
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() == null)
                        return;
                    getHostActivity().finish();
                }
            });
        }
    }

    /**
     * Runs on every onCreateView; the connectAllowed gate in connectToRouter limits it to a single
     * connect request. The host must be a LinkDeviceAddActivity for the password cast.
     */
    public void setupStep() {
        connectToRouter(LinkDeviceAddActivity.apScanItem, ((LinkDeviceAddActivity) getHostActivity()).wifiPassword);
        applyButtonStyle();
    }

    /**
     * The tint is applied only when a color state list can be built. The background and text color
     * are set only when both the drawable and the cancel button exist.
     */
    private void applyButtonStyle() {
        applyStepStyle(contentView);
        if (tipText != null)
            tipText.setTextColor(ThemeColors.cardColor);

        TextView btn = contentView.findViewById(R.id.cancel);
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background2);
        drawable = SkinUtils.mutateDrawable(drawable);

        ColorStateList stateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (stateList != null)
            drawable = SkinUtils.tintDrawable(drawable, stateList);
        if (drawable != null && btn != null) {
            btn.setBackground(drawable);
            btn.setTextColor(ThemeColors.highlightColor);
        }
    }

    /**
     * Must run before bindListeners and setupStep, which rely on cancelButton, tipText and
     * contentView. It also creates the wifiDeviceConnector used later.
     */
    public void bindViews() {
        tipText = (TextView) contentView.findViewById(R.id.connect_tip);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel);

        wifiDeviceConnector = new WifiDeviceConnector(getHostActivity());
        if (LinkDeviceAddActivity.apScanItem != null) {
            // Fills the tip with the activity's device name and the router's decoded SSID; without
            // a stored scan item, the layout's own text stays.
            String tip = String.format(SkinUtils.localize("adddevice_The_speaker____is_trying_to_connect_to____network_"), ((LinkDeviceAddActivity) getHostActivity()).deviceName, SsidUtils.decode(LinkDeviceAddActivity.apScanItem.SSID));
            tipText.setText(tip);
        }

        cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));
        // Only ever makes the button visible; with showCancel false, the layout's own visibility
        // is kept.
        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /** The step that opens this page asks for the cancel button to be shown. */
    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated once and kept, so returning to this fragment reuses the same views. It is
        // inflated without a parent and returned for the container to attach.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_link_network_config, null);
        }
        activity = getHostActivity();

        setTitleText(contentView, SkinUtils.localize("adddevice_Please_wait").toUpperCase());

        // bindViews comes first because the listeners and the connect step use the views it looks
        // up.
        bindViews();
        bindListeners();
        setupStep();

        // Hides the base class's next and previous controls, so leaving this page goes through
        // cancel or onPrevClicked.
        setNextVisibleOrInvisible(contentView, false);
        setPrevVisibleOrInvisible(contentView, false);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops LinkCheckTask from running again on its timer thread after the fragment is
        // destroyed.
        if (checkTimer != null) {
            checkTimer.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must be set true before the view is created; otherwise connectToRouter returns without
     * sending anything.
     */
    public void setConnectAllowed(boolean connectAllowed) {
        this.connectAllowed = connectAllowed;
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Pops two back-stack entries, the same as the cancel button does.
        if (getHostActivity() == null)
            return;
        getHostActivity().getSupportFragmentManager().popBackStack();
        getHostActivity().getSupportFragmentManager().popBackStack();
    }
}
