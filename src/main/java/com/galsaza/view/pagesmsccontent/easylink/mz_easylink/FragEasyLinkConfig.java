/*
 * Walks the user through sending the phone's Wi-Fi credentials to a speaker with the SmartLink
 * library, then waits for the speaker to appear on the network. onCreateView builds the views, and
 * onResume registers the Wi-Fi state receiver and observes EasyLinkNotifier. Connecting goes
 * startConnect, then easyLinkTask on a worker thread, then library callbacks that feed
 * EasyLinkNotifier, and finally update(). update hands the reported IP and UUID to a status page
 * or to waitForDevice, which polls DeviceManager until the device shows up or a time limit passes.
 * The static smartLink, the two Timers and the flags stopped, refreshing and ipFound are shared by
 * the UI thread, timer threads and the library's callback thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevan.library.smartlinkver2.NotifyType;
import com.bravevan.library.smartlinkver2.SmartLinkCallback;
import com.bravevan.library.smartlinkver2.SmartLinkManager;
import com.bravevan.library.smartlinkver2.SmartLinkStatusCallback;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.zalsabex.SkinUtils;
import com.attrs.store.WifiPasswordStore;
import com.galsaza.Stream.R;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.EasyLinkConstants;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkNotifier;
import org.teleal.cling.model.message.header.SearchTargetHeader;

/**
 * Receives DEVICE_ON_LINE events through update() only while registered with EasyLinkNotifier,
 * which runs from onResume until stopEasyLink, onPrevClicked or onDestroy removes it.
 */
public class FragEasyLinkConfig extends FragEasyLinkBackBase implements Observer {

    private View contentView = null;

    private ImageView wifiIcon = null;

    private TextView wifiNameText = null;

    private IntentFilter wifiStateFilter;

    private TextView warningText = null;

    private TextView connectButton = null;

    private EditText passwordInput = null;

    private ToggleButton passwordToggle = null;

    /**
     * Read only by statusHandler, which stops it before showing a failure or success image.
     */
    private AnimationDrawable frameAnimation = null;

    private ImageView statusImage;

    private Timer refreshTimer;

    /* 进度比 */
    private float progress = 0.0f;

    /* 最大递增秒数 */
    private final float maxSeconds = 60.0f;

    /* 是否正处于刷新中 */
    private boolean refreshing = false;

    /**
     * Raw SSID as WifiInfo reports it, usually still in quotes; it is the key for passwordStore
     * and keeps its last value when no WifiInfo is available.
     */
    private String ssid = null;

    private WifiPasswordStore passwordStore = null;

    /**
     * Static, so one manager is shared by every instance of this fragment. setupViews and
     * startConnect create it, and stopEasyLink and onDestroy stop it and set it back to null.
     */
    public static SmartLinkManager smartLink = null;

    /**
     * Set by onPrevClicked and cleared by setupViews; while true, waitForDevice, onDeviceFound and
     * notifyLinkRetry return without switching steps.
     */
    private boolean stopped = false;

    // 连接是否成功
    private boolean connected = true;

    /**
     * Drives the two-second lookups in waitForDevice; onDestroy cancels it in case the user leaves
     * while polling.
     */
    private Timer checkTimer = null;

    /**
     * Frame animation built in setupViews and shown in the Wi-Fi icon; startConnect starts it
     * looping.
     */
    AnimationDrawable connectingAnimation = null;

    private TextView rootView;

    private TextView otherNetworkView;

    /**
     * Called from initLayout, after setupViews has found both TextViews.
     */
    private void resetTextColors() {
        wifiNameText.setTextColor(Color.BLACK);
        warningText.setTextColor(Color.BLACK);
    }

    // wifi状态监听
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        // Keeps the connect button and the SSID and password fields in line with the radio state
        // while the fragment is resumed.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }

            // A missing extra reads as 0, which matches neither handled state, so nothing changes.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (state) {
                // wifi关闭状态
                case WifiManager.WIFI_STATE_DISABLED:
                    if (connectButton.isEnabled()) {
                        connectButton.setEnabled(false);
                    }
                    break;
                // wifi开启状态
                case WifiManager.WIFI_STATE_ENABLED:
                    if (!connectButton.isEnabled()) {
                        connectButton.setEnabled(true);
                    }

                    // When Wi-Fi turns on, the phone may be on a different network, so the SSID
                    // and its saved password are read again.
                    WifiInfo info = WifiUtils.getCurrentWifiInfo();
                    if (info == null) {
                        return;
                    }

                    ssid = info.getSSID();
                    if (ssid == null) {
                        return;
                    }
                    String stored = passwordStore.getPassword(ssid);
                    // Prefills whatever startConnect last saved for this SSID.
                    passwordInput.setText(stored);
                    String friendly = WifiUtils.stripQuotes(ssid);
                    wifiNameText.setText(friendly);
                    break;
            }
        }
    };

    /**
     * Set on the first DEVICE_ON_LINE so that later events for the same attempt are ignored;
     * easyLinkTask clears it for each new attempt.
     */
    private AtomicBoolean ipFound = new AtomicBoolean(false);

    /**
     * Looks up every view, sets localized text, and replaces any running static manager with a new
     * one. It must run before bindListeners and initLayout, which use the fields it fills.
     */
    public void setupViews() {
        stopped = false;
        passwordToggle = (ToggleButton) contentView.findViewById(R.id.pwd_shower);
        wifiIcon = (ImageView) contentView.findViewById(R.id.vimg_wifi_icon);
        wifiNameText = (TextView) contentView.findViewById(R.id.vtxt_wifi_name);
        warningText = (TextView) contentView.findViewById(R.id.vwarningHint);
        warningText.setText(SkinUtils.localize("adddevice_Please_connect_your_cellphone_with_2_4GHz_Wi_Fi_network__if_a_dual_mode_router_used_please_connect_c"));
        // Up to four frames at 600 ms each, so a full cycle takes 2.4 s when every drawable
        // resolves.
        connectingAnimation = buildFrameAnimation(new String[]{"deviceaddflow_passwordinput_001", "deviceaddflow_passwordinput_004", "deviceaddflow_passwordinput_003", "deviceaddflow_passwordinput_old_002"}, 600);
        wifiIcon.setImageDrawable(connectingAnimation);

        connectButton = (TextView) contentView.findViewById(R.id.vtxt_connect);
        connectButton.setVisibility(View.VISIBLE);
        connectButton.setText(SkinUtils.localize("adddevice_Connect"));

        passwordInput = (EditText) contentView.findViewById(R.id.edit_router_pwd);
        String hintText = SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password");
        SpannableString spannableHintText = new SpannableString(hintText);
        // The second argument makes 13 a dip size, so the hint keeps its size across screen
        // densities.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
        spannableHintText.setSpan(absoluteSizeSpan, 0, spannableHintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString hint = new SpannedString(spannableHintText);
        passwordInput.setHint(hint);

        if (!FeatureFlags.showPasswordInput) {
            View viewById = contentView.findViewById(R.id.vpwd_layout);
            viewById.setVisibility(View.GONE);
        }

        setPrevText(contentView, SkinUtils.localize("adddevice_Cancel"));
        setNextText(contentView, SkinUtils.localize("adddevice_Next"));

        // The "please wait" title stays only when the password field is hidden; otherwise the next
        // line replaces it.
        setTitleText(contentView, SkinUtils.localize("adddevice_Please_wait"));

        if (FeatureFlags.showPasswordInput) {
            setTitleText(contentView, SkinUtils.localize("adddevice_Enter_Password").toUpperCase());
        }

        setNextVisibleOrInvisible(contentView, false);
        setTitleVisibleOrGone(contentView, true);


        // 重启
        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }

        if (FeatureFlags.showPasswordInput) {
            View h = contentView.findViewById(R.id.rl_hint);
            h.setVisibility(View.VISIBLE);
        }

        // A fresh manager for this view; startConnect makes another if stopEasyLink has cleared it
        // since.
        smartLink = new SmartLinkManager(getActivity());

        // 获取已选的 wifiInfo
        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        if (info != null) {
            ssid = info.getSSID();
        }

        // If no WifiInfo was found, this can still be the SSID read on an earlier pass.
        if (ssid != null) {
            String stored = passwordStore.getPassword(ssid);
            passwordInput.setText(stored);
            String friendly = WAApplication.trimQuotes(ssid);
            wifiNameText.setText(friendly);
        }

        DisplayUtils.adjustForKeyboard(contentView, connectButton);
    }

    /**
     * Uses the skinned background when one is found and falls back to plain white, so the page
     * never has no background.
     */
    public void applyInputBackground() {
        if (contentView == null) {
            return;
        }
        Drawable logo = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_inputpwd_bg");
        if (logo == null) {
            contentView.setBackgroundColor(Color.WHITE);
        } else {
            contentView.setBackgroundDrawable(logo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only WIFI_STATE_CHANGED_ACTION is needed, because the receiver reads nothing but
        // EXTRA_WIFI_STATE.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        // Created here so it exists before setupViews reads saved passwords in onCreateView.
        passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but setupViews and the bindings still
        // run every time so that fields and listeners point at it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_link_config, null);
        }

        setupViews();
        bindListeners();
        initLayout();
        bindButtons(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Tears down everything this fragment started: the observer, the timers and the shared
        // manager.
        EasyLinkNotifier.getInstance().deleteObserver(this);

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }
        if (checkTimer != null) {
            checkTimer.cancel();
        }

        // Starts one more UPnP search so device discovery goes on after provisioning ends.
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered throws.
        getActivity().unregisterReceiver(this.wifiStateReceiver);
        // Tells a uiTimer tick that may still be pending to stop the link, on top of the direct
        // stopEasyLink call below.
        refreshing = true;
        stopEasyLink();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().registerReceiver(this.wifiStateReceiver, this.wifiStateFilter);
        // Registered again on every resume because stopEasyLink, called in onPause, removes the
        // observer.
        EasyLinkNotifier.getInstance().addObserver(this);
        // Without a password field there is nothing to wait for, so provisioning starts as soon as
        // the page is visible.
        if (!FeatureFlags.showPasswordInput) {
            startConnect();
        }
    }

    public void bindListeners() {
        // startConnect disables this button, so a second tap cannot start a parallel attempt until
        // the button is enabled again.
        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startConnect();
            }

        });

        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if (isChecked) {
                    // Switching the input type shows or masks the password without changing its
                    // text.
                    int itype = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    passwordInput.setInputType(itype);
                } else {
                    int itype = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    passwordInput.setInputType(itype);
                }
                passwordInput.requestFocus();
                // Changing the input type resets the cursor, so it is moved back to the end of the
                // text.
                passwordInput.setSelection(passwordInput.getText().toString().length());
            }

        });

        // rootView is null unless something else sets it, so the WPS shortcut is wired only when
        // that view exists.
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                }
            });
        }
    }

    /**
     * Saves the password under the current SSID, makes sure a manager exists, and then runs
     * easyLinkTask on a new thread. The UI is switched to a "connecting" state that allows no
     * further input.
     */
    private void startConnect() {
        refreshing = false;
        String password = passwordInput.getText().toString();
        if (ssid != null) {
            // Saved before sending, so the next visit to this page, or a Wi-Fi re-enable, prefills
            // the same password.
            passwordStore.savePassword(ssid, password);
        }

        hideKeyboard();

        // stopEasyLink (for example from onPause) leaves smartLink null, so a retry needs a new
        // manager.
        if (smartLink == null) {
            smartLink = new SmartLinkManager(getActivity());
        }

        startConnectThread();
        connectingAnimation.setOneShot(false);
        connectingAnimation.start();
        connectButton.setText(SkinUtils.localize("adddevice_Connecting___"));
        connectButton.setEnabled(false);
        connectButton.setClickable(false);

        if (passwordInput.isFocusable()) {
            passwordInput.setFocusable(false);
        }
    }


    /**
     * Resolves each name through SkinUtils and adds the frames in array order, each shown for
     * msPerFrame ms. Names that resolve to no drawable are skipped, so the result can have fewer
     * frames than names.
     */
    private AnimationDrawable buildFrameAnimation(String[] imageResourceNames, int msPerFrame) {
        AnimationDrawable retval = new AnimationDrawable();

        for (int i = 0; i < imageResourceNames.length; i++) {
            int id = 0;
            String name = imageResourceNames[i];
            Drawable frame = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, id, name);
            if (frame != null) {
                retval.addFrame(frame, msPerFrame);
            }
        }

        return retval;
    }

    /**
     * uiTimer ticks once a second during an attempt; startTime is when the current attempt began,
     * and checkTimeout measures from it.
     */
    Timer uiTimer = null;
    long startTime = 0;

    /**
     * Runs the task on a plain thread, so the SSDP search and smartLink.start run off the UI
     * thread.
     */
    private void startConnectThread() {
        new Thread(easyLinkTask).start();
    }

    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof EasyLinkNotifier.NotifyEvent) {
            EasyLinkNotifier.NotifyEvent notify = (EasyLinkNotifier.NotifyEvent) data;
            NotifyType type = notify.getType();
            boolean isFound = ipFound.get();
            if (type == NotifyType.DEVICE_ON_LINE && !isFound) {
                // The library's result map must hold the UUID, IP and SECURITY_MODE keys read
                // below.
                Map<String, String> info = (Map<String, String>) notify.getData();
                final String uuid = info.get("UUID");
                final String ip = info.get("IP");
                final String mode = info.get("SECURITY_MODE").toString();
                ipFound.set(true);
                // Sending stops as soon as the device reports its address; this also removes the
                // observer.
                stopEasyLink();
                LogManager.log("EZLINK", "收到设备IP，关闭  uitimer");
                if (uiTimer != null) {
                    uiTimer.cancel();
                    uiTimer = null;
                }
                EasylinkStopper.stopEasylink(ip, mode);
                // Either page is shown through handler.post, because this method runs on the
                // library's callback thread, not the UI thread.
                if (FeatureFlags.useStatusOrSuccessPage) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FragEasyLinkStatusOrSuccess statusSuccess = new FragEasyLinkStatusOrSuccess();
                            statusSuccess.setDeviceIp(ip);
                            statusSuccess.setDevUuid(uuid);
                            ((LinkDeviceAddActivity) getActivity()).showFragment(statusSuccess, true);
                        }
                    });
                } else {
                    showDeviceStatus(ip, uuid, mode);
                }
            }
        }
    }

    Handler handler = new Handler();

    /**
     * One provisioning attempt: it sends an SSDP search, starts the one-second timeout clock,
     * attaches the callback that matches the product type, and starts sending the password.
     */
    final Runnable easyLinkTask = new Runnable() {
        @Override
        public void run() {
            // Cancels a timer left by an earlier attempt so that two clocks never run at once.
            if (uiTimer != null) {
                uiTimer.cancel();
            }
            LogManager.log("EZLINK", "开始发 ssdp:easylink");
            sendSsdpSearch();

            uiTimer = new Timer();
            // checkTimeout measures MAX_DURATION from this value.
            startTime = System.currentTimeMillis();

            // The first tick comes at once (delay 0), then one every 1000 ms. Each tick can end
            // the attempt through refreshing or through checkTimeout.
            uiTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (refreshing) {
                        stopEasyLink();
                    }
                    checkTimeout();
                }
            }, 0, 1000);

            // Cleared for each new attempt so that update() accepts the next DEVICE_ON_LINE.
            ipFound.set(false);
            String password = passwordInput.getText().toString();

            // 检测 smartLink 实例是否有效
            if (smartLink == null) {
                // The timer scheduled above keeps running, so checkTimeout still ends the attempt
                // once MAX_DURATION has passed.
                return;
            }

            // Both branches pass the library result into EasyLinkNotifier.getInstance(), so update() receives it whichever
            // product type is used.
            if (FeatureFlags.alibabaLink) {
                smartLink.setProductType(ProductType.ALIBABA);
                smartLink.setStatusCallback(new SmartLinkStatusCallback() {
                    @Override
                    public void onMessage(String message) {
                    }

                    @Override
                    public void onResult(Map info) {
                        EasyLinkNotifier.getInstance().notifyDeviceOnline(info);
                    }
                });
            } else {
                smartLink.setProductType(ProductType.MAINMUZO);
                smartLink.setCallback(new SmartLinkCallback() {
                    @Override
                    public void onSmartLinkResult(Map update) {
                        EasyLinkNotifier.getInstance().notifyDeviceOnline(update);
                    }
                });
            }

            LogManager.log("EZLINK", "开始发密码");
            // Sends the password text read above; the SSID is not passed here.
            smartLink.start(password);
        }
    };

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        // stopped makes any pending waitForDevice or retry step a no-op, so going back cannot be
        // overridden by a late device event.
        super.onPrevClicked();
        EasyLinkNotifier.getInstance().deleteObserver(this);
        stopped = true;
        stopEasyLink();
        hideKeyboard();

        ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
    }

    /**
     * Removes the observer, cancels uiTimer without clearing it, and fully releases the shared
     * manager. Because smartLink is static, this also stops a manager set up by any other
     * instance.
     */
    private void stopEasyLink() {
        EasyLinkNotifier.getInstance().deleteObserver(this);
        if (uiTimer != null) {
            uiTimer.cancel();
        }
        if (smartLink != null) {
            smartLink.stop();
            // Each call takes down a separate part of the manager before release; the null that
            // follows forces startConnect to build a new one.
            smartLink.stopSending();
            smartLink.stopReceiving();
            smartLink.release();
            smartLink = null;
        }

    }

    /**
     * Called from the checkTimer thread: the device is stored on the activity at once, and only
     * the step switch is posted to the UI thread.
     */
    private void onDeviceFound(final DeviceItem device) {
        if (stopped) {
            return;
        }

        ((LinkDeviceAddActivity) getActivity()).setCurrentDevice(device);
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }
        });
    }

    /**
     * Posts to the UI thread the page switch and the start of polling, since update() calls this
     * from a background thread. Any exception falls back to the activity's link-error screen, as
     * long as the fragment is still attached.
     */
    private void showDeviceStatus(final String ip, final String uuid, final String mode) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    FragEasyLinkDeviceStatus dstatus = new FragEasyLinkDeviceStatus();
                    dstatus.setDeviceIp(ip);
                    dstatus.setDeviceUuid(uuid);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(dstatus, true);
                    waitForDevice(uuid, ip);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (FragEasyLinkConfig.this.getActivity() != null) {
                        ((LinkDeviceAddActivity) getActivity()).showLinkError();
                    }
                }
            }
        };

        handler.post(task);
    }

    /**
     * After the device has its IP, polls DeviceManager every 2 s for an entry whose UUID and IP
     * both match. It goes to LINK_SUCCESS on a match or to LINK_RETRY after 40 s.
     */
    private void waitForDevice(final String uuid, final String ip) {
        if (stopped) {
            return;
        }

        LogManager.log("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        // 收到设备IP后，切换为 ssdp:wiimudevice 搜索
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();

        // DeviceManager is searched with the prefixed form; for example "abc-123" becomes
        // "uuid:abc-123", while "uuid:abc-123" stays as it is.
        if (!uuid.contains("uuid:")) {
            targetUuid = "uuid:" + uuid;
        } else {
            targetUuid = uuid;
        }
        final long startTime = System.currentTimeMillis();
        checkTimer = new Timer();

        // With ticks at 0, 2, 4 s and so on, the first tick past 40000 ms comes at about 42 s, so
        // there are roughly 21 lookups before the retry.
        final long MAX_CHECKING_DURATION = 40 * 1000;
        checkTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                long nows = System.currentTimeMillis();
                long consumed = nows - startTime;
                if (consumed > MAX_CHECKING_DURATION) {
                    LogManager.log("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }

                    notifyLinkRetry();
                    return;
                }

                DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(targetUuid);
                // The IP must match as well as the UUID, so an entry with an older address for the
                // same device does not count.
                if (item != null && item.IP.equals(ip)) {
                    LogManager.log("EZLINK", "设备上线了 connected  " + item.ssidName);
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }
                    onDeviceFound(item);
                }

                // 不断发送 ssdp:wiimudevice 搜索
                WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
            }
        }, 0, 2000);
    }

    /**
     * Written by waitForDevice before its timer starts; the timer thread reads it on each tick.
     */
    String targetUuid = "";

    // 发送 ssdp:easylink 搜索
    private void sendSsdpSearch() {
        // If the UPnP service is not bound yet, no search is sent and nothing is reported.
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (upnpService != null) {
            upnpService.getControlPoint().search(new SearchTargetHeader());
        }
    }

    /**
     * Posts to the UI thread because it is called from the checkTimer thread; a user who has gone
     * back (stopped) is not moved to the retry step.
     */
    private void notifyLinkRetry() {
        if (stopped) {
            return;
        }

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    /**
     * Runs on the UI thread through checkTimeout's post; it checks that the fragment is attached
     * and that the host is the expected activity before casting.
     */
    private void handleTimeout() {
        if (getActivity() == null) {
            return;
        }

        hideKeyboard();
        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    // 超过最长配置时间后停止发送 ssdp:easylink，恢复 ssdp:wiimudevice 搜索
    private void checkTimeout() {
        // MAX_DURATION is compared against milliseconds since startTime, which easyLinkTask set
        // when the attempt began.
        if (System.currentTimeMillis() - startTime > EasyLinkConstants.MAX_DURATION) {
            LogManager.log("EZLINK", "MAX_DURATION 超时 停止发  ssdp:easylink  ，恢复 ssdp:wiimudevice");
            WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
            stopEasyLink();
            // The toast and the step change are posted because this runs on the uiTimer thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        String message = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                        WAApplication.applicationInstance.showToast(getActivity(), true, message);
                    }
                    handleTimeout();
                }
            });
        }
    }

    /**
     * Redraws the result on the main thread: message 0 is a failure and 1 is a success; other
     * values are ignored.
     */
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: {
                    if (FragEasyLinkConfig.this.frameAnimation != null) {
                        FragEasyLinkConfig.this.frameAnimation.stop();
                    }

                    // On failure the connect button and password field are enabled again, so the
                    // user can edit the password and try again.
                    FragEasyLinkConfig.this.connected = false;
                    FragEasyLinkConfig.this.statusImage.setBackgroundResource(R.drawable.deviceaddflow_addfail_001);

                    FragEasyLinkConfig.this.connectButton.setText(SkinUtils.localize("adddevice_Connect"));
                    FragEasyLinkConfig.this.connectButton.setEnabled(true);
                    FragEasyLinkConfig.this.connectButton.setFocusable(true);
                    FragEasyLinkConfig.this.passwordInput.setFocusable(true);
                    FragEasyLinkConfig.this.rootView.setVisibility(View.VISIBLE);
                    FragEasyLinkConfig.this.otherNetworkView.setVisibility(View.VISIBLE);

                    // The two localized lines are joined with a newline into one warning.
                    String warning = SkinUtils.localize("There seems to be a problem configuring your speaker to the Wi-Fi network.");
                    warning += "\n";
                    warning += SkinUtils.localize("If you have given a wrong password, you can TRY AGAIN, otherwise presee NEXT to try a different approach.");

                    FragEasyLinkConfig.this.warningText.setText(warning);

                    break;
                }
                case 1: {
                    if (FragEasyLinkConfig.this.frameAnimation != null) {
                        FragEasyLinkConfig.this.frameAnimation.stop();
                    }

                    FragEasyLinkConfig.this.connected = true;
                    FragEasyLinkConfig.this.statusImage.setBackgroundResource(R.drawable.deviceaddflow_addsucess_001);

                    FragEasyLinkConfig.this.connectButton.setText(SkinUtils.localize("adddevice_Connect"));

                    if (getActivity() == null) {
                        return;
                    }

                    // The device's Name is used unless it is blank or equal to its ssidName, in
                    // which case ssidName is shown. With no device, the name stays empty and no
                    // highlight is applied.
                    String deviceName = "";
                    DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
                    if (device != null) {
                        deviceName = device.Name;
                        if (deviceName.trim().length() == 0 || device.Name.equals(device.ssidName)) {
                            deviceName = device.ssidName;
                        }
                    }

                    String prefix = SkinUtils.localize("SUCCESS\n\nYou've connected to speaker:\n");
                    FragEasyLinkConfig.this.warningText.setText(prefix + deviceName);

                    if (deviceName.length() > 0) {
                        try {
                            SpannableStringBuilder style = new SpannableStringBuilder(FragEasyLinkConfig.this.warningText.getText().toString());
                            // The span covers exactly the name after the prefix; for example, a
                            // 40-character prefix and "Kitchen" colour characters 40 to 47. The
                            // indexes fit because the text was set to prefix + deviceName just
                            // above.
                            style.setSpan(new ForegroundColorSpan(WAApplication.applicationInstance.getResources().getColor(R.color.song_title_fg)), prefix.length(), prefix.length() + deviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            FragEasyLinkConfig.this.warningText.setText(style);
                        } catch (Exception e) {
                        }
                    }

                    // The Next button appears one second after the success text is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FragEasyLinkConfig.this.setNextVisibleOrInvisible(FragEasyLinkConfig.this.contentView, true);
                        }
                    }, 1000);

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Hides the soft keyboard using the password field's window token, and only when the input
     * method manager reports that it is active.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((imm != null) & imm.isActive()) {
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Runs after setupViews so that the text views and contentView it styles are already set.
     */
    public void initLayout() {
        resetTextColors();
        // 皮肤控制
        applyInputBackground();
    }
}
