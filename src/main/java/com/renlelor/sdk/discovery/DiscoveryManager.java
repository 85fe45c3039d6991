/*
 * Discovers devices of one DNS-SD service type and tracks them as online, updated, ready,
 * connected or offline. Each name the browse finds is resolved for host, port and TXT data. Its
 * host name is then queried for an address, and the result is compared with the ServiceRegistry
 * entry to choose the DeviceStateListener callback. Browsing runs only while both the enabled and
 * started flags are 1. Lost services and cached devices get a 15 second delayed message keyed by
 * the uuid's hash. A later resolve of that uuid cancels it; otherwise a TCP probe decides between
 * connected and offline.
 */
package com.renlelor.sdk.discovery;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;
import com.k.bonjour.config.ServiceConfig;
import com.k.bonjour.registry.ServiceRegistry;
import com.renlelor.sdk.model.MdnsDevice;
import com.belverel.util.log.LogRouter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiscoveryManager {
    private DNSSD dnssd;
    private Application application;
    /**
     * Set to 1 by enable() and 0 by disable(); startBrowse and scheduleCachedOffline do nothing
     * unless this and started are both 1.
     */
    private int enabled;
    /**
     * Set to 1 by start2() and 0 by stop(); disable() also clears it, so after disable both
     * enable() and start2() are needed before browsing resumes.
     */
    private int started;

    private DeviceFoundListener deviceListener;
    private OfflineListener offlineListener;

    private DeviceStateListener listener;
    private DNSSDService browseService;
    /**
     * Maps a service name to the uuid read from its TXT record, filled on resolve and removed on
     * loss; serviceLost needs it because the loss callback carries only the name.
     */
    private Map<String, String> uuidByName;
    /**
     * Both the browse request and the regType filter in the browse callbacks read this field.
     */
    private String serviceType = "_zentalia._tcp";

    /**
     * Runs on the main looper, and each message is one pending offline check whose what is the
     * device uuid's hashCode, so removeMessages with the same hash cancels it. The probe runs on a
     * new thread because Android forbids network calls on the main thread and a connect can block
     * for up to 5 seconds.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            final MdnsDevice device = (MdnsDevice)message.obj;
            final String uuid = device.getUuid();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isTcpConnected = false;

                    try {
                        // Reachable means a TCP connect to port 443 on the device's ip completes
                        // within 5 seconds; the registry is then left untouched and only
                        // onDeviceConnected fires.
                        isTcpConnected = isTcpReachable(device.getIp());
                        LogRouter.info("BonjourSDK", logPrefix() + "deviceName=" + device.getServiceName() + " tcp connected status=" + isTcpConnected);
                        if (isTcpConnected) {
                            // 保留缓存
                            // 保持在线状态
                            if (listener != null) {
                                listener.onDeviceConnected(device);
                            }
                            return; // 已经连通
                        }
                    } catch (IOException e) {
                        // An IOException here can only come from closing the socket; it falls
                        // through and the device is treated as offline.
                        e.printStackTrace();
                    }

                    LogRouter.info("BonjourSDK", logPrefix() + "deviceName=" + device.getServiceName() + ":device offline");
                    // After the registry removal with uuid and ip, onDeviceOffline and then
                    // OfflineListener fire, both on this worker thread.
                    ServiceRegistry.removeFromCacheIfNeeded(uuid, device.getIp());

                    if (listener != null) {
                        listener.onDeviceOffline(device);
                    }

                    if (offlineListener != null) {
                        offlineListener.onOffline(device);
                    }
                }
            }).start();
        }
    };

    private long lastBrowseTime = 0L;

    /**
     * Requires the Application context. It picks the embedded DNS-SD engine on Android 12 (API 31)
     * and newer and on one specific brand and model, and the bindable engine otherwise. No
     * browsing starts here.
     */
    public DiscoveryManager(Context context, DeviceStateListener listener) {
        uuidByName = new HashMap<>();
        enabled = 0;
        started = 0;

        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        this.application = (Application)context;
        this.listener = listener;

        if (Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-C7100")) {
            dnssd = new DNSSDEmbedded(context, 0L);
        } else {
            dnssd = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new DNSSDEmbedded(context, 0L) : new DNSSDBindable(context);
        }
    }

    /**
     * Opens a fresh socket per call and closes it in finally; any connect failure or timeout
     * returns false instead of throwing.
     */
    private Boolean isTcpReachable(String ip) throws IOException {
        int port = 443;

        Socket socket = new Socket();
        try {
            socket.setSoTimeout(5000);
            socket.connect(new InetSocketAddress(ip, port), 5000);
            return socket.isConnected();
        } catch (Exception e) {
            return false;
        } finally {
            socket.close();
        }
    }

    /**
     * This is the second lookup stage, fed by resolveDevice with the resolved host name. Type 1
     * and class 1 request an IPv4 address record, so the answer bytes go to
     * InetAddress.getByAddress. Nothing is queried once browsing has stopped.
     */
    private synchronized void queryDeviceRecord(MdnsDevice device) {
        if (browseService == null) {
            return;
        }

        try {
            dnssd.queryRecord(0, device.getIfIndex(), device.getHostName(), 1, 1, new QueryListener() {
                // Only the first answer or failure is handled and the query is stopped once, even
                // if more records arrive.
                private AtomicBoolean answered = new AtomicBoolean(false);

                @Override
                public void queryAnswered(DNSSDService browser, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] bytes, int ttl) {
                    if (answered.compareAndSet(false, true)) {
                        browser.stop();
                        String ip = "";
                        try {
                            // For a malformed address the ip stays empty, but the device is still
                            // built, registered and reported.
                            ip = InetAddress.getByAddress(bytes).getHostAddress();
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            LogRouter.error("BonjourSDK", DiscoveryManager.this.logPrefix() + "queryAnswered getByAddress Exception: " + e.getLocalizedMessage());
                        }
                        MdnsDevice.Builder builder = new MdnsDevice.Builder(device);
                        builder.setFullName(fullName)
                                .setRrtype(rrtype)
                                .setRrclass(rrclass)
                                .setRdata(bytes)
                                .setTtl(ttl)
                                .setIp(ip)
                                .setTime(new Date());

                        MdnsDevice resolvedDevice = builder.build();
                        LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "deviceName=" + resolvedDevice.getServiceName() + resolvedDevice + ":device resolved");

                        // The value register returns is treated as the previous entry for this
                        // uuid; null leads to onDeviceOnline.
                        MdnsDevice cachedDevice = ServiceRegistry.register(resolvedDevice.getUuid(), resolvedDevice);
                        if (cachedDevice != null) {
                            if (!(TextUtils.isEmpty(cachedDevice.getIp()) || cachedDevice.getIp().equals(resolvedDevice.getIp())) || cachedDevice.getPort() != resolvedDevice.getPort()
                                    || !(cachedDevice.getTxtRecord() == null || cachedDevice.getTxtRecord().isEmpty() || cachedDevice.getTxtRecord().equals(resolvedDevice.getTxtRecord()))
                                    || !(TextUtils.isEmpty(cachedDevice.getDisplayName()) || cachedDevice.getDisplayName().equals(resolvedDevice.getDisplayName()))) {
                                LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "deviceName=" + resolvedDevice.getServiceName() + resolvedDevice + ":device update");
                                if (listener != null) {
                                    listener.onDeviceUpdated(resolvedDevice);
                                }
                            } else {
                                LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "deviceName=" + resolvedDevice.getServiceName() + resolvedDevice + ":device ready");
                                if (listener != null) {
                                    listener.onDeviceReady(resolvedDevice);
                                }
                            }
                        } else {
                            LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "deviceName=" + resolvedDevice.getServiceName() + resolvedDevice + ":device online");
                            if (listener != null) {
                                listener.onDeviceOnline(resolvedDevice);
                            }
                        }

                        // Fires after the state callback for every answered query, whichever state
                        // was chosen.
                        if (deviceListener != null) {
                            deviceListener.onDeviceFound(resolvedDevice);
                        }
                    }
                }

                @Override
                public void operationFailed(DNSSDService browser, int errorCode) {
                    if (answered.compareAndSet(false, true)) {
                        LogRouter.info("BonjourSDK",  DiscoveryManager.this.logPrefix() + "queryRecord operationFailed errorCode: " + errorCode + "  " + browser.toString());
                        browser.stop();
                    }
                }
            });

        } catch (DNSSDException e) {
            e.printStackTrace();
            LogRouter.info("BonjourSDK",  DiscoveryManager.this.logPrefix() + "queryRecord DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * This is the first stage after a service is found: it resolves host name, port and TXT
     * record, then passes the result to queryDeviceRecord. It is skipped once browsing has
     * stopped.
     */
    private synchronized void resolveDevice(final MdnsDevice device) {
        if (browseService == null) {
            return;
        }

        try {
            dnssd.resolve(device.getFlags(), device.getIfIndex(), device.getServiceName(), device.getRegType(), device.getDomain(), new ResolveListener() {

                private AtomicBoolean answered = new AtomicBoolean(false);

                @Override
                public void serviceResolved(DNSSDService browser, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord) {
                    if (answered.compareAndSet(false, true)) {
                        browser.stop();
                        // A missing uuid key leaves an empty uuid, which is still stored in
                        // uuidByName and makes serviceLost ignore this name later.
                        String uuid = "";
                        if (txtRecord != null && txtRecord.containsKey("uuid")) {
                            uuid = txtRecord.get("uuid");
                        }

                        uuidByName.put(device.getServiceName(), uuid);
                        // The service has just answered, so any pending offline check for its uuid
                        // is dropped.
                        handler.removeMessages(uuid.hashCode()); // 取消倒计时的离线

                        String security = "";
                        if (txtRecord != null && txtRecord.containsKey("security")) {
                            security = txtRecord.get("security");
                        }

                        String bootid = "";
                        if (txtRecord != null && txtRecord.containsKey("bootid")) {
                            bootid = txtRecord.get("bootid");
                        }

                        MdnsDevice.Builder builder = new MdnsDevice.Builder(device);
                        // The security TXT value goes into the subtype name and bootid into the
                        // display name, which queryDeviceRecord compares when choosing updated or
                        // ready.
                        builder.setFullName(fullName)
                                .setHostName(hostName)
                                .setPort(port)
                                .setTxtRecord(txtRecord)
                                .setUuid(uuid)
                                .setSubtypeName(security)
                                .setDisplayName(bootid);

                        MdnsDevice resolvedDevice = builder.build();
                        queryDeviceRecord(resolvedDevice);
                    }
                }

                @Override
                public void operationFailed(DNSSDService browser, int errorCode) {
                    if (answered.compareAndSet(false, true)) {
                        LogRouter.error("BonjourSDK", DiscoveryManager.this.logPrefix() + "resolve operationFailed errorCode:" + errorCode + "  " + browser.toString());
                        browser.stop();
                    }
                }
            });

        } catch (DNSSDException e) {
            e.printStackTrace();
            LogRouter.error("BonjourSDK", DiscoveryManager.this.logPrefix() + "resolve DNSSDException:" + e.getLocalizedMessage());
        }
    }

    /**
     * Passes the full name, type, class and rdata stored by queryDeviceRecord, so mDNS re-checks
     * that exact address record.
     */
    private synchronized int reconfirmDevice(MdnsDevice device)
    {
        if (dnssd != null) {
            dnssd.reconfirmRecord(device.getFlags(),
                    device.getIfIndex(),
                    device.getFullName(),
                    device.getRrtype(),
                    device.getRrclass(),
                    device.getRdata());

        }
        return -1;
    }


    /**
     * Starts a browse only when none is running and both flags are 1, and records the start time
     * for the restart rule in serviceLost.
     */
    private synchronized void startBrowse() {
        if (browseService != null) {
            return;
        }

        if (enabled != 1) {
            return;
        }

        if (started != 1) {
            return;
        }

        try {
            LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "mDNS start");
            lastBrowseTime = SystemClock.elapsedRealtime();
            browseService = dnssd.browse(serviceType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, String deviceName, String regType, String domain) {
                    // The reported type must contain the current serviceType; others are ignored.
                    if (!regType.contains(serviceType)) {
                        return;
                    }
                    MdnsDevice.Builder builder = new MdnsDevice.Builder(flags, ifIndex, deviceName, regType, domain);
                    MdnsDevice newDevice = builder.build();

                    LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "deviceName=" + deviceName + newDevice + ":device find");

                    resolveDevice(newDevice);
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex, String deviceName, String regType, String domain) {
                    if (!regType.contains(serviceType)) {
                        return;
                    }

                    // The name is removed first, so a second loss of the same name without a new
                    // resolve is ignored.
                    String uuid = uuidByName.remove(deviceName);
                    if (TextUtils.isEmpty(uuid)) {
                        return;
                    }
                    LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "deviceName=" + deviceName + ",flags=" + flags + ": device serviceLost ");

                    // A loss at least 5 seconds after the last browse start restarts the browse,
                    // which resets lastBrowseTime. Example: a browse started at 10000 ms and a
                    // loss at 16000 ms gives 6000, so it restarts; a loss at 13000 ms gives 3000,
                    // so it does not.
                    if (lastBrowseTime > 0L && (SystemClock.elapsedRealtime() - lastBrowseTime) >= 5 * 1000) {
                        LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "restart mdns: the interval between both `start` is more than 5s");
                        stopBrowse();
                        startBrowse();
                    }

                    MdnsDevice cachedDevice = ServiceRegistry.get(uuid);
                    // Uses the cached device when present, so the later TCP probe has its ip;
                    // otherwise a minimal device carries only the browse fields and the uuid.
                    MdnsDevice.Builder builder = cachedDevice != null ? new MdnsDevice.Builder(cachedDevice) : new MdnsDevice.Builder(flags, ifIndex, deviceName, regType, domain);
                    MdnsDevice device = builder.setUuid(uuid).build();

                    handler.removeMessages(uuid.hashCode());
                    Message offlineMessage = handler.obtainMessage(uuid.hashCode());

                    offlineMessage.obj = device;
                    // Replaces any earlier check for this uuid and waits 15 seconds; a resolve of
                    // the uuid within that time cancels it.
                    handler.sendMessageDelayed(offlineMessage, 15000L);
                }

                @Override
                public void operationFailed(DNSSDService browser, int errorCode) {
                    LogRouter.error("BonjourSDK", DiscoveryManager.this.logPrefix() + "browse operationFailed errorCode:" + errorCode + "  " + browser.toString());
                }
            });

        } catch (DNSSDException e) {
            e.printStackTrace();
            LogRouter.error("BonjourSDK", DiscoveryManager.this.logPrefix() + "mDNS start DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Stops the running browse and clears browseService, which makes later resolve and query calls
     * return early; a stop that throws is logged and leaves browseService set.
     */
    private synchronized void stopBrowse() {
        if (browseService == null) {
            return;
        }

        try {
            LogRouter.info("BonjourSDK", DiscoveryManager.this.logPrefix() + "mDNS stop");
            browseService.stop();
            browseService = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogRouter.error("BonjourSDK", DiscoveryManager.this.logPrefix() + "mDNS stop Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Gives every cached device a 15 second offline check, so cached devices the new browse does
     * not resolve again get probed; it is gated by the same flags as startBrowse.
     */
    private void scheduleCachedOffline() {
        if (enabled != 1 || started != 1) {
            return;
        }

        List<MdnsDevice> list = ServiceRegistry.getAll();
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            MdnsDevice service = list.get(i);
            // Dropping any pending check first keeps at most one message per uuid hash.
            handler.removeMessages(service.getUuid().hashCode()); // 取消倒计时的离线
            Message offlineMessage = handler.obtainMessage(service.getUuid().hashCode());
            offlineMessage.obj = service;
            handler.sendMessageDelayed(offlineMessage, 15000L);
        }
    }

    // 设备发现相关的重启动主要是， 停止或者启动嗅探，但保留缓存
    private void restartDiscovery() {
        // Checks are scheduled before the browse starts, so resolves from the new browse can
        // cancel them.
        scheduleCachedOffline();
        startBrowse();
    }

    // 停止发现服务
    private void stopDiscovery() {
        stopBrowse();
    }

    private String logPrefix() {
        return "";
    }

    /**
     * Null is ignored; the values go into static ServiceConfig fields, so they apply process-wide,
     * not just to this instance.
     */
    public void setConfig(ServiceConfig config) {
        if (null == config) {
            return;
        }

        ServiceConfig.pingTimeout = config.getPingTimeout();
        ServiceConfig.timeoutFactor = config.getTimeoutFactor();
    }

    public void setLogConfig(LogRouter.LogSink logger) {
        LogRouter.setSink(logger);
    }

    /**
     * A running browse keeps its old type, but the callback filter reads the new value at once.
     */
    public void setServiceType(String type) {
        this.serviceType = type;
    }

    /**
     * Clears cached devices and names but leaves both flags, so start2() returns early while
     * started is 1; call stop() and then start2() to browse again.
     */
    public void reset() {
        stopBrowse();
        ServiceRegistry.clear();
        uuidByName.clear();
    }

    /**
     * Reports each cached device as online straight from the registry, with no resolve or TCP
     * probe; a null list is ignored.
     */
    public void notifyCachedDevices() {
        List<MdnsDevice> list = ServiceRegistry.getAll();
        if (list == null) {
            return;
        }

        for (MdnsDevice service : list) {
            if (listener != null) {
                listener.onDeviceOnline(service);
            }
        }
    }

    // type 与 ignoreIp 参数当前未使用
    public void start2(String type, String ignoreIp) {
        // Browsing begins only if enable() has also been called.
        if (started == 1) {
            // Already started
            return;
        }
        started = 1;
        restartDiscovery();
    }

    /**
     * Leaves enabled at 1, so a later start2() alone resumes browsing.
     */
    public void stop() {
        if (started == 0) {
            // Not started
            return;
        }
        started = 0;
        stopDiscovery();
    }

    /**
     * The id is a ServiceRegistry uuid key; an unknown id does nothing.
     */
    public void reconfirmById(String deviceId) {
        MdnsDevice record = ServiceRegistry.get(deviceId);
        if (record != null) {
            reconfirmDevice(record);
        }
    }

    public void disable() {
        if (enabled == 0) {
            // Already disabled
            return;
        }
        enabled = 0;
        started =0;
        stopDiscovery();
    }

    /**
     * Browsing starts here only if start2() has already set started.
     */
    public void enable() {
        if (enabled == 1) {
            // Already enabled
            return;
        }
        enabled = 1;
        restartDiscovery();
    }

    /** Asks mDNS to check the device's record again, so a gone device is dropped. */
    public void removeDevice(String uuid) {
        reconfirmById(uuid);
    }
}
