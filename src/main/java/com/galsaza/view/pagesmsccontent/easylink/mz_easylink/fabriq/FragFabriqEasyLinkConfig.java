/*
 * Runs the Wi-Fi setup step of the add-device flow. On each resume it registers with the
 * EasyLinkNotifier singleton and, on a new thread, starts a one-second timer that repeats an SSDP
 * search and enforces a 100-second limit. It then hands the Wi-Fi password to the smart-link
 * manager, whose callbacks forward results back to the notifier. The first DEVICE_ON_LINE event
 * either opens the device-status fragment or starts a two-second poll of DeviceManager for a
 * device matching the reported uuid and IP, capped at 40 seconds. Outcomes reach the host
 * LinkDeviceAddActivity as success, retry or failed steps, with state shared through the static
 * smartLinkService, the two timers and linkFinished.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.library.smartlinkver2.NotifyType;
import com.bravevan.library.smartlinkver2.SmartLinkCallback;
import com.bravevan.library.smartlinkver2.SmartLinkStatusCallback;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity.STEPLINK;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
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
 * Drives the network-link step: sends the password over the smart-link service, keeps announcing
 * the easylink search, and waits for the first DEVICE_ON_LINE notice from EasyLinkNotifier.getInstance(). Every exit path
 * goes through stopEasyLink, which detaches this observer and stops the timer and service.
 */
public class FragFabriqEasyLinkConfig extends FragEasyLinkBackBase implements Observer {

    /**
     * Inflated only on the first onCreateView; later calls reuse the same view tree, but initViews
     * still runs again and replaces smartLinkService.
     */
    private View rootView = null;
    TextView textLine1;
    TextView textLine2;

    private Resources resources = null;
    private ImageView backgroundImage1 = null;
    private ImageView backgroundImage2 = null;
    private AnimationDrawable animation = null;
    Handler handler = new Handler();
    /**
     * Lets update act on only the first DEVICE_ON_LINE notice of an attempt; it is set true there
     * and reset to false each time easyLinkTask runs.
     */
    private AtomicBoolean linkFinished = new AtomicBoolean(false);
    private Button cancelButton;
    /**
     * Static, so one manager is shared by every instance of this fragment; initViews stops and
     * replaces it, while stopEasyLink releases it but leaves the reference set.
     */
    public static com.bravevan.library.smartlinkver2.SmartLinkManager smartLinkService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_config, null);
        }
        // initViews must run first: startAnimation reads backgroundImage1, backgroundImage2 and
        // resources, and bindListeners needs cancelButton, all assigned there.
        initViews();
        bindListeners();
        startAnimation();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopEasyLink does not touch checkTimer, so the device poll is cancelled separately here.
        stopEasyLink();
        if (checkTimer != null) {
            checkTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is added before the worker thread starts, so a result the service reports
        // right away still reaches update.
        EasyLinkNotifier.getInstance().addObserver(this);
        startEasyLinkThread();
    }

    /**
     * Ticks once a second to run checkLinkTimeout; created by easyLinkTask and cancelled by
     * stopEasyLink or by the next run of the task.
     */
    Timer uiTimer = null;

    final Runnable easyLinkTask = new Runnable() {
        @Override
        public void run() {

            // Cancels the timer left by an earlier resume so two tickers never run side by side.
            if (uiTimer != null) {
                uiTimer.cancel();
            }

            Logger.info("EZLINK", "开始发 ssdp:easylink");
            sendSsdpEasyLink();

            // startTime is set before the timer is scheduled, so the first tick at delay 0 already
            // sees the current start.
            startTime = System.currentTimeMillis();
            uiTimer = new Timer();
            uiTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Logger.e("EZLINK", "uitimer.scheduleAtFixedRate...");
                    checkLinkTimeout();
                }
            }, 0, 1000);

            // Reset only after the timer is scheduled, so the new attempt can accept a fresh
            // online notice.
            linkFinished.set(false);

            // If there is no host activity or no manager, the task returns here, but the timer is
            // already running, so the 100-second limit still ends the step.
            Activity act = getHostActivity();
            if (act == null) {
                return;
            }
            String pwd = ((LinkDeviceAddActivity) act).getWifiPassword();
            if (smartLinkService == null)
                return;
            // The flag picks both the product type and the callback interface; in either branch
            // the result map is forwarded unchanged to the notifier.
            if (FeatureFlags.useAlibabaLink) {
                smartLinkService.setProductType(ProductType.ALIBABA);
                smartLinkService.setStatusCallback(new SmartLinkStatusCallback() {
                    @Override
                    public void onResult(Map msg) {
                        // Notices from the service are passed to EasyLinkNotifier.getInstance(), which then delivers them
                        // to update() on this observer.
                        EasyLinkNotifier.getInstance().notifyDeviceOnline(msg);
                    }

                    @Override
                    public void onMessage(String errorMsg) {
                    }
                });

            } else {
                smartLinkService.setProductType(ProductType.MAINMUZO);
                smartLinkService.setCallback(new SmartLinkCallback() {
                    @Override
                    public void onSmartLinkResult(Map msg) {
                        EasyLinkNotifier.getInstance().notifyDeviceOnline(msg);
                    }
                });
            }


            Logger.info("EZLINK", "开始发密码");
            smartLinkService.start(pwd);
        }
    };

    private void startEasyLinkThread() {
        // Each call starts a separate thread running the same easyLinkTask, so the sending work is
        // kept off the calling thread.
        Thread thread = new Thread(easyLinkTask);
        thread.start();
    }

    /**
     * Wall-clock milliseconds at which the current attempt started; checkLinkTimeout measures from
     * it.
     */
    long startTime = 0;
    /**
     * 100000 ms is 100 seconds for the whole send-and-search phase; 40000 ms is 40 seconds for the
     * later device poll.
     */
    final long MAX_DURATION = 100000;
    final long MAX_CHECKING_DURATION = 40000;
    Timer checkTimer = null;
    /**
     * Holds the reported uuid, with the uuid: prefix added if it was missing.
     */
    String deviceUuid = "";

    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof EasyLinkNotifier.NotifyEvent) {
            EasyLinkNotifier.NotifyEvent smartNotifyMesssage = (EasyLinkNotifier.NotifyEvent) data;
            final NotifyType type = smartNotifyMesssage.getType();
            boolean isFinished = linkFinished.get();
            if (type == NotifyType.DEVICE_ON_LINE && !isFinished) {

                // The payload is expected to carry the string keys UUID, IP and SECURITY_MODE.
                Map<String, String> map = (Map<String, String>) smartNotifyMesssage.getData();
                final String uuid = map.get("UUID");
                final String ip = map.get("IP");
                // Set before stopEasyLink so any notice still in flight is ignored.
                linkFinished.set(true);
                stopEasyLink();
                final String securityMode = map.get("SECURITY_MODE");
                // A null or empty security mode becomes an empty string before it is passed to
                // EasylinkStopper.
                String infoString = TextUtils.isEmpty(securityMode) ? "" : securityMode.toString();
                EasylinkStopper.stopEasylink(ip, infoString);

                if (FeatureFlags.showDeviceStatusPage) {
                    // update may run on a callback thread, so the fragment switch is posted to the
                    // handler, which is bound to the thread that created this fragment.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FragFabriqEasyLinkDeviceStatus frag = new FragFabriqEasyLinkDeviceStatus();
                            frag.setDeviceIp(ip);
                            frag.setDeviceUuid(uuid);
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                        }
                    });
                } else {
                    startDeviceCheck(ip, uuid);
                }
            }
        }
    }

    private void startDeviceCheck(final String ip, final String uuid) {
        // Runs on the handler's thread; any exception while setting up the poll, for example a
        // null uuid, is reported to the host as a link error.
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    startCheckingDevice(uuid, ip);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getHostActivity() != null) {
                        ((LinkDeviceAddActivity) getHostActivity()).showLinkError();
                    }
                }
            }
        };
        handler.post(task);
    }

    private void notifyLinkSuccess() {
        Activity act = getHostActivity();
        if (act == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(STEPLINK.LINK_SUCCESS);
            }
        });
    }

    /**
     * Called from checkTimer's thread, so the step change is posted to the handler.
     */
    private void notifyLinkRetry() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(STEPLINK.LINK_RETRY);
            }
        });
    }

    private void notifyLinkFailed() {
        Activity act = getHostActivity();
        if (act == null) {
            return;
        }
        // The instanceof check allows a host that is not a LinkDeviceAddActivity; the step then
        // stays unchanged.
        if (act instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(STEPLINK.LINK_FAILED);
        }
    }

    /**
     * Example: 101000 ms after startTime, diff > 100000 and the attempt fails. At exactly 100000
     * ms the comparison is false, so one more search is sent. Before the limit, every tick
     * re-sends the search, about once a second.
     */
    private void checkLinkTimeout() {

        long diff = System.currentTimeMillis() - startTime;
        if (diff > MAX_DURATION) {
            Logger.info("EZLINK", "MAX_DURATION 超时 停止发  ssdp:easylink  ，恢复 ssdp:wiimudevice");
            // The general UPnP search is resumed before the link is torn down, so device discovery
            // continues after the failure.
            WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
            stopEasyLink();
            if (getHostActivity() != null) {
                String errorInfo = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, errorInfo);
            }
            notifyLinkFailed();

        } else {
            sendSsdpEasyLink();
        }
    }

    private void startCheckingDevice(final String uuid, final String ip) {
        Logger.info("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();


        // Example: "abc" becomes "uuid:abc", while "uuid:abc" is kept as is. The timer below
        // repeats the same normalisation for its own lookup.
        if (!uuid.contains("uuid:")) {
            deviceUuid = "uuid:" + uuid;
        } else {
            deviceUuid = uuid;
        }

        // checkStart is captured once. With ticks at 0, 2, 4 … seconds, the poll checks at 0
        // through 40 s and signals retry at the 42 s tick, when diff exceeds 40000.
        final long checkStart = System.currentTimeMillis();
        checkTimer = new Timer();
        checkTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long diff = System.currentTimeMillis() - checkStart;
                if (diff > MAX_CHECKING_DURATION) {
                    Logger.info("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }

                    notifyLinkRetry();
                } else {
                    String queryUuid = "";
                    if (!uuid.contains("uuid:")) {
                        queryUuid = "uuid:" + uuid;
                    } else {
                        queryUuid = uuid;
                    }
                    DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(queryUuid);
                    // Both the uuid and the IP from the online notice must match, so a known
                    // device that turned up at a different address does not count.
                    if (device != null && device.IP.equals(ip)) {
                        Logger.info("EZLINK", "设备上线了 connected  " + device.ssidName);

                        if (checkTimer != null) {
                            checkTimer.cancel();
                        }

                        // After success the tick still falls through to one last executeUpnpSearch
                        // below.
                        onDeviceConnected(device);

                    }
                    // Each check tick repeats the UPnP search so DeviceManager can learn of the
                    // new device.
                    WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
                }
            }

        }, 0, 2000);
    }

    private void onDeviceConnected(DeviceItem device) {
        Activity act = getHostActivity();
        if (act == null) {
            return;
        }

        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);
        notifyLinkSuccess();
    }

    private void sendSsdpEasyLink() {
        AndroidUpnpService service = WAApplication.applicationInstance.upnpService;
        // Skips the search while the UPnP service is not bound.
        if (service != null) {

            service.getControlPoint().search(new SearchTargetHeader());
        }
    }

    private void stopEasyLink() {
        // Reached from update, the timeout, the cancel button and onDestroy, so it may run more
        // than once for an attempt.
        EasyLinkNotifier.getInstance().deleteObserver(this);
        if (uiTimer != null) {
            uiTimer.cancel();
        }
        if (smartLinkService != null) {
            smartLinkService.stop();
            smartLinkService.stopSending();
            smartLinkService.stopReceiving();
            smartLinkService.release();
        }
    }


    public void startAnimation() {
        updateBackgroundAnimation();
    }

    private void updateBackgroundAnimation() {
        if (rootView == null)
            return;

        // Starts the frame animation defined as backgroundImage1's background; this relies on
        // initViews having already run.
        animation = (AnimationDrawable) backgroundImage1.getBackground();
        if (animation != null) {
            animation.setOneShot(false);// true只播放一次， false循环播放
            animation.start();
        }

        Drawable imagesDrawable = null;

        // Only fabriqVariant 1 or 2 selects an overlay; any other value, or a drawable that fails
        // to load, leaves backgroundImage2 transparent.
        if (fabriqVariant == 1) {
            imagesDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005");

        } else if (fabriqVariant == 2) {
            imagesDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }

        if (imagesDrawable != null) {
            backgroundImage2.setBackgroundDrawable(imagesDrawable);
        } else {
            backgroundImage2.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

    // UI init
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        textLine1 = (TextView) rootView.findViewById(R.id.vtxt1);
        textLine2 = (TextView) rootView.findViewById(R.id.vtxt2);
        backgroundImage1 = (ImageView) rootView.findViewById(R.id.vimg1);
        backgroundImage2 = (ImageView) rootView.findViewById(R.id.vimg2);

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

        if (textLine1 != null) {
            textLine1.setText(SkinUtils.localize("Connecting your speaker to the Wi-fi network."));
        }

        if (textLine2 != null) {
            textLine2.setText(SkinUtils.localize("This might take a minute..."));
        }

        cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));
        Drawable btnBackground = resources.getDrawable(R.drawable.alexa_button8);
        // Mutating before tinting keeps the tint from changing other users of the same drawable
        // resource.
        btnBackground = SkinUtils.mutateDrawable(btnBackground);
        ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (colors != null) {
            btnBackground = SkinUtils.tintDrawable(btnBackground, colors);
        }
        if (btnBackground != null) {
            if (cancelButton != null) {
                cancelButton.setBackgroundDrawable(btnBackground);
            }
        }

        // Each view creation stops any previous manager and builds a new one bound to the current
        // host activity.
        if (smartLinkService != null) {
            smartLinkService.stop();
            smartLinkService = null;
        }
        smartLinkService = new com.bravevan.library.smartlinkver2.SmartLinkManager(getHostActivity());
    }

    public void bindListeners() {
        // Stops the link and any device poll, then closes the activity if any device is already
        // known, or otherwise returns to the device-search step without animation.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    List<DeviceItem> items = DeviceManager.getInstance().getDeviceItems();
                    stopEasyLink();
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }

                    if (items != null && items.size() > 0) {
                        getHostActivity().finish();
                    } else {
                        ((LinkDeviceAddActivity) getHostActivity()).showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
                    }
                }
            }
        });
    }
}
