/*
 * Runs the link step that puts a new device onto the phone's Wi-Fi and waits for it to appear on
 * the network. After the view is built, a background thread sends UPnP searches every second and
 * starts a shared SmartLinkManager with the host activity's Wi-Fi password. Results go through
 * EasyLinkNotifier to update(). The first device-online event stops the link. Its IP and uuid are
 * then confirmed in two ways: a direct property fetch, and a 2 s poll of DeviceManager for up to
 * 40 s. The host activity moves to the success step or the retry step, unless the cancelled flag,
 * set by the back button, says otherwise.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.library.smartlinkver2.NotifyType;
import com.bravevan.library.smartlinkver2.SmartLinkCallback;
import com.bravevan.library.smartlinkver2.SmartLinkManager;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.zalsabex.SkinUtils;
import com.attrs.store.WifiPasswordStore;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.EasyLinkTimeouts;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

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
 * Observes EasyLinkNotifier from onCreate until stopEasyLink or onDestroy, and update() is where
 * found-device events arrive.
 */
public class FragEasyNewLinkConfig extends FragEasyNewLinkBackBase implements Observer {
    private View rootView = null;
    private ImageView statusImage;
    private AnimationDrawable loadingAnim = null;
    /**
     * Reset in initViews and set by onPrevClick. The step switches check it, so a late timer
     * callback cannot override a back navigation.
     */
    private boolean cancelled = false;
   
    /**
     * Static, so it is shared across instances. initViews stops and replaces any earlier manager,
     * while onPrevClick and onDestroy stop it and set it to null.
     */
    public static SmartLinkManager linkManager = null;
    private String ssid = null;
    private WifiPasswordStore helper = null;
    /**
     * Created at field initialisation, so it runs posted work on the looper of the thread that
     * constructed the fragment.
     */
    Handler handler = new Handler();

    private TextView firstLine = null;
    private TextView secondLine = null;
    private ImageView iconView = null;

    private TextView tipText;
    private Resources resources = null;

    /**
     * Created by checkDeviceOnline and cancelled on success, on the 40 s timeout, or in onDestroy.
     */
    private Timer checkTimer = null;

    private Context context;
    private IntentFilter wifiStateFilter;

    /**
     * Registered in onResume and unregistered in onPause, so registrations stay paired. It only
     * refreshes ssid when Wi-Fi reports enabled.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent != null && arg0 != null) {
                // A missing extra reads as 0, which is not WIFI_STATE_ENABLED, so that intent is
                // ignored.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        WifiInfo info = WifiUtils.getCurrentWifiInfo();
                        if (info == null) return;
                        ssid = info.getSSID();
                        if (ssid == null) ;
                        break;
                    default:
                        // no code
                }
            }
        }
    };

    public void initConfig() {
        prepareLayout();
        ensureRootView();
    }

    public void ensureRootView() {
        if (rootView == null) {
        }
    }

    public void initViews() {
        // Called from every onCreateView, so a rebuilt view starts with cancellation cleared.
        cancelled = false;
        resources = WAApplication.applicationInstance.getResources();
        firstLine = rootView.findViewById(R.id.vtxt11);
        secondLine = rootView.findViewById(R.id.vtxt12);
        iconView = rootView.findViewById(R.id.vimg21);
        setPrevText(rootView, SkinUtils.formatTitle(SkinUtils.localize("adddevice_BACK")));
        setNextText(rootView, SkinUtils.localize("adddevice_Next"));
        setTitle(rootView, SkinUtils.formatTitle(SkinUtils.localize("adddevice_Please_wait")));
        // Next is made invisible rather than gone while linking, so the footer layout does not
        // shift.
        setNextVisibleOrHidden(rootView, false);
        setTitleVisibleOrGone(rootView, true);

        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        if (info != null) {
            ssid = info.getSSID();
        }
        // The previous shared manager is stopped before a new one replaces it, so two managers are
        // not left running at once.
        if (linkManager != null) {
            linkManager.stop();
            linkManager = null;
        }
        linkManager = new SmartLinkManager(getHostActivity());

    }

    public void initData() {
    }

    private void prepareLayout() {
    }

    /**
     * Called on scan timeout and on the first device-online event. Unlike onPrevClick and
     * onDestroy, it leaves linkManager non-null after shutting it down.
     */
    private void stopEasyLink() {
        EasyLinkNotifier.getInstance().deleteObserver(this);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (linkManager != null) {
            linkManager.stop();
            linkManager.stopSending();
            linkManager.release();
            linkManager.close();
        }
    }

    /**
     * Lets only the first DEVICE_ON_LINE event after each link run through; later duplicates are
     * ignored until linkRunnable resets it.
     */
    private AtomicBoolean connected = new AtomicBoolean(false);

    Timer pollTimer = null;
    long startTime = 0L;
    long lastTime = 0L;
    /**
     * Runs on a fresh background thread started from onActivityCreated. It sets up the search and
     * poll timer first, then the result callback, and only then starts sending the password.
     */
    final Runnable linkRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // Cancelling an earlier poll timer keeps a rerun from leaving two timers
                    // polling.
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    // 开始发送easylink消息
                    Logger.log("EZLINK", "开始发 ssdp:easylink");
                    sendEasyLinkSearch();
                    // pollEasyLink measures the scan duration from this moment.
                    startTime = System.currentTimeMillis();
                    pollTimer = new Timer();
                    // The first poll runs at once and then every 1000 ms. The teardown therefore
                    // happens on the first tick after EasyLinkTimeouts.scanTimeout ms have passed,
                    // up to about a second late.
                    pollTimer.scheduleAtFixedRate(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    pollEasyLink();
                                }
                            }, 0, 1000);

                    connected.set(false);
                    // The host must be a LinkDeviceAddActivity, or this cast throws.
                    LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getHostActivity();
                    String password = activity.getWifiPassword();

                    linkManager.setProductType(ProductType.MAINMUZO);
                    linkManager.setCallback(new SmartLinkCallback() {
                        @Override
                        public void onSmartLinkResult(Map parm) {
                            // Notifications from the link manager are relayed through EasyLinkNotifier.getInstance(), which
                            // calls update() on this fragment.
                            EasyLinkNotifier.getInstance().notifyDeviceOnline(parm);
                        }
                    });

                    Logger.log("EZLINK", "开始发密码");
                    // The callback is registered before start, so it is already in place when
                    // sending begins.
                    linkManager.start(password);
                }
            };

    private Handler resultHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0: // add failed
                            if (loadingAnim != null) {
                                loadingAnim.stop();
                            }
                            statusImage.setBackgroundResource(R.drawable.deviceaddflow_addfail_001);
                            tipText.setVisibility(View.VISIBLE);
                            break;
                        case 1: // add success
                            statusImage.setBackgroundResource(R.drawable.deviceaddflow_addsucess_001);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityStack.getInstance().finishActivity(getHostActivity());
                                    Intent it = new Intent(getHostActivity(), MusicContentPagersActivity.class);
                                    it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    getHostActivity().startActivity(it);
                                    getHostActivity().finish();
                                }
                            }, 1000);
                            break;
                        default:
                            // no code
                    }
                }
            };
    /**
     * Holds the uuid:-prefixed form computed in checkDeviceOnline, and is read later inside the
     * property callback.
     */
    String uuid = "";

    /**
     * Runs on the checkTimer thread. It hands the found device to the host and moves to the
     * success step, unless the user already went back.
     */
    private void notifyLinkSuccess(DeviceItem dev) {
        if (cancelled) return;
        LinkDeviceAddActivity host = (LinkDeviceAddActivity) getHostActivity();
        host.setCurrentDevice(dev);
        host.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_SUCCESS);
    }

    /**
     * update() runs on whatever thread the notifier calls from. Posting to handler moves the check
     * onto that handler's looper. If the check throws, the user still sees the success toast and
     * is sent to the music content screen.
     */
    private void handleDeviceFound(final String deviceIp, final String devuuid, final String security) {

        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    checkDeviceOnline(devuuid, deviceIp, security);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getHostActivity() != null) {
                        String indicate = SkinUtils.localize("adddevice_Success");
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, indicate);
                        ((LinkDeviceAddActivity) getHostActivity()).openMusicContent();
                    }
                }
            }
        };

        handler.post(run);
    }

    private void showRetryStep() {
        if (cancelled) return;
        LinkDeviceAddActivity host = (LinkDeviceAddActivity) getHostActivity();
        host.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_RETRY);
    }

    /**
     * Unlike showRetryStep, this checks that a host exists and is a LinkDeviceAddActivity before
     * switching.
     */
    private void retryStepIfAttached() {
        if (cancelled) return;
        if (getHostActivity() == null) return;
        if (getHostActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_RETRY);
        }
    }

    /**
     * Runs on the pollTimer thread once per second. After the timeout it restores the normal UPnP
     * search, tears down linking, shows a failure toast and moves to the retry step. Before the
     * timeout it simply repeats the search.
     */
    private void pollEasyLink() {
        long curTime = System.currentTimeMillis();
        if (curTime - startTime > EasyLinkTimeouts.scanTimeout) {
            Logger.log("EZLINK", "MAX_DURATION 超时 停止发  ssdp:easylink  ，恢复 ssdp:wiimudevice");
            WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
            stopEasyLink();
            if (getHostActivity() != null) {
                String indicate = SkinUtils.localize("adddevice__connect_fail");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, indicate);
            }
            retryStepIfAttached();
        } else {
            sendEasyLinkSearch();
        }
    }

    /**
     * Starts a direct property fetch that adds a DeviceItem through updateDlna. In parallel, a
     * timer polls DeviceManager, and only that poll reports success or times out.
     */
    private void checkDeviceOnline(final String devuuid, final String deviceIp, final String security) {
        if (cancelled) return;
        Logger.log("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + devuuid);
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
        // Normalises the id, for example "abc" becomes "uuid:abc" while "uuid:abc" is left
        // unchanged.
        if (!devuuid.contains("uuid:")) {
            uuid = "uuid:" + devuuid;
        } else {
            uuid = devuuid;
        }
        DeviceActions.fetchDevicePropertyByScheme(deviceIp, security, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String ip, DeviceProperty devStatus) {
                DeviceItem item = new DeviceItem();
                item.uuid = uuid;
                item.IP = deviceIp;
                item.pendSlave = "master";
                item.devStatus = devStatus;

                item.ssidName = devStatus.ssid;
                item.Name = devStatus.DeviceName;
                // upnp_version arrives as a string and must be a decimal integer to parse.
                item.devInfoExt.upnp_version = Integer.parseInt(devStatus.upnp_version);
                Logger.log("EZLINK", "设备直接上线, create deviceitem 添加到列表 ");
                WAApplication.deviceServiceManager.updateDlna(item);
            }

            @Override
            public void onError(Throwable error) {
            }
        });

        final long startMillis = System.currentTimeMillis();
        checkTimer = new Timer();
        // Ticks every 2000 ms starting at 0. Lookups run at about 0, 2, … 40 s, which is 21
        // checks. The tick near 42 s is the first where elapsed exceeds 40000 ms, and it switches
        // to retry.
        checkTimer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        long curTime = System.currentTimeMillis();
                        if (curTime - startMillis > 40000L) {

                            Logger.log("EZLINK", "MAX_CHECKING_DURATION  超时");

                            if (checkTimer != null) {
                                checkTimer.cancel();
                            }
                            showRetryStep();
                        } else {
                            String uuidpre = devuuid;
                            if (!devuuid.contains("uuid:")) {
                                 uuidpre = "uuid:" + devuuid;
                            }
                            DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(uuidpre);
                            // The IP must also match, so an existing entry with the same uuid at
                            // another address does not count as the new device.
                            if (item != null && item.IP.equals(deviceIp)) {
                                Logger.log("EZLINK", "设备上线了 connected  " + item.ssidName);
                                if (checkTimer != null) {
                                    checkTimer.cancel();
                                }
                                notifyLinkSuccess(item);
                            }
                            // The UPnP search is rerun on every tick before the timeout, which
                            // helps the device appear in DeviceManager.
                            WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
                        }
                    }
                }, 0, 2000);
    }

    /**
     * Does nothing when the UPnP service is not yet available. Otherwise it sends a search with a
     * default SearchTargetHeader.
     */
    private void sendEasyLinkSearch() {
        AndroidUpnpService upnpservice = WAApplication.applicationInstance.upnpService;
        if (upnpservice != null) {
            upnpservice.getControlPoint().search(new SearchTargetHeader());
        }
    }

    /**
     * Each call starts a new thread for linkRunnable.
     */
    private void startLinkThread() {
        new Thread(linkRunnable).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by now, so initViews has created linkManager, and the host
        // activity is attached for the cast and the password.
        startLinkThread();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getHostActivity();
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registering in onCreate, before linking starts in onActivityCreated, means no online
        // event arrives before this fragment is observing.
        EasyLinkNotifier.getInstance().addObserver(this);
        helper = new WifiPasswordStore(getHostActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. On reuse it is detached from its old
        // parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_config, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        initViews();
        initData();
        initConfig();
        bindEvents(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EasyLinkNotifier.getInstance().deleteObserver(this);
        if (linkManager != null) {
            linkManager.stop();
            linkManager = null;
        }
        // Stops a pending online check so it cannot switch steps after the fragment is destroyed.
        if (checkTimer != null) checkTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingAnim != null) {
            loadingAnim.stop();
            loadingAnim = null;
            System.gc();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getHostActivity().unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().registerReceiver(wifiReceiver, wifiStateFilter);

    }

    @Override
    public void onPrevClick() {
        super.onPrevClick();
        // Marking the fragment cancelled first makes any timer callback still in flight skip its
        // step switch.
        cancelled = true;

        if (pollTimer != null) {
            pollTimer.cancel();
        }

        if (linkManager != null) {
            linkManager.stop();
            linkManager = null;
        }

        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getHostActivity();
        // Going back leads to the WPS step.
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_WPS);
    }

    @Override
    public synchronized void update(Observable observable, Object data) {

        if (data instanceof EasyLinkNotifier.NotifyEvent) {
            EasyLinkNotifier.NotifyEvent event = (EasyLinkNotifier.NotifyEvent)data;
            NotifyType type = event.getType();
            boolean isConnected = connected.get();
            if (type == NotifyType.DEVICE_ON_LINE && !isConnected) {
                Logger.e("EZLINK","Device on line success");
                connected.set(true);
                stopEasyLink();
                // The event data must be a map holding UUID, IP and SECURITY_MODE. A missing
                // SECURITY_MODE throws on toString.
                Map<String,String> map = (Map<String, String>) event.getData();
                String uuid = map.get("UUID");
                String ip = map.get("IP");
                String security = map.get("SECURITY_MODE").toString();
                // The device is told to stop easy-link at its reported IP before the online check
                // begins.
                EasylinkStopper.stopEasylink(ip, security);
                handleDeviceFound(ip, uuid, security);
            }
        }

    }
}
