/*
 * Runs the Wi-Fi setup step of a device-adding flow. It reads the phone's current SSID and a saved
 * password, then starts a SmartLinkManager send on a worker thread. It waits for the device to
 * report back through the EasyLinkNotifier observer. Once a device reports its UUID and IP, the
 * fragment either opens a status page or polls DeviceManager every 2 s until that UUID appears at
 * that IP, then moves the host LinkDeviceAddActivity to the success step. A 1 s timer enforces the
 * scan timeout and a second timer enforces the connect timeout; either one sends the flow to the
 * retry step. The released and paused flags and the static smartLink are shared by the lifecycle
 * callbacks, the timer threads and the UI handler, which lets late callbacks stop work or be
 * ignored.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevan.library.smartlinkver2.NotifyType;
import com.bravevan.library.smartlinkver2.SmartLinkManager;
import com.galsaza.action.qobuz.QobuzRequestCache;
import com.bravevan.library.smartlinkver2.SmartLinkCallback;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.easylink.EasyLinkTimeouts;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkStatusOrSuccess;
import config.FeatureFlags;
import config.ThemeColors;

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
 * Registered as an Observer of the EasyLinkNotifier singleton in onResume and removed again in
 * stopConnection, releaseLink and onDestroy, so a paused page gets no device events.
 */
public class FragEasyLinkNewConfig extends FragEasyLinkBackBase implements Observer {
    /**
     * Created in onCreate from the host activity and keyed by the raw SSID from WifiInfo, quotes
     * included, both when saving and when loading.
     */
    private WifiPasswordStore passwordStore;
    private View rootView = null;

    private ImageView wifiIconImage = null;
    private TextView wifiNameText = null;
    private TextView warningHintText = null;
    private TextView connectText = null;
    private EditText passwordEdit = null;
    private ToggleButton pwdShower = null;
    private ImageView statusImage;
    private TextView connectingText;
    private ProgressBar progressBar;
    private TextView wpsLinkText;

    private TextView failHintText;

    private String ssid = null;
    private AnimationDrawable loadingAnimation = null;
    private float progress = 0f;
    private Timer statusTimer;
    private IntentFilter wifiStateFilter;

    /**
     * Static, so it outlives one fragment instance; initViews stops and replaces any manager left
     * by an earlier instance before creating its own.
     */
    public static SmartLinkManager smartLink;

    /**
     * Set in onPause and cleared only in startConnect; while true, each uiTimer tick calls
     * stopConnection again.
     */
    private boolean paused = false;
    /**
     * Once set by releaseLink, the timeout, retry and device-online paths stop navigating;
     * initViews clears it when the view is built again.
     */
    private boolean released = false;

    Button cancelButton;
    TextView tip2Text;
    TextView tip3Text;
    TextView tip5Text;
    TextView tip3GgmmText;

    /**
     * Timer threads post every navigation through this handler, because switching steps must
     * happen on the handler's thread, not on a Timer thread.
     */
    Handler uiHandler = new Handler();

    private boolean linkSuccess = true;
    /**
     * Polls every 2 s for the reported device; it is created per device report in
     * waitForDeviceOnline and cancelled by success, timeout or onDestroy.
     */
    private Timer deviceCheckTimer = null;

    private final float timeoutSeconds = 60;

    // what == 0: link failed, what == 1: link succeeded
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failure branch: it stops the spinner, shows the fail image and makes Connect
            // tappable again, so the user can edit the password and retry or switch to WPS.
            if (msg.what == 0) {
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                linkSuccess = false;
                statusImage.setBackgroundResource(R.drawable.deviceaddflow_addfail_001);
                connectText.setText(SkinUtils.localize("Connect"));
                connectText.setEnabled(true);
                connectText.setFocusable(true);
                passwordEdit.setFocusable(true);
                wpsLinkText.setVisibility(View.VISIBLE);
                failHintText.setVisibility(View.VISIBLE);
                warningHintText.setText(SkinUtils.localize("sourcemanage_bigmo_008") + "\n"
                        + SkinUtils.localize("sourcemanage_bigmo_009"));
            } else if (msg.what == 1) {
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                linkSuccess = true;
                statusImage.setBackgroundResource(R.drawable.deviceaddflow_addsucess_001);
                connectText.setText(SkinUtils.localize("Connect"));
                DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
                String deviceName;
                if (deviceItem != null) {
                    deviceName = deviceItem.Name;
                    // An empty name, or a name equal to the SSID name, falls back to ssidName, so
                    // the hint always shows the name the device advertises on Wi-Fi.
                    if (deviceName.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
                        deviceName = deviceItem.ssidName;
                    }
                } else {
                    deviceName = "";
                }
                String prefix = SkinUtils.localize("deviceflow_passwordinput_008");
                warningHintText.setText(prefix + deviceName);
                // The span covers only the device name after the prefix; for example, a
                // 10-character prefix and the name "Speaker" colour characters 10 to 17.
                if (deviceName.length() > 0) {
                    try {
                        SpannableStringBuilder builder = new SpannableStringBuilder(warningHintText.getText()
                                .toString());
                        builder.setSpan(new ForegroundColorSpan(WAApplication.applicationInstance.getResources()
                                        .getColor(R.color.song_title_fg)), prefix.length(),
                                prefix.length() + deviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        warningHintText.setText(builder);
                    } catch (Exception e) {
                    }
                }
                // The Next button appears one second after the success image is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNextVisibleOrGone(rootView, true);
                        setNextText(rootView, SkinUtils.localize("adddevice_Next"));
                    }
                }, 1000);
            }
        }
    };

    /**
     * Runs on a new thread from runConnectTask. The timer and search are started before the
     * smartLink null check, so even without a manager the page still reaches the retry step once
     * the scan timeout passes.
     */
    final Runnable connectTask =  new Runnable() {
        @Override
        public void run() {

            // Cancels any timer from an earlier attempt so that two 1 s checkers never run
            // together.
            if (uiTimer != null)
                uiTimer.cancel();
            LogManager.logger.info("EZLINK","FragEasyLinkNewConfig start ssdp:easylink");
            searchUpnpDevices();
            startTime = System.currentTimeMillis();
            uiTimer = new Timer();
            // Ticks at once and then every second on the Timer thread; checkTimeout compares
            // against startTime, which was set just above.
            uiTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (paused) {
                        stopConnection();
                    }
                    checkTimeout();
                }
            }, 0, 1000);

            // Re-arms update() so that the first DEVICE_ON_LINE event of this attempt is handled.
            deviceFound.set(false);

            String password = passwordEdit.getText().toString();
            if (smartLink == null) {
                return;
            }

            // The product type and the callback slot depend on the flag, but both callbacks hand
            // the result map to the notifier singleton, which update() observes.
            if (FeatureFlags.alibabaEnabled) {
                smartLink.setProductType(ProductType.ALIBABA);
                smartLink.setAlibabaCallback(new SmartLinkCallback() {
                    public void onMessage(String message) {
                    }

                    @Override
                    public void onSmartLinkResult(Map map) {
                        EasyLinkNotifier.getInstance().notifyDeviceOnline(map);

                    }
                });
            } else {
                smartLink.setProductType(ProductType.MAINMUZO);
                smartLink.setCallback(new SmartLinkCallback() {
                    @Override
                    public void onSmartLinkResult(Map map) {
                        EasyLinkNotifier.getInstance().notifyDeviceOnline(map);

                    }
                });
            }
            LogManager.logger.error("EZLINK","FragEasyLinkNewConfig start connection");
            // Sends the typed password, read on this worker thread, from the current
            // SmartLinkManager.
            smartLink.start(password);
        }
    };

    /**
     * Resets both labels to black; applyTheme, called after this in refreshUi, adds the themed
     * colours.
     */
    private void resetTextColors() {
        wifiNameText.setTextColor(Color.BLACK);
        warningHintText.setTextColor(Color.BLACK);
    }

    /**
     * Does nothing when the application has no UPnP service bound yet, so the link attempt
     * proceeds without a search.
     */
    private void searchUpnpDevices() {
        AndroidUpnpService service = WAApplication.applicationInstance.upnpService;
        if (service == null) {
            return;
        }
        service.getControlPoint().search(new SearchTargetHeader());
    }

    /**
     * Entry point for a link attempt, reached from the Connect tap or automatically in onResume
     * when the Wi-Fi info panel is hidden.
     */
    private void startConnect() {
        paused = false;
        String password = passwordEdit.getText().toString();
        // The password is saved before sending, so the next visit to the same network pre-fills
        // it.
        if (ssid != null) {
            passwordStore.savePassword(ssid, password);
        }
        hideKeyboard();
        runConnectTask();
        // Only an AnimationDrawable background is animated; setOneShot(false) makes it loop until
        // the result changes the image.
        if (wifiIconImage.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) wifiIconImage.getBackground();
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }

        // Connect stays disabled during the attempt; the failure branch of statusHandler or a
        // Wi-Fi-enabled broadcast turns it back on.
        connectText.setText(SkinUtils.localize("Connecting"));
        connectText.setEnabled(false);
        connectText.setClickable(false);
        if (passwordEdit.isFocusable()) {
            passwordEdit.setFocusable(false);
        }
    }

    /**
     * Runs on a plain thread so that the search and SmartLinkManager start stay off the main
     * thread.
     */
    private void runConnectTask() {
        new Thread(connectTask).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listens only for Wi-Fi on/off changes; the receiver is registered in onResume and
        // unregistered in onPause.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        passwordStore = new WifiPasswordStore(getHostActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but initViews still runs each time and
        // builds a new SmartLinkManager.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_new,
                    null);
        }
        initViews();
        setListeners();
        refreshUi();
        initPageView(rootView);
        return rootView;
    }

    /**
     * Keeps the Connect button and the SSID and password fields in step with the Wi-Fi radio while
     * the page is resumed.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }

            // A missing extra reads as 0, which is WIFI_STATE_DISABLING, and falls into the no-op
            // default branch.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED: {
                    if (!connectText.isEnabled()) {
                        connectText.setEnabled(true);
                    }
                    WifiInfo wifiInfo = WifiUtils.getCurrentWifiInfo();
                    if (wifiInfo == null) {
                        return;
                    }

                    // A null WifiInfo or SSID leaves the fields unchanged, but Connect has already
                    // been enabled above.
                    ssid = wifiInfo.getSSID();
                    if (ssid == null) {
                        return;
                    }

                    // Refills the password saved for the SSID that is now connected, and shows the
                    // SSID without its surrounding quotes.
                    String password = passwordStore.getPassword(ssid);
                    passwordEdit.setText(password);
                    String rawSsid = WifiUtils.stripQuotes(ssid);
                    wifiNameText.setText(rawSsid);
                }
                break;
                // With Wi-Fi off, Connect is disabled so that no send can start until the radio is
                // back on.
                case WifiManager.WIFI_STATE_DISABLED: {
                    if (connectText.isEnabled()) {
                        connectText.setEnabled(false);
                    }
                }
                break;
                default: {

                }
                break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Teardown order: stop listening, cancel both timers, stop and drop the static manager,
        // then run the application's UPnP search again.
        EasyLinkNotifier.getInstance().deleteObserver(this);
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
        if (deviceCheckTimer != null) {
            deviceCheckTimer.cancel();
        }

        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }
        super.onDestroy();
        // Called after super.onDestroy so that the application's search runs once this page and
        // its link are gone.
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Balances the registerReceiver in onResume; each pause must follow a resume, or this call
        // throws for an unregistered receiver.
        getHostActivity().unregisterReceiver(wifiStateReceiver);
        // The flag is set before stopConnection so that a uiTimer tick already running also stops
        // the link.
        paused = true;
        stopConnection();
        hideKeyboard();
    }

    /**
     * Used when leaving the page by Cancel or Back: it marks the fragment released so that late
     * timer callbacks do not navigate, then stops and drops the shared manager.
     */
    private void releaseLink() {
        EasyLinkNotifier.getInstance().deleteObserver(this);
        released = true;

        stopConnection();
        hideKeyboard();

        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }
    }

    private void cancelStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
    }

    /**
     * Stops the send and receive sides and releases the manager, but keeps the reference; onResume
     * re-adds the observer, and a new startConnect reuses the same manager.
     */
    private void stopConnection() {
        EasyLinkNotifier.getInstance().deleteObserver(this);

        if (uiTimer != null) {
            uiTimer.cancel();
        }

        // All four calls run whenever the manager exists, whether or not a send was ever started.
        if (smartLink != null) {
            smartLink.stop();
            smartLink.stopSending();
            smartLink.stopReceiving();
            smartLink.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause.
        getHostActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);

        // The observer is re-added on every resume because stopConnection removes it.
        EasyLinkNotifier.getInstance().addObserver(this);

        // With the Wi-Fi info panel hidden there is no Connect button to tap, so the attempt
        // starts as soon as the page is visible.
        if (!FeatureFlags.wifiInfoVisible) {
            startConnect();
        }
    }

    public void setListeners() {
        connectText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startConnect();
            }
        });

        // Toggles between visible and masked password input and keeps the cursor at the end; for
        // the password "abc" the selection moves to 3.
        pwdShower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if (isChecked)
                    passwordEdit
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordEdit.requestFocus();
                passwordEdit.setSelection(passwordEdit.getText().toString()
                        .length());
            }
        });

        // The WPS link may be absent from the layout, so the listener is set only when it exists.
        if (wpsLinkText != null) {
            wpsLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                }
            });
        }
    }

    /**
     * Set when connectTask starts; checkTimeout measures the scan timeout from it.
     */
    long startTime = 0;


    /**
     * Expects a percent in arg1; for arg1 = 42 the bar moves to 42 and the label shows the
     * localized "CONNECTING 42%".
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getHostActivity() == null) {
                return;
            }

            if (progressBar == null || connectingText == null) {
                return;
            }

            progressBar.setProgress(msg.arg1);
            connectingText.setText(String.format(
                    SkinUtils.localize("CONNECTING %s"),
                    msg.arg1 + "%"));
        }

    };

    /**
     * Drives the 1 s checks of one attempt; cancelled by stopConnection, by update() when a device
     * answers, and by the next connectTask.
     */
    Timer uiTimer = null;
    private final String EZLINK = "EZLINK";

    /**
     * Runs on the uiTimer thread, so UI work is posted to uiHandler; stopConnection cancels this
     * timer, so the timeout fires only once.
     */
    private void checkTimeout() {
        if (System.currentTimeMillis() - startTime > EasyLinkTimeouts.scanTimeout) {
            LogManager.logger.error(EZLINK, "FragEasyLinkNewConfig MAX_DURATION 超时 停止发  ssdp:easylink  ，恢复 ssdp:wiimudevice");
            WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
            stopConnection();
            // The released check runs when the post is handled, so a Cancel or Back between the
            // timeout and that moment stops the retry switch.
            uiHandler.post(new Runnable() {
                public void run() {
                    if (!released) {
                        handleRetry();
                    }
                }
            });
        }
    }

    /**
     * Called from the deviceCheckTimer thread on connect timeout; it posts the switch to the retry
     * step unless the page was released.
     */
    private void notifyRetry() {
        if (released) {
            return;
        }

        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            public void run() {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    /**
     * UI-thread path to the retry step after a scan timeout; it does nothing without a host
     * activity or when the host is not a LinkDeviceAddActivity.
     */
    private void handleRetry() {
        if (getHostActivity() == null) {
            return;
        }

        hideKeyboard();

        if (getHostActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    /**
     * Stores the found device on the host activity from the timer thread, then posts the switch to
     * the success step.
     */
    private void onDeviceOnline(final DeviceItem deviceItem) {
        if (released)
            return;

        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(deviceItem);

        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            public void run() {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }
        });
    }

    /**
     * Holds the UUID being polled for, always in the "uuid:" prefixed form, because DeviceManager
     * is queried with that form.
     */
    String deviceUuid = "";
    /**
     * Atomic because the callback, the worker thread and update() may touch it from different
     * threads; it stays true after the first report, so later reports are ignored.
     */
    private AtomicBoolean deviceFound = new AtomicBoolean(false);

    /**
     * Second phase after the device sends its IP: it runs the UPnP search again and waits for
     * DeviceManager to list the device.
     */
    private void waitForDeviceOnline(String uuid, final String ip) {
        LogManager.logger.error(EZLINK,"FragEasyLinkNewConfig ezlink 收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();

        if (released) {
            return;
        }

        // Normalises the UUID; "abc" becomes "uuid:abc", while "uuid:abc" stays as it is.
        if (!uuid.contains("uuid:")) {
            deviceUuid = "uuid:" + uuid;
        } else {
            deviceUuid = uuid;
        }

        // The connect timeout is measured from this moment, not from the start of the link
        // attempt.
        final long startedAt = System.currentTimeMillis();

        // poll every 2 s until the device with this uuid shows up at the reported IP
        deviceCheckTimer = new Timer();
        deviceCheckTimer.scheduleAtFixedRate(new TimerTask() {
                                                 @Override
                                                 public void run() {
                                                     // Past the timeout the timer cancels itself and asks
                                                     // for the retry step; the return skips the lookup on
                                                     // that tick.
                                                     if (System.currentTimeMillis() - startedAt > EasyLinkTimeouts.connectTimeout) {
                                                         LogManager.logger.info(EZLINK,"FragEasyLinkNewConfig ezlink get speaker status timeout");

                                                         if (deviceCheckTimer != null) {
                                                             deviceCheckTimer.cancel();
                                                         }
                                                         notifyRetry();
                                                         return;
                                                     }
                                                     DeviceItem deviceItem = DeviceManager.getInstance()
                                                             .getDeviceByUuid(deviceUuid);
                                                     if (deviceItem != null) {
                                                         // A device with the right UUID but a different IP is
                                                         // not accepted; polling then continues until the IP
                                                         // matches or the timeout passes.
                                                         if (deviceItem.IP.equals(ip)) {
                                                             LogManager.logger.info(EZLINK,"FragEasyLinkNewConfig ezlink device online connected  " + deviceItem.ssidName);
                                                             if (deviceCheckTimer != null) {
                                                                 deviceCheckTimer.cancel();
                                                             }
                                                             onDeviceOnline(deviceItem);
                                                         }
                                                     }
                                                     // Runs on every tick that did not time out,
                                                     // including the one that found the device, so each
                                                     // poll refreshes the device list.
                                                     WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
                                                 }
                                             }
                , 0, 2000);
    }

    @Override
    public  void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Stops the link before switching, so no timer or callback can navigate away from the WPS
        // step.
        releaseLink();
        ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
    }

    /**
     * Resets the colours and then reapplies the theme; applyTheme returns early while there is no
     * root view.
     */
    public void refreshUi() {
        resetTextColors();
        applyTheme();
    }

    /**
     * Builds the page each time the view is created; it also clears released and replaces the
     * static SmartLinkManager, so it must run before setListeners and startConnect.
     */
    public void initViews() {
        released = false;

        tip2Text = (TextView) rootView.findViewById(R.id.tip2);
        tip3Text = (TextView) rootView.findViewById(R.id.tip3);
        tip5Text = (TextView) rootView.findViewById(R.id.tip5);

        pwdShower = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        wifiIconImage = (ImageView) rootView.findViewById(R.id.vimg_wifi_icon);
        wifiNameText = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
        warningHintText = (TextView) rootView.findViewById(R.id.vwarningHint);

        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        if (cancelButton != null) {
            cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));
        }
        tip3GgmmText = (TextView) rootView.findViewById(R.id.tip3_ggmm);
        if (tip3GgmmText != null) {
            tip3GgmmText.setText(SkinUtils.localize("adddevice_Don_t_operate_the_device_during_the_Wi_Fi_setup__Please_wait_for_the_completion_of_the_set"));
        }
        if (tip2Text != null) {
            tip2Text.setText(SkinUtils.localize("adddevice_Wait_for_device_to_be_connected_to_Wi_Fi____"));
        }
        if (tip3Text != null) {
            tip3Text.setText(SkinUtils.localize("adddevice_Don_t_operate_the_device_during_the_Wi_Fi_setup__Please_wait_for_the_completion_of_the_set"));
        }
        if (tip5Text != null) {
            tip5Text.setText(SkinUtils.localize("adddevice_If_you_hear_the_voice_prompt_you_for_an_error__please_go_back_and_retry_"));
        }
        connectText = (TextView) rootView.findViewById(R.id.vtxt_connect);
        // When the Wi-Fi info panel is hidden, the Connect button and the password layout are both
        // gone and onResume starts the link itself.
        if (connectText != null && !FeatureFlags.wifiInfoVisible) {
            connectText.setVisibility(View.GONE);
        }
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        String hint = SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password");
        SpannableString ss = new SpannableString(hint);
        // The second argument makes 13 a dp size; the span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordEdit.setHint(new SpannedString(ss));

        if(cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With user cancel enabled the link is released and the cancel step is shown;
                    // otherwise Cancel behaves like Back and goes to the WPS step.
                    if (FeatureFlags.userCancelEnabled){
                        releaseLink();
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_USER_CANCEL);

                    }else {
                        onPrevClicked();
                    }
                }
            });
        }

        if (!FeatureFlags.wifiInfoVisible) {
            View view = rootView.findViewById(R.id.vpwd_layout);
            view.setVisibility(View.GONE);
        }

        // The "Please wait" title is replaced by the Wi-Fi info title when that panel is shown.
        setTitleText(rootView, SkinUtils.localize("adddevice_Please_wait").toUpperCase());

        if (FeatureFlags.wifiInfoVisible) {
            setTitleText(rootView, SkinUtils.localize("adddevice_Wi_Fi_Info"));
        }
        setNextVisibleOrGone(rootView, false);
        setBackVisible(rootView, true);

        // Stops a manager left from an earlier view or fragment instance before the new one is
        // created below.
        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }

        if (FeatureFlags.wifiInfoVisible) {
            View view = rootView.findViewById(R.id.rl_hint);
            view.setVisibility(View.VISIBLE);
        }

        smartLink = new SmartLinkManager(getHostActivity());
        WifiInfo wifiInfo = WifiUtils.getCurrentWifiInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
        // Without an SSID the name and password fields keep their layout defaults.
        if(ssid != null){
            String password = passwordStore.getPassword(ssid);
            passwordEdit.setText(password);
            String rawSsid = WAApplication.trimQuotes(ssid);
            wifiNameText.setText(rawSsid);
        }
        DisplayUtils.applyLayout(rootView, connectText);
    }

    /**
     * Tints a mutated copy of the button background with a state list of the accent and pressed
     * colours; if no state list is built, the untinted copy is used.
     */
    public void applyTheme() {
        if (rootView == null) {
            return;
        }

        applyStepStyle(rootView);

        Drawable background = WAApplication.applicationInstance.getResources().getDrawable(
                R.drawable.btn_background2);
        Drawable tint = SkinUtils.mutateDrawable(background);
        ColorStateList cl = SkinUtils
                .createColorStateList(ThemeColors.queueAccentColorA, ThemeColors.pressedColor);
        if (cl != null) {
            tint = SkinUtils.tintDrawable(tint, cl);
        }
        if (background != null) {
            if (cancelButton != null) {
                cancelButton.setBackground(tint);
                cancelButton.setTextColor(ThemeColors.highlightColor);
                cancelButton.setText(SkinUtils
                        .localize("adddevice_Cancel"));
            }
        }

        if (tip2Text != null) {
            tip2Text.setTextColor(ThemeColors.accentColor);
        }

        RaceLamp tip4 = (RaceLamp) rootView.findViewById(R.id.tip4);
        if (tip4 != null) {
            tip4.setColor(ThemeColors.highlightColor);
        }
    }

    /**
     * Hides the soft keyboard opened for the password field; it is called on pause, release, retry
     * and before each link attempt.
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean hasManager = inputManager != null;
        boolean isActive = inputManager.isActive();
        if (hasManager & isActive) {
            inputManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Observer callback from the notifier, synchronized so that two events cannot both pass the
     * deviceFound check before it is set.
     */
    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof EasyLinkNotifier.NotifyEvent) {
            EasyLinkNotifier.NotifyEvent noti = (EasyLinkNotifier.NotifyEvent) data;
            NotifyType type = noti.getType();
            final boolean flag = deviceFound.get();

            // Only the first DEVICE_ON_LINE event of an attempt is handled; other event types and
            // repeats are ignored.
            if (type == NotifyType.DEVICE_ON_LINE && !flag) {
                Map<String, String> nods = (Map<String, String>) noti.getData();
                String bigmo_uuid = nods.get("UUID");
                LogManager.logger.error(EZLINK,"FragEasyLinkNewConfig bigmo_uuid: " + bigmo_uuid);
                String bigmo_ip = nods.get("IP");
                final String ip2 = bigmo_ip;
                final String uuid = bigmo_uuid;
                // Set before any slower work so that reports that come in later are ignored at
                // once.
                deviceFound.set(true);

                // Sending stops as soon as the device reports, and the device is told through
                // EasylinkStopper at its IP, with the SECURITY_MODE value it sent.
                stopConnection();
                EasylinkStopper.stopEasylink(bigmo_ip,
                        nods.get("SECURITY_MODE").toString());
                LogManager.logger.info(EZLINK,"FragEasyLinkNewConfig 收到设备IP，关闭  uitimer");
                // Cancelled again and also nulled so that the scan timeout cannot fire after a
                // device has answered.
                if (uiTimer != null) {
                    uiTimer.cancel();
                    uiTimer = null;
                }

                // With the status page enabled, the IP and UUID go to a new
                // FragEasyLinkStatusOrSuccess; otherwise this page polls for the device itself.
                if (FeatureFlags.statusPageEnabled) {
                    cancelStatusTimer();
                    uiHandler.post(new Runnable() {
                        public void run() {
                            LogManager.logger.info(EZLINK,"FragEasyLinkNewConfig ezlink link status or success");
                            FragEasyLinkStatusOrSuccess fragLink = new FragEasyLinkStatusOrSuccess();
                            fragLink.setDeviceIp(ip2);
                            fragLink.setDevUuid(uuid);
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(
                                    fragLink, true);
                        }
                    });
                } else {
                    // handleDeviceIp posts the polling setup to uiHandler, because update() may
                    // run on the notifier's thread.
                    handleDeviceIp(ip2, uuid);
                }
            }
        }
    }

    /**
     * Wraps waitForDeviceOnline so that an exception while setting up polling shows the host's
     * link error instead of leaving the page waiting.
     */
    private void handleDeviceIp(final String bigmo_ip, final String bigmo_uuid) {
        Runnable r = new Runnable() {
            public void run() {
                try {
                    waitForDeviceOnline(bigmo_uuid, bigmo_ip);
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getHostActivity() != null) {
                        ((LinkDeviceAddActivity) getHostActivity()).showLinkError();
                    }
                }
            }
        };
        // The runnable only creates the timer; the polling itself then runs on deviceCheckTimer's
        // thread.
        uiHandler.post(r);
    }
}
