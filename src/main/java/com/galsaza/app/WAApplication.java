/*
 * Starts the app's shared services when the process is created and keeps process-wide state for
 * finding and controlling devices on the local network. onCreate runs the init steps in a fixed
 * order: config and feature flags, logging, core init (database, UPnP, receivers, repeating timer,
 * HTTP client), then optional discovery, statistics, the bitmap cache and the music-service SDKs,
 * most of them gated by FeatureFlags. A process lifecycle observer calls pauseServices and
 * releases the Wi-Fi multicast lock when the app goes to the background, and calls resumeServices
 * and reacquires the lock when it returns. Per-device DlnaServiceProvider objects live in
 * DlnaServiceProviderPool, and currentDevice decides which one the provider getters build and
 * return. Other classes reach this state through applicationInstance and the public static fields,
 * and exitApp tears everything down and ends the process.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.common.db.DatabaseHelper;
import com.o.d.mcu.UartPresenter;
import com.common.easylink.EasyLinkFragmentHelper;
import com.k.amazon.AmazonMusicManager;
import com.elmetec.manager.ElmeTecService;
import com.garlemex.DeezerRepository;
import com.k.bonjour.config.ServiceConfig;
import com.belverel.util.log.LogRouter;
import com.renlelor.sdk.discovery.ActivityTracker;
import com.renlelor.sdk.discovery.DeviceStateListener;
import com.renlelor.sdk.discovery.DiscoveryManager;
import com.renlelor.sdk.model.MdnsDevice;
import com.app.playkit.callback.LogSink;
import com.k.state.MusicManager;
import com.k.radio.RadioManager;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.ixsavex.IxsaVexManager;
import com.spotify.sdk.SpotifyManager;
import com.player.service.TidalManager;
import com.soltevex.tunein.TuneInManager;
import com.kit.uart.socket.SocketLog;
import com.kit.uart.socket.SocketLogListener;
import com.k.y.socket.SocketThread;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmstuneinui.utils.TuneInUtils;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.InitParams;
import com.zentalia.statisticslibrary.model.LPPrintLogListener;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.wiimu.common.Router2;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.menucontroller.drawermenu.library.MenuDrawer;
import com.zalsabex.SkinResources;
import com.zalsabex.font.FontConfig;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.RecentPlaysMerger;
import com.galsaza.action.account.MusicServiceDispatcher;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.pandora2.PandoraDataStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.prime.PrimePlayHelper;
import com.galsaza.action.quality.QualityPrefs;
import com.galsaza.action.skin.SkinPaths;
import com.galsaza.action.tunein.TuneInListenerImpl;
import com.galsaza.lock.LockScreenSettings;
import com.galsaza.lock.LockService;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpRegistryListener;
import com.galsaza.service.UpnpSearchManager;
import com.galsaza.service.nsd.NsdService;
import com.galsaza.service.nsd.NsdServiceManager;
import com.galsaza.service.cloud.DeviceCloudSync;
import com.galsaza.service.online_service.local.LocalOnlineBroadcastReceiver;
import com.galsaza.utils.AppInfoUtils;
import com.galsaza.utils.CurrentQueueUtils;
import com.galsaza.utils.GlideImageLoader;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.ReceiverRegistrar;
import com.galsaza.utils.TimerScheduler;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BleEventLogger;
import com.galsaza.utils.cloudRequest.model.AppidInfo;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.IPUtils;
import com.galsaza.utils.device.MDNSUtil;
import com.galsaza.utils.device.RouterInfoHelper;
import com.galsaza.view.alarm.time.DateParser;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.view.dialog.ToastHelper;
import com.galsaza.view.pagesmsccontent.VolumeKeyController;

import config.FeatureFlags;
import config.FeatureSetup;
import config.ThemeColors;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.android.AndroidUpnpService;

public class WAApplication extends Application implements DeviceStateListener, LogRouter.LogSink {

    /**
     * Assigned first thing in onCreate, before any init step runs, so the static helpers
     * refreshUpnp and clearAllDevices and other classes can reach the instance; null before that
     * point.
     */
    public static WAApplication applicationInstance;
    /**
     * Created in initUpnpServices; clearAllDevices calls removeDevice on it for each listed
     * device, so UPnP init must have run before that call.
     */
    public static UpnpRegistryListener deviceServiceManager;
    public static int appState;
    /**
     * When true, going to the background keeps the multicast lock and never sets needsRediscovery,
     * and releaseMulticastLock returns without releasing.
     */
    public static boolean keepWifiAlive;
    /**
     * Written only by the process lifecycle observer; the resume thread in resumeServices checks
     * it for each device so it stops rebuilding providers once the app is back in the background.
     */
    public static boolean inForeground = true;
    /**
     * Set on background when more than 56 seconds have passed since the last acquireMulticastLock;
     * this class never clears it.
     */
    public static boolean needsRediscovery;
    public static boolean restartPending;
    public static String globalTag;
    public static ConcurrentHashMap<String, String> sharedValues = new ConcurrentHashMap<>();
    public static boolean debugMode = false;
    public static Resources appResources = null;
    public static HashMap<String, String> stringCache = new HashMap<>();
    public static boolean restarted = false;
    public static int selectedIndex = -1;
    private static boolean firstStart = true;
    private static int startCount = 0;
    private static int maxRetries = 2;
    public static boolean backgroundMode = false;
    // Set once the main screen has been created.
    public static boolean ready = false;
    public static boolean pendingFlag = false;
    public static boolean outdoorMode = false;
    public AndroidUpnpService upnpService;
    public DeviceItem lastDevice;
    // The device picked in the device list, and the one whose settings are open.
    public DeviceItem selectedDevice;
    public DeviceItem selectedRemoteDevice;
    public String selectedDeviceUuid;
    // Loading-dialog size in full-screen mode, set by Splash2Activity.
    public int drawerMode;
    public int drawerSize;
    // On: the device list groups the masters with their slaves from SlaveListDeviceManager; off, it lists DeviceManager
    // alone, which holds masters only, so no group would ever show.
    public boolean slaveListMode = true;
    public boolean isSortMode = false;
    public boolean autoStart = false;
    public String appMacAddress;
    private WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;
    public SkinPaths skinManager;
    /**
     * Size-limited bitmap cache weighed in kilobytes, created near the end of onCreate; addBitmap,
     * getBitmap and removeBitmap must not run before it exists.
     */
    private LruCache bitmapCache;
    public ConnectivityManager connectivityManager;
    public String pendingMessage;
    /**
     * Exists only when FeatureFlags.serviceDiscovery is on; most methods that use it return early
     * or skip it when it is null.
     */
    DiscoveryManager discoveryManager;
    LocalOnlineBroadcastReceiver localOnlineReceiver;
    /**
     * Runs the one-shot statistics report scheduled by initStatistics; stopAllServices and exitApp
     * cancel it.
     */
    Timer discoveryTimer;
    public VolumeKeyController volumeKeyController;
    public SQLiteDatabase database;
    public UpnpSearchManager serviceCoordinator;
    public Context context = null;
    /**
     * Cache for getCurrentServerProvider; only setCurrentServiceProvider replaces or clears it.
     */
    private DlnaServiceProvider dlnaServiceProvider = null;
    public String displayName = "";
    /** The phone's Wi-Fi network (SSID) when setup started; the network list preselects it. */
    public String tag = "";
    public DeviceItem currentDevice = null;
    public boolean pendingRefresh = false;
    /** Set when the setup screen exits the app; the device list then closes instead of resuming. */
    public boolean initPending = false;
    public boolean searching = false;
    public boolean wifiConnected = false;
    public boolean offline = false;
    public int retryCount = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public boolean started = false;
    /**
     * Serialises acquireMulticastLock and releaseMulticastLock, which the lifecycle observer and
     * teardown code can call, so multicastLock and searchEnabled change together.
     */
    private ReentrantLock multicastLockGuard = new ReentrantLock();
    /**
     * Read on each tick of the M-SEARCH timer; releaseMulticastLock sets it false, so the ticks do
     * nothing while the lock is released.
     */
    private boolean searchEnabled = true;
    private final long backgroundTimeout = 56000;
    /**
     * Refreshed on each acquireMulticastLock; the background handler measures the 56-second gap
     * from it.
     */
    private long lastForegroundTime = System.currentTimeMillis();
    public String appId = "";
    public boolean firstResume = true;
    /**
     * Time of the last shown main-thread toast. It starts at construction, so a main-thread toast
     * within two seconds of startup is skipped.
     */
    long lastToastTime = System.currentTimeMillis();
    long lastToastCheckTime = 0L;
    /**
     * One shared dialog for all activities, managed by showProgressDialog.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Handles the two actions registered in initOrUpdate: connectivity changes and the app's own
     * "late init config" broadcast.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) WAApplication.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
                    if (networkInfo != null) {
                        NetworkInfo.State state = networkInfo.getState();
                        if (state == NetworkInfo.State.CONNECTED) {
                            // Turns the system change into the app's own broadcasts; the action
                            // strings, the double space included, must match what the receivers
                            // register for. Only the CONNECTED branch writes wifiConnected,
                            // setting it true.
                            WAApplication.this.sendBroadcast(new Intent("wifi  connected"));
                            WAApplication.applicationInstance.wifiConnected = true;
                        } else if (state == NetworkInfo.State.DISCONNECTED) {
                            WAApplication.this.sendBroadcast(new Intent("wifi disconnected"));
                        }
                    }
                }
            } else if (TextUtils.equals(action, "late init config") && FeatureFlags.lateInitConfig) {
                WAApplication.this.initUpnpServices();
                WAApplication.applicationInstance.offline = !WifiUtils.isWifiConnected();
                WAApplication.this.initStatistics();
            }
        }
    };
    /**
     * Periodic M-SEARCH timer; startUpnpSearchTimer replaces it and stopUpnpSearchTimer cancels
     * it.
     */
    Timer upnpSearchTimer = null;
    private Handler handler = new Handler();
    /**
     * SSID seen by the previous startDiscovery call; start2 receives it together with the current
     * SSID.
     */
    String lastNetworkName = "";

    /**
     * Registers two observers. ProcessLifecycleOwner reports ON_STOP and ON_START for the app as a
     * whole, not for each activity, so switching between the app's own screens does not fire them.
     */
    private void registerLifecycleObserver() {
        ActivityTracker.register(this, new ActivityTracker.LifecycleListener() {
            @Override
            public void onForeground() {}

            @Override
            public void onBackground() {}
        });

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onAppBackground() {
                LogManager.info("UI", "LifecycleObserver: enterBackground");
                WAApplication.inForeground = false;
                // Discovery is paused before the multicast lock is released, so searches end
                // before multicast reception stops.
                WAApplication.this.pauseServices();
                if (!WAApplication.keepWifiAlive) {
                    // Example: the lock was last taken at t=0 and the app leaves at t=60000 ms;
                    // 60000 > 56000 sets needsRediscovery. Leaving at t=30000 ms leaves the flag
                    // as it was.
                    if (System.currentTimeMillis() - WAApplication.this.lastForegroundTime > 56000L) {
                        WAApplication.needsRediscovery = true;
                    }
                    WAApplication.this.releaseMulticastLock();
                }
                // With volume-key control on, a current device playing over DLNA keeps the volume
                // key controller active in the background, synced to the current volume, and the
                // ping service is started; any other play state deactivates it.
                if (FeatureFlags.volumeKeyControl) {
                    WAApplication wAApplication = WAApplication.this;
                    DeviceItem deviceItem = wAApplication.currentDevice;
                    if (deviceItem != null && wAApplication.volumeKeyController != null) {
                        // The play status is compared with equals below, so it must not be null
                        // when a current device with a controller exists.
                        String dlnaPlayStatus = deviceItem.devInfoExt.getDlnaPlayStatus();
                        // A device playing from the SPOTIFY medium returns before the audio check,
                        // so the controller keeps whatever state it had.
                        if (TextUtils.equals(WAApplication.this.currentDevice.devInfoExt.getDlnaPlayMedium(), "SPOTIFY")) {
                            return;
                        }
                        AudioManager audioManager = (AudioManager) WAApplication.this.getSystemService(Context.AUDIO_SERVICE);
                        boolean isBluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
                        boolean isBluetoothScoOn = audioManager.isBluetoothScoOn();
                        // When phone audio goes over Bluetooth A2DP or SCO, neither branch runs
                        // and the controller is left as it was.
                        if (!isBluetoothA2dpOn && !isBluetoothScoOn) {
                            if (dlnaPlayStatus.equals("PLAYING")) {
                                WAApplication.this.volumeKeyController.updateCurrentVolume();
                                WAApplication.this.volumeKeyController.setActive(true);
                                DlnaPlaybackHelper.startPingService();
                            } else {
                                WAApplication.this.volumeKeyController.setActive(false);
                            }
                        }
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onAppForeground() {
                LogManager.info("UI", "LifecycleObserver: enterForeground");
                WAApplication.inForeground = true;
                // Services resume before the lock is taken again; acquireMulticastLock also sets
                // searchEnabled back to true so the M-SEARCH timer's ticks search again.
                WAApplication.this.resumeServices();
                WAApplication.this.acquireMulticastLock();
                if (FeatureFlags.volumeKeyControl) {
                    VolumeKeyController volumeKeyController = WAApplication.this.volumeKeyController;
                    if (volumeKeyController == null) {
                        return;
                    }
                    // While the app is visible the volume key controller is always off; it can
                    // only be active in the background.
                    volumeKeyController.setActive(false);
                }
                // The current play queue is fetched on every return to the foreground when queue
                // sync is on.
                if (FeatureFlags.currentQueueSync) {
                    CurrentQueueUtils.Companion.getInstance().fetchCurrentQueue();
                }
            }
        });
    }

    private void initFont() {
        if (FeatureFlags.customFont) {
            FontConfig.getInstance().loadConfig();
        }
    }

    /**
     * Sets up the image picker for feedback: camera tile shown, multi-select of up to 5 images, no
     * cropping, 800 by 800 focus frame and 1000 by 1000 output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(5);
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initRouter() {
        Router2.init(this, "/activity/container");
    }

    /**
     * The registry listener is stored in the static field and handed to the search manager before
     * bindUpnpService, so it is in place when binding starts.
     */
    private void initUpnpServices() {
        this.serviceCoordinator = new UpnpSearchManager(this);
        UpnpRegistryListener registryListener = deviceServiceManager = new UpnpRegistryListener(this);
        this.serviceCoordinator.setRegistryListener(registryListener);
        this.serviceCoordinator.bindUpnpService();
    }

    private void registerWifiCallback() {
        // Limits the callback to networks with Wi-Fi transport.
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        new CompositeDisposable();
        this.connectivityManager.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {}
        });
    }

    // Strips one leading and one trailing double quote.
    public static String trimQuotes(String str) {
        // Null gives "". Example: "\"Home\"" becomes "Home"; a string that is only one quote mark
        // loses it in the first step and stays "".
        if (str == null) {
            return "";
        }
        if (str.startsWith("\"")) {
            str = str.substring(1);
        }
        return str.endsWith("\"") ? str.substring(0, str.length() - 1) : str;
    }

    /**
     * One MusicServiceDispatcher is shared by the Tidal, Amazon Music, TuneIn and SoundCloud
     * managers.
     */
    private void initSdks() {
        MusicServiceDispatcher musicServiceDispatcher = new MusicServiceDispatcher();
        MusicManager.init(this, MusicSourceManager.getInstance());
        // Set after MusicManager.init; true unless musicManagerDisabled is on.
        MusicManager.enabled = !FeatureFlags.musicManagerDisabled;
        TidalManager.getInstance().init(this, musicServiceDispatcher);
        AmazonMusicManager.getInstance().init(this, musicServiceDispatcher);
        RadioManager.getInstance().setContext(this);
        IxsaVexManager.getInstance().setContext(this);
        ElmeTecService.getInstance().init(this);
        AppidInfo appidInfo = AppInfoUtils.getAppidInfo();
        // Radio credentials are saved only when app-id info is present, with an empty first
        // argument, the key and secret, and the app id.
        if (appidInfo != null) {
            RadioManager.getInstance().saveCredentials("", appidInfo.getZentalia_appKey(), appidInfo.getZentalia_appSecret(), appidInfo.getAppid());
        }
        SpotifyManager.INSTANCE.init(this);
        TuneInManager.getInstance().init(this, musicServiceDispatcher);
        SoundCloudManager.INSTANCE.initialize(this, musicServiceDispatcher);
        DeezerRepository.INSTANCE.setAppContext(this);
        PandoraDataStore.INSTANCE.setContext(this);
        // The local database managers start only with the localDatabase flag.
        if (FeatureFlags.localDatabase) {
            LPDBManager.getInstance().init(this);
            FavoriteDirectoryManager.getInstance().init(this);
        }
    }

    /**
     * Must run before any step that reads FeatureFlags; onCreate calls it right after registering
     * the lifecycle observer and before every flag check.
     */
    private void initConfig() {
        FeatureSetup.initFeatureFlags();
        ThemeColors.refreshTheme();
    }

    /**
     * RxJava passes errors that no subscriber can receive to this handler; by default they are
     * rethrown and can end the process, and here they are only logged.
     */
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                LogManager.info("UI", "WAApplication:setRxJavaErrorHandler:" + (th != null ? th.getLocalizedMessage() : ""));
            }
        });
    }

    /**
     * LogManager.init comes first so the time-base line and the app-info log land in it; the
     * adapters then send the kit's and socket library's logs through the same LogManager levels.
     */
    private void initLogging() {
        LogManager.init();
        LogManager.info("Log-Tag", String.format("<<<<<<<TIME_BASE>>>>>>>> SNTP=========== %s ===========", DateParser.formatDate(new Date())));
        Util.INSTANCE.logAppInfo();
        LanguageUtils.getLanguage2();
        LogUtils.setLogger(new LogSink() {
            @Override
            public void d(String tag, String message) {
                LogManager.debug(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                LogManager.error(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                LogManager.info(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                LogManager.warn(tag, message);
            }
        });
        SocketLog.setListener(new SocketLogListener() {
            @Override
            public void log(String tag, String msg) {
                LogManager.info(tag, msg);
            }
        });
    }

    /**
     * Starts the pooled service provider of every listed device except currentDevice, compared by
     * reference; resumeServices calls it, and pauseNonCurrentDevices is its counterpart.
     */
    public void removeNonCurrentDevices() {
        List<DeviceItem> devices = DeviceManager.getInstance().getDeviceItems();
        if (devices != null && devices.size() > 0) {
            for (DeviceItem device : devices) {
                if (device != this.currentDevice) {
                    DlnaServiceProviderPool.getInstance().startServiceProvider(device.uuid);
                }
            }
        }
    }

    /**
     * Initialises statistics with the app id, the localized app code version and debug mode set to
     * the inverse of statisticsRelease, routes its logs to LogManager, and then schedules one
     * device-discovery report 30 seconds later.
     */
    private void initStatistics() {
        this.appId = AppInfoUtils.getAppId(this);
        StatisticManager.getInstance().init(this, new InitParams(this.appId, com.zalsabex.SkinUtils.localize("app_code_version"), !FeatureFlags.statisticsRelease), new LPPrintLogListener() {
            @Override
            public void d(String tag, String message) {
                LogManager.debug(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                LogManager.error(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                LogManager.info(tag, message);
            }

            @Override
            public void v(String tag, String message) {
                LogManager.verbose(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                LogManager.warn(tag, message);
            }
        });
        // The timer is reused when present, so each call to this method, whether from onCreate or
        // the late-init broadcast, schedules one more report on it.
        if (this.discoveryTimer == null) {
            this.discoveryTimer = new Timer();
        }
        this.discoveryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Exceptions are caught inside the task, so one failed report does not end the
                    // timer thread.
                    Map<String, Object> params = new HashMap<>();
                    List list = new ArrayList<>();
                    for (DeviceItem deviceItem : DeviceManager.getInstance().getDeviceItems()) {
                        DeviceProperty deviceProperty = deviceItem.devStatus;
                        if (deviceProperty != null) {
                            list.add(deviceProperty.uuid);
                        }
                    }
                    params.put("deviceList", list);
                    // Example: three devices, one of them with no devStatus, give a deviceList of
                    // two uuids and num 2.
                    params.put("num", list.size());
                    params.put("router", RouterInfoHelper.INSTANCE.toJsonArray());
                    params.put("ip", NetworkUtils.getIpAddressByWifi());
                    StatisticManager.getInstance().ReportRecord_now("INFO", "discoverDevice", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30000L);
    }

    /**
     * Clears the active entries of DeviceRegistry, then drops all remote devices from the UPnP
     * registry; upnpService must already be set.
     */
    public static synchronized void refreshUpnp() {
        DeviceRegistry.getInstance().clearActive();
        applicationInstance.upnpService.getRegistry().removeAllRemoteDevices();
    }

    /**
     * Clears every device store in order: each device from the registry listener, the provider
     * pool, DeviceRegistry's active and full lists, the UPnP registry when the service exists,
     * then both device managers and the album info notifier.
     */
    public static synchronized void clearAllDevices() {
        for (DeviceItem deviceItem : DeviceManager.getInstance().getDeviceItems()) {
            deviceServiceManager.removeDevice(deviceItem.uuid);
        }
        DlnaServiceProviderPool.getInstance().clearPool();
        DeviceRegistry.getInstance().clearActive();
        DeviceRegistry.getInstance().clearAll();
        WAApplication application = applicationInstance;
        if (application != null) {
            AndroidUpnpService service = application.upnpService;
            if (service != null && service.getRegistry() != null) {
                applicationInstance.upnpService.getRegistry().removeAllDevices();
            }
        }
        DeviceManager.getInstance().clear();
        SlaveListDeviceManager.getInstance().clearDeviceItems();
        AlbumInfoNotifier.getInstance().reset();
    }

    /**
     * Stops the pooled provider of every listed device except currentDevice; pauseServices calls
     * it.
     */
    private void pauseNonCurrentDevices() {
        List<DeviceItem> devices = DeviceManager.getInstance().getDeviceItems();
        if (devices != null && devices.size() > 0) {
            for (DeviceItem device : devices) {
                if (device != this.currentDevice) {
                    DlnaServiceProviderPool.getInstance().stopServiceProvider(device.uuid);
                }
            }
        }
    }

    /**
     * Core init, called once from onCreate. Utils.init runs first because later steps use blankj
     * utilities; history merging runs on its own thread so it does not block startup.
     */
    private void initOrUpdate() {
        Utils.init(this);
        this.volumeKeyController = new VolumeKeyController(this);
        // The default playback quality comes from the saved preference before any playback code
        // reads it.
        org.teleal.cling.didl.QualityConfig.defaultQuality = QualityPrefs.getQuality(this);
        this.database = DatabaseHelper.open(getApplicationContext());
        new Thread() {
            @Override
            public void run() {
                RecentPlaysMerger.getMergedHistory();
            }
        }.start();
        DeviceRegistry.getInstance().init(this);

        // With lateInitConfig on, UPnP init and the offline flag wait for the "late init config"
        // broadcast handled by networkReceiver.
        if (!FeatureFlags.lateInitConfig) {
            initUpnpServices();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("late init config");
        // Registered before the late-init broadcast can be sent; shutdownApp unregisters it.
        registerReceiver(this.networkReceiver, intentFilter);
        ReceiverRegistrar.getInstance().register(this);
        if (!FeatureFlags.lateInitConfig) {
            applicationInstance.offline = !WifiUtils.isWifiConnected();
        }
        // Discovery has not begun yet, so searching starts false.
        this.started = true;
        this.searching = false;

        // Schedules the repeating "com.galsaza.TIMER_ACTION_REPEATING" timer every 10 seconds,
        // starting now; exitApp cancels it.
        TimerScheduler.scheduleRepeating(this, System.currentTimeMillis(), 10000L, "com.galsaza.TIMER_ACTION_REPEATING", 0);

        // Screen size is measured once here and stored on the shared instance.
        applicationInstance.screenWidth = MenuDrawer.ScreenUtils.getScreenWidth(this);
        applicationInstance.screenHeight = MenuDrawer.ScreenUtils.getScreenHeight(this);

        registerWifiCallback();

        ApiRequest apiRequest = ApiRequest.instance;
        // RxHttp uses ApiRequest's OkHttp client with debug output off, and applyCommonHeaders
        // runs on each request's parameters as they are assembled.
        rxhttp.RxHttpPlugins.init(apiRequest.getOkHttpClient()).setDebug(false).setOnParamAssembly(apiRequest::applyCommonHeaders);
    }

    /**
     * True when this app's process runs with foreground importance. Any failure
     * reports the app as not in the foreground.
     */
    public boolean isAppForeground() {
        boolean z = false;
        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                runningAppProcessInfo.processName.equals(packageName);
            }
            // Walks the process list until it meets a process with this package name and
            // IMPORTANCE_FOREGROUND; none gives false.
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (true) {
                if (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.processName.equals(packageName) && next.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return z;
    }

    /**
     * Stops the discovery manager's search without the reset that stopDiscovery adds; does nothing
     * without a manager.
     */
    public void cancelDiscovery() {
        DiscoveryManager discoveryManager = this.discoveryManager;
        if (discoveryManager == null) {
            return;
        }
        discoveryManager.stop();
    }

    /**
     * Records the time used by the background 56-second check and turns searching back on under
     * the guard.
     */
    public void acquireMulticastLock() {
        this.lastForegroundTime = System.currentTimeMillis();
        this.multicastLockGuard.lock();
        this.searchEnabled = true;
        if (this.multicastLock == null) {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            this.wifiManager = wifiManager;
            // The lock is created once, tagged with the class's simple name, and kept for reuse.
            this.multicastLock = wifiManager.createMulticastLock(getClass().getSimpleName());
        }
        // Multicast locks are reference-counted by default, so acquiring only when not held keeps
        // one acquisition, which a single release in releaseMulticastLock frees.
        if (!this.multicastLock.isHeld()) {
            this.multicastLock.acquire();
        }
        this.multicastLockGuard.unlock();
    }

    public void removeUpnpDevice(String uuid) {
        DiscoveryManager discoveryManager = this.discoveryManager;
        if (discoveryManager == null) {
            return;
        }
        discoveryManager.removeDevice(uuid);
    }

    /**
     * Removes the cached bitmap for the key when one is present.
     */
    public void removeBitmap(String identifier) {
        if (getBitmap(identifier) != null) {
            this.bitmapCache.remove(identifier);
        }
    }

    /**
     * Clears the IP cache and restarts the M-SEARCH timer, starts single-type NSD or, only when
     * that flag is off, the multi-type NSD manager, optionally runs the mDNS search, refreshes
     * offline, and finally starts the discovery manager if it exists.
     */
    public void startDiscovery() {
        IPCacheUtil.INSTANCE.clear();
        startUpnpSearchTimer();
        if (FeatureFlags.nsdDiscovery) {
            NsdService.getInstance().setServiceType("_zentalia._tcp").onAppForeground();
        } else if (FeatureFlags.multiTypeNsdDiscovery) {
            List<String> serviceTypes = new ArrayList<>();
            serviceTypes.add("_spotify-connect._tcp");
            serviceTypes.add("_zentalia._tcp");
            NsdServiceManager.getInstance().setServiceTypes(serviceTypes).enable();
        }
        if (FeatureFlags.mdnsSearch) {
            MDNSUtil.INSTANCE.searchSpotify();
        }
        this.offline = !WifiUtils.isWifiConnected();
        if (this.discoveryManager == null) {
            return;
        }
        // Example: on the first call lastNetworkName is "" and the SSID is "Home", so start2("",
        // "Home") runs and "Home" is kept for the next call.
        String networkName = NetworkUtils.getSSID();
        this.discoveryManager.start2(this.lastNetworkName, networkName);
        this.lastNetworkName = networkName;
    }

    /**
     * Reverses startDiscovery; the discovery manager is stopped and reset, unlike pauseServices,
     * which only disables it.
     */
    public void stopDiscovery() {
        stopUpnpSearchTimer();
        if (FeatureFlags.mdnsSearch) {
            MDNSUtil.INSTANCE.stopSearch();
        }
        if (FeatureFlags.nsdDiscovery) {
            NsdService.getInstance().onAppBackground();
        } else if (FeatureFlags.multiTypeNsdDiscovery) {
            NsdServiceManager.getInstance().disable();
        }
        DiscoveryManager discoveryManager = this.discoveryManager;
        if (discoveryManager == null) {
            return;
        }
        discoveryManager.stop();
        this.discoveryManager.reset();
    }

    /**
     * Background counterpart of resumeServices: NSD is paused or backgrounded instead of disabled,
     * the discovery manager is disabled, searching stops and non-current providers are stopped.
     */
    public void pauseServices() {
        if (FeatureFlags.nsdDiscovery) {
            NsdService.getInstance().onAppBackground();
        } else if (FeatureFlags.multiTypeNsdDiscovery) {
            NsdServiceManager.getInstance().pause();
        }
        DiscoveryManager discoveryManager = this.discoveryManager;
        if (discoveryManager != null) {
            discoveryManager.disable();
        }
        stopUpnpSearchTimer();
        pauseNonCurrentDevices();
        if (FeatureFlags.mdnsSearch) {
            MDNSUtil.INSTANCE.stopSearch();
        }
        // Off the calling thread, every listed device's pooled provider, the current device's
        // included, has its timers stopped and is removed from the pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DeviceItem> deviceItems = DeviceManager.getInstance().getDeviceItems();
                if (deviceItems != null && deviceItems.size() > 0) {
                    for (DeviceItem deviceItem : deviceItems) {
                        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
                        if (dlnaServiceProvider != null) {
                            dlnaServiceProvider.stopTimers();
                            DlnaServiceProviderPool.getInstance().removeDlnaHelper(deviceItem.uuid);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Enables discovery, NSD and the optional mDNS search, and restarts the providers of
     * non-current devices; a background thread then rebuilds pooled providers for devices it can
     * reach.
     */
    public void resumeServices() {
        DiscoveryManager discoveryManager = this.discoveryManager;
        if (discoveryManager != null) {
            discoveryManager.enable();
        }
        if (FeatureFlags.nsdDiscovery) {
            NsdService.getInstance().setServiceType("_zentalia._tcp").onAppForeground();
        } else if (FeatureFlags.multiTypeNsdDiscovery) {
            List<String> serviceTypes = new ArrayList<>();
            serviceTypes.add("_spotify-connect._tcp");
            serviceTypes.add("_zentalia._tcp");
            NsdServiceManager.getInstance().setServiceTypes(serviceTypes).resume();
        }
        if (FeatureFlags.mdnsSearch) {
            MDNSUtil.INSTANCE.searchSpotify();
        }
        removeNonCurrentDevices();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second before probing; any exception in the thread is only
                    // printed.
                    Thread.sleep(1000L);
                    List<DeviceItem> deviceItems = DeviceManager.getInstance().getDeviceItems();
                    if (deviceItems != null && deviceItems.size() > 0) {
                        for (DeviceItem deviceItem : deviceItems) {
                            // Each device is probed on port 443 of its IP; an unreachable device
                            // keeps no new provider.
                            boolean pingDevice = IPUtils.isReachable(deviceItem.IP, 443);
                            // A device without status is logged by its name instead.
                            LogManager.info("UPnP", (deviceItem.devStatus != null ? deviceItem.devStatus.DeviceName : deviceItem.Name) + " pingDevice: " + pingDevice);
                            // Rechecked for each device, so the loop stops rebuilding providers
                            // once the app has returned to the background.
                            if (pingDevice && WAApplication.inForeground) {
                                // Any old provider is removed from the pool before the new one is
                                // added under the same uuid.
                                if (DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid) != null) {
                                    DlnaServiceProviderPool.getInstance().removeDlnaHelper(deviceItem.uuid);
                                }
                                DlnaServiceProvider dlnaServiceProvider = new DlnaServiceProvider(deviceItem);
                                DeviceProperty deviceProperty = deviceItem.devStatus;
                                if (deviceProperty != null) {
                                    Integer num = deviceProperty.uart_pass_port;
                                    // A SocketThread is started and attached only for a port above
                                    // zero; null or 0 gives a provider with no socket.
                                    if (num != null && num.intValue() > 0) {
                                        SocketThread socketThread = new SocketThread(deviceItem.Name, deviceItem.IP, deviceItem.devStatus.uart_pass_port, new UartPresenter(deviceItem.uuid));
                                        socketThread.start();
                                        dlnaServiceProvider.setTcpConnection(socketThread);
                                    }
                                }
                                DlnaServiceProviderPool.getInstance().addDlnaHelper(deviceItem.uuid, dlnaServiceProvider);
                                // Subscribes after the provider is in the pool.
                                dlnaServiceProvider.subscribeAll();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces any running timer; the first tick comes after 2 seconds and then every 5 seconds.
     * Example: started at t=0, searches run at 2, 7, 12 seconds and so on, each only while
     * serviceCoordinator exists and searchEnabled is true.
     */
    public void startUpnpSearchTimer() {
        LogManager.info("UPnP", "WAApplication:startUpnpSearchTimer: m-search timer start");
        Timer timer = this.upnpSearchTimer;
        if (timer != null) {
            timer.cancel();
            this.upnpSearchTimer = null;
        }
        (this.upnpSearchTimer = new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                WAApplication application = WAApplication.this;
                if (application.serviceCoordinator != null && application.searchEnabled) {
                    WAApplication.this.serviceCoordinator.executeUpnpSearch();
                }
            }
        }, 2000L, 5000L);
    }

    public void stopUpnpSearchTimer() {
        // Safe to call when no timer runs; it then does nothing and logs nothing.
        if (upnpSearchTimer != null) {
            LogManager.info("UPnP", "WAApplication:stopUpnpSearchTimer: m-search timer stop");
            upnpSearchTimer.cancel();
            upnpSearchTimer = null;
        }
    }

    /**
     * Does nothing when vibrate is false; a null activity falls back to the application context.
     */
    public void showToast(Activity activity, boolean vibrate, String message) {
        ContextWrapper ctx = activity;
        if (!vibrate) {
            return;
        }
        if (activity == null) {
            ctx = applicationInstance;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Calls from other threads go to ToastThread without this method's two-second check.
            new ToastThread(this, ctx, message).start();
        } else if ((this.lastToastCheckTime = System.currentTimeMillis()) - this.lastToastTime > 2000L) {
            this.lastToastTime = System.currentTimeMillis();
            ToastHelper.makeCenterToast(ctx, 0, message).show();
        }
    }

    /**
     * Same flow and throttle as showToast, with type passed on as the toast's gravity argument.
     */
    public void showToastWithType(Activity activity, boolean vibrate, String message, int type) {
        ContextWrapper ctx = activity;
        if (!vibrate) return;
        if (activity == null) {
            ctx = applicationInstance;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new ToastWithDurationThread(this, ctx, message, type).start();
        } else if ((this.lastToastCheckTime = System.currentTimeMillis()) - this.lastToastTime > 2000L) {
            this.lastToastTime = System.currentTimeMillis();
            ToastHelper.makeToastWithGravity(ctx, 0, message, type).show();
        }
    }

    @Override
    public void onDeviceOffline(MdnsDevice device) {
        DeviceCloudSync.removeDevice(device);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void write(String tag, String line) {
        LogManager.info(tag, line);
    }

    @Override
    public void onDeviceOnline(MdnsDevice device) {
        if (device.getUuid().toLowerCase().startsWith("uuid:")) {
            DeviceCloudSync.syncResolvedItem(device);
        }
    }

    @Override
    public void onDeviceConnected(MdnsDevice device) {
        LogManager.info("UPnP", "LPServiceOnline: device=" + device);
        if (device == null) {
            return;
        }
        if (device.getUuid().toLowerCase().startsWith("uuid:")) {
            onDeviceDiscovered(device.getUuid());
        }
    }

    @Override
    public void onDeviceUpdated(MdnsDevice device) {
        if (device.getUuid().toLowerCase().startsWith("uuid:")) {
            DeviceCloudSync.syncResolvedItem(device);
        }
    }

    @Override
    public void onDeviceReady(MdnsDevice device) {
        LogManager.info("UPnP", "LPServiceReady: device=" + device);
        if (device == null) return;
        if (device.getUuid().toLowerCase().startsWith("uuid:")) {
            DeviceCloudSync.syncResolvedItem(device);
        }
    }

    /**
     * Returns the cached provider if set; otherwise takes the current device's provider from the
     * pool or builds, registers and subscribes a new one, and caches it. Once cached, the same
     * provider comes back until setCurrentServiceProvider changes it, even if currentDevice
     * changes; with no current device it returns null or the cached value.
     */
    public synchronized DlnaServiceProvider getCurrentServerProvider() {
        DlnaServiceProvider dlnaServiceProvider = this.dlnaServiceProvider;
        if (dlnaServiceProvider != null) {
            return dlnaServiceProvider;
        }
        LogManager.info("UPnP", "GetCurrentServerProvider++");
        if (WAApplication.applicationInstance.currentDevice != null) {
            LogManager.info("UPnP", "GetCurrentServerProvider:get CurrentDevice is exist");
            this.dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(WAApplication.applicationInstance.currentDevice.uuid);
            if (this.dlnaServiceProvider == null) {
                LogManager.info("UPnP", "GetCurrentServerProvider:get CurrentDevice service++");
                this.dlnaServiceProvider = new DlnaServiceProvider(WAApplication.applicationInstance.currentDevice);
                DeviceProperty deviceProperty = WAApplication.applicationInstance.currentDevice.devStatus;
                if (deviceProperty != null) {
                    Integer num = deviceProperty.uart_pass_port;
                    if (num != null && num.intValue() > 0) {
                        SocketThread socketThread = new SocketThread(WAApplication.applicationInstance.currentDevice.Name, WAApplication.applicationInstance.currentDevice.IP, WAApplication.applicationInstance.currentDevice.devStatus.uart_pass_port, new UartPresenter(WAApplication.applicationInstance.currentDevice.uuid));
                        socketThread.start();
                        this.dlnaServiceProvider.setTcpConnection(socketThread);
                    }
                }
                DlnaServiceProviderPool.getInstance().addDlnaHelper(WAApplication.applicationInstance.currentDevice.uuid, this.dlnaServiceProvider);
                this.dlnaServiceProvider.subscribeAll();
                LogManager.info("UPnP", "GetCurrentServerProvider:get CurrentDevice service --");
            }
        }
        return this.dlnaServiceProvider;
    }

    public synchronized void setCurrentServiceProvider(DlnaServiceProvider dlnaServiceProvider) {
        this.dlnaServiceProvider = dlnaServiceProvider;
    }

    /**
     * Adds the bitmap only when the key is absent; an existing entry is kept.
     */
    public void addBitmap(String str, Bitmap bitmap) {
        if (getBitmap(str) == null) {
            this.bitmapCache.put(str, bitmap);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        applicationInstance = this;
        appResources = getResources();
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        registerLifecycleObserver();

        initConfig();

        if (FeatureFlags.easyLink) {
            EasyLinkFragmentHelper.getInstance().init(this);
        }

        initFont();

        initLogging();

        initOrUpdate();

        setRxJavaErrorHandler();

        // The BLE event logger starts when any of the three BLE features is on.
        if (FeatureFlags.bleSetup || FeatureFlags.bleBinding || FeatureFlags.blePairing) {
            BleEventLogger.getInstance().init(this);
        }

        // LockService is started in every branch below, so only the lockScreen flag decides.
        if (FeatureFlags.lockScreen) {
            LogManager.info("MUZO-UI", "start lock screen UI");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (LockScreenSettings.getInstance().isLockScreenEnabled() || Settings.canDrawOverlays(getApplicationContext())) {
                    startService(new Intent(this, LockService.class));
                } else {
                    startService(new Intent(this, LockService.class));
                }
            } else {
                startService(new Intent(this, LockService.class));
            }
        }

        if (FeatureFlags.serviceDiscovery) {
            // The discovery manager gets this object both as context and as DeviceStateListener, a
            // default service config and the app's mDNS service type.
            ServiceConfig serviceConfig = new ServiceConfig.Builder().build();
            (this.discoveryManager = new DiscoveryManager(this, this)).setConfig(serviceConfig);
            this.discoveryManager.setLogConfig(this);
            this.discoveryManager.setServiceType("_zentalia._tcp");
            this.discoveryManager.setLogConfig(this);
            // Discovery starts at launch only when the flag is on and all three network checks
            // pass.
            if (FeatureFlags.discoverOnLaunch && !WifiUtils.isWifiDisconnected() && WifiUtils.hasActiveNetwork() && WifiUtils.isMobileConnected()) {
                startDiscovery();
            }
        }

        // With lateInitConfig on, statistics start later from the late-init broadcast.
        if (!FeatureFlags.lateInitConfig) {
            initStatistics();
        }

        if (FeatureFlags.localOnlineNotify) {
            registerReceiver(this.localOnlineReceiver = new LocalOnlineBroadcastReceiver(), new IntentFilter("LOCAL_ONLINE_NOTIFY_DEVICE"));
        }

        // Cache size in kilobytes is one twelfth of the maximum heap. Example: a 256 MB heap gives
        // 262144 KB / 12 = 21845 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 12;
        this.bitmapCache = new LruCache(cacheSize) {
            // Entries are weighed in kilobytes, the unit of the cache size.
            @Override
            protected int sizeOf(Object key, Object value) {
                return ((Bitmap) value).getByteCount() / 1024;
            }
        };
        if (FeatureFlags.amazonMusic) {
            AppGlobals.init(this, new PrimePlayHelper());
        }
        if (FeatureFlags.tuneIn) {
            // The custom style flags are set before LoginHelper.init.
            if (FeatureFlags.tuneInCustomStyle) {
                LoginHelper.customStyle = true;
                TuneInUtils.customStyle = true;
            }
            LoginHelper.init(this, new TuneInListenerImpl());
        }

        initSdks();

        LogManager.debug("MUZO-UI", "Application onCreate cost " + (SystemClock.elapsedRealtime() - elapsedRealtime) + " ms");

        if (FeatureFlags.feedbackWithImages) {
            initImagePicker();
            FeedbackManager.setup();
        }

        initRouter();
    }

    /**
     * Under the guard: with keepWifiAlive it returns at once, and finally still unlocks. Otherwise
     * searching is switched off and a held lock is released; exceptions are swallowed.
     */
    public void releaseMulticastLock() {
        try {
            this.multicastLockGuard.lock();
            if (keepWifiAlive) {
                return;
            }
            this.searchEnabled = false;
            WifiManager.MulticastLock multicastLock = this.multicastLock;
            if (multicastLock != null && multicastLock.isHeld()) {
                this.multicastLock.release();
            }
        } catch (Exception unused) {
        } finally {
            this.multicastLockGuard.unlock();
        }
    }

    /**
     * Closes the statistics and app databases, unbinds the UPnP service, unregisters
     * networkReceiver, stops LockService and unregisters ReceiverRegistrar; failures closing
     * databases or unregistering are ignored.
     */
    public void shutdownApp() {
        try {
            StatisticManager.getInstance().closeDB();
            SQLiteDatabase database = this.database;
            if (database != null) {
                database.close();
            }
        } catch (Exception unused) {
        }
        UpnpSearchManager upnpSearchManager = this.serviceCoordinator;
        if (upnpSearchManager != null) {
            upnpSearchManager.unbindUpnpService();
        }
        try {
            BroadcastReceiver networkReceiver = this.networkReceiver;
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception unused) {
        }
        LogManager.info("MUZO-UI", "----------end of main----------");
        if (FeatureFlags.lockScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (LockScreenSettings.getInstance().isLockScreenEnabled() || Settings.canDrawOverlays(getApplicationContext())) {
                    stopService(new Intent(this, LockService.class));
                } else {
                    stopService(new Intent(this, LockService.class));
                }
            } else {
                stopService(new Intent(this, LockService.class));
            }
        }
        ReceiverRegistrar.getInstance().unregister(this);
    }

    /**
     * Stops discovery, the local-online receiver, the multicast lock, both timers and the device
     * check thread without ending the process; discoveryManager exists whenever serviceDiscovery
     * is on because onCreate creates it under the same flag.
     */
    public void stopAllServices() {
        if (FeatureFlags.serviceDiscovery) {
            this.discoveryManager.disable();
        }
        if (FeatureFlags.localOnlineNotify) {
            unregisterReceiver(this.localOnlineReceiver);
        }

        releaseMulticastLock();

        stopUpnpSearchTimer();
        Timer timer = this.discoveryTimer;
        if (timer != null) {
            timer.cancel();
        }
        DeviceManager.getInstance().stopCheckThread();
    }

    /**
     * Full teardown ending in System.exit(0): discovery, NSD, receiver, log flush, BLE, multicast
     * lock, timers and check thread stop, the first-run flag is saved as false, all activities
     * finish and the repeating timer is cancelled before exit.
     */
    public void exitApp() {
        if (FeatureFlags.serviceDiscovery) {
            DiscoveryManager discoveryManager = this.discoveryManager;
            if (discoveryManager != null) {
                discoveryManager.disable();
            }
        }
        if (FeatureFlags.nsdDiscovery) {
            NsdService.getInstance().stopDiscovery();
        } else if (FeatureFlags.multiTypeNsdDiscovery) {
            NsdServiceManager.getInstance().disable();
        }
        if (FeatureFlags.localOnlineNotify) {
            unregisterReceiver(this.localOnlineReceiver);
        }
        LogManager.flush(this);
        if (FeatureFlags.bleSetup || FeatureFlags.bleBinding || FeatureFlags.blePairing) {
            BleEventLogger.getInstance().release();
        }

        releaseMulticastLock();

        stopUpnpSearchTimer();
        Timer timer = this.discoveryTimer;
        if (timer != null) {
            timer.cancel();
        }
        DeviceManager.getInstance().stopCheckThread();
        AppFirstTimeSessions.saveAppRunFirstStatus(false);
        ActivityStack.getInstance().finishAll();
        TimerScheduler.cancel(this, "com.galsaza.TIMER_ACTION_REPEATING");
        System.exit(0);
    }

    /**
     * Returns null for a key the cache does not hold or has evicted.
     */
    public Bitmap getBitmap(String str) {
        return (Bitmap) this.bitmapCache.get(str);
    }

    /**
     * Looks the current device up in the pool on every call, unlike getCurrentServerProvider;
     * builds, registers and subscribes a provider when none is pooled, and returns null with no
     * current device.
     */
    public synchronized DlnaServiceProvider getCurrentServiceProvider() {
        DlnaServiceProvider dlnaServiceProvider = null;
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            LogManager.info("UPnP", "getCurrentServiceProvider: CurrentDevice is exist");
            dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
            if (dlnaServiceProvider == null) {
                LogManager.info("UPnP", "getCurrentServiceProvider:get CurrentDevice service++");
                dlnaServiceProvider = new DlnaServiceProvider(deviceItem);
                DeviceProperty deviceProperty = deviceItem.devStatus;
                if (deviceProperty != null) {
                    Integer num = deviceProperty.uart_pass_port;
                    if (num != null && num.intValue() > 0) {
                        SocketThread socketThread = new SocketThread(deviceItem.Name, deviceItem.IP, deviceItem.devStatus.uart_pass_port, new UartPresenter(deviceItem.uuid));
                        socketThread.start();
                        dlnaServiceProvider.setTcpConnection(socketThread);
                    }
                }
                DlnaServiceProviderPool.getInstance().addDlnaHelper(deviceItem.uuid, dlnaServiceProvider);
                dlnaServiceProvider.subscribeAll();
                LogManager.info("UPnP", "getCurrentServiceProvider:get CurrentDevice service --");
            }
        }
        return dlnaServiceProvider;
    }

    public String getShortPackageName() {
        try {
            PackageManager packageManager = getPackageManager();
            // Example: "com.galsaza.app" gives "app"; a name without dots is returned whole, and
            // any failure returns a single space.
            String packageName = packageManager.getPackageInfo(getPackageName(), 0).applicationInfo.packageName;
            int lastIndexOf = packageName.lastIndexOf(".");
            return lastIndexOf != -1 ? packageName.substring(lastIndexOf + 1) : packageName;
        } catch (Exception unused) {
            return " ";
        }
    }

    public int getScanIntervalSeconds() {
        // Scan interval: 20 seconds with shortScanInterval, else 60.
        return FeatureFlags.shortScanInterval ? 20 : 60;
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    /**
     * Shows the shared loading dialog with the message, or dismisses it when show is false.
     */
    public void showProgressDialog(Activity activity, boolean show, String message) {
        // Dismissing also drops the reference, so the next show builds a fresh dialog.
        if (!show) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
            return;
        }
        // A null or finishing activity gets no dialog, and an existing dialog is left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog already showing is reused and only its message changes. Example: two show calls
        // give one dialog with the second message.
        if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
            this.loadingDialog = new LoadingDialog(activity);
            this.loadingDialog.show();
        }
        this.loadingDialog.setMessage(message);
    }

    public String getAppIdentifier() {
        return Util.INSTANCE.getVersion();
    }

    /**
     * Called by onDeviceConnected with the device uuid, "uuid:" prefix included.
     */
    public void onDeviceDiscovered(String uuid) {
    }
}
